/*
 * Shows the guide screen; its enter button records that the guide has been seen, then moves on to
 * HomeActivity via intentLeftToRight.
 */
package com.brasato.transportationclient.welcome;

import android.os.Bundle;
import android.view.View;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.home.HomeActivity;

/**
 * 引导页: 首次运行时显示一次
 */
public class GuidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        findViewById(R.id.guid_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously before the screen is left, so WelcomeActivity's next
                // launch reads the flag as true and skips the guide.
                defaultSharedPreferencesEditor.putBoolean(WelcomeActivity.KEY_GUIDE_SHOWN, true).commit();
                intentLeftToRight(HomeActivity.class);
                // Finishing removes the guide from the back stack, so pressing back on the home
                // screen does not return here.
                finish();
            }
        });
    }
}
