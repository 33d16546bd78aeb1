/*
 * Counts down in whole seconds, writes the seconds left into the TextView on each tick, and at the
 * end runs the optional Runnable if one was given.
 */
package com.brasato.transportationclient.learn.biz;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private Runnable runnable;
    private TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, Runnable runnable) {
        // Arguments are seconds: (5, 1) becomes a 5000 ms run ticking every 1000 ms.
        super(millisInFuture * 1000, countDownInterval * 1000);// 参数依次为总时长,和计时的时间间隔
        this.runnable = runnable;
        this.textView = view;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        cancel();
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        textView.setText("确定" + millisUntilFinished / 1000 + "秒");
    }
}
