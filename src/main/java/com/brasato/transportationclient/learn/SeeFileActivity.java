/*
 * Shows a file-type lesson with a reading countdown. onCreate reads the extras and starts the
 * timer, which updates the countdown text each second until it closes the screen. onDestroy stops
 * the timer, so a screen left early never closes itself afterwards.
 */
package com.brasato.transportationclient.learn;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;

/**
 * 文件类课程 (vtype 3): 在标题下显示 content, 阅读满 contentTime 秒后以 RESULT_OK 返回;
 * 提前返回则为 RESULT_CANCELED, 不记录学时
 */
public class SeeFileActivity extends BaseActivity {
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_file);
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("title"), 0, 0, null);
        ((TextView) findViewById(R.id.see_file_tv_content)).setText(Html.fromHtml(bundle.getString("content") + ""));
        final TextView timeTv = (TextView) findViewById(R.id.see_file_tv_time);
        // contentTime is in seconds; multiplying by 1000L keeps the product a long, and a missing
        // key gives 0.
        timer = new CountDownTimer(bundle.getInt("contentTime") * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 29,400 ms left shows 30 and 400 ms shows 1.
                timeTv.setText("请阅读" + (millisUntilFinished + 999) / 1000 + "秒后完成学习");
            }

            @Override
            public void onFinish() {
                setResult(Activity.RESULT_OK);
                finishAnim();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Without this cancel the timer could still fire onFinish and set a result after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
