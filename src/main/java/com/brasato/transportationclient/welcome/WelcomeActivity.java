/*
 * Shows the splash layout for 1.5 seconds, then picks the next screen from the flag that
 * GuidActivity sets.
 */
package com.brasato.transportationclient.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.home.HomeActivity;

/**
 * 启动页: 首次运行进入引导页, 否则进入首页
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * GuidActivity writes this key when its button is pressed; this screen only reads it.
     */
    public static final String KEY_GUIDE_SHOWN = "isGuideShown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user left during the delay, the activity is already finishing and no next
                // screen is started.
                if (isFinishing()) {
                    return;
                }
                // A flag that was never written reads as false, so a first run goes to the guide.
                if (defaultSharedPreferences.getBoolean(KEY_GUIDE_SHOWN, false)) {
                    intentLeftToRight(HomeActivity.class);
                } else {
                    intentLeftToRight(GuidActivity.class);
                }
                finish();
            }
        }, 1500);
    }
}
