/*
 * A CountDownTimer that runs the given Runnable on each tick and starts itself again when it
 * finishes, so it repeats until cancelled.
 */
package com.brasato.transportationclient.login.biz;

import android.os.CountDownTimer;

public class TimeCountLogin  extends CountDownTimer{
    private Runnable runnable;
    public TimeCountLogin(long millisInFuture, long countDownInterval,Runnable run) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        runnable = run;

    }
    @Override
    public void onFinish() {//计时完毕时触发,重新开始计时
        start();
    }
    @Override
    public void onTick(long millisUntilFinished){//计时过程中每个间隔触发
        runnable.run();
    }

}
