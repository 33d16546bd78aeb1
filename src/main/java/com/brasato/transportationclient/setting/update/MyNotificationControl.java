/*
 * Drives one progress notification for a version download. Construct it, call showNotification,
 * then updateNotification with percentages, and end with finishNotification or cancelNotification.
 * A single builder is reused across calls and every post uses the same id, so each call replaces
 * the previous notification instead of adding a new one.
 */
package com.brasato.transportationclient.setting.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brasato.transportationclient.R;

/**
 * 下载新版本时的进度通知
 */
public class MyNotificationControl {
    public static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "download";
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public MyNotificationControl(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8 on, and a notification there needs a channel
        // to show; low importance keeps this one silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce stops each repeated progress post from alerting the user again.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOnlyAlertOnce(true);
    }

    public void showNotification() {
        // Marked ongoing so the user cannot swipe it away while the download runs.
        builder.setContentText("正在下载新版本").setProgress(100, 0, false).setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void updateNotification(int progress) {
        // progress is a percentage of the fixed maximum 100, so 42 shows 正在下载新版本 42% with the bar
        // 42/100 full.
        builder.setContentText("正在下载新版本 " + progress + "%").setProgress(100, progress, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void finishNotification() {
        // A maximum of 0 removes the progress bar, and clearing ongoing lets the user dismiss the
        // notification.
        builder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotification() {
        manager.cancel(NOTIFICATION_ID);
    }
}
