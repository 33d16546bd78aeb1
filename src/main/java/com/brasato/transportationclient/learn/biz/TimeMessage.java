/*
 * Counts down for a TextView. While it runs, the view is unclickable and shows the seconds left.
 * At the end the view gets resend text and becomes clickable again.
 */
package com.brasato.transportationclient.learn.biz;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeMessage extends CountDownTimer {
    private TextView checking;

    private Context context;

    public TimeMessage(Context context, long millisInFuture, long countDownInterval, TextView checking) {
        // Unlike TimeCount, both durations are passed through unchanged as milliseconds.
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.checking = checking;
        this.context = context;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        checking.setText("重发短信");
        checking.setClickable(true);
        this.cancel();//取消 下一次计时
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        checking.setClickable(false);
        // Integer division truncates, so 59500 ms left shows 59.
        checking.setText(millisUntilFinished / 1000 + "秒");
    }
}
