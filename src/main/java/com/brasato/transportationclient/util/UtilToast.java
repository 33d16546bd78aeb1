/*
 * Static helpers for short toasts, a debug-only styled toast, a toast that runs a callback
 * afterwards, and single-button confirm dialogs. Toasts use BaseApplication.context, so callers
 * pass no Context, while dialogs need the caller's Context to attach to. t,
 * showAndroidNoticeDialog and the five-argument d catch any exception while building or showing
 * and only print it, so a display failure never reaches the caller. showDialog and the
 * four-argument d funnel into the five-argument d with the title 提示.
 */
package com.brasato.transportationclient.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.view.CustomDialog;

public class UtilToast {
    /**
     * Short toast with the plain system style.
     */
    public static void t(String s) {
        try {
            Toast.makeText(BaseApplication.context, s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String s) {
        // Alias that only forwards to t.
        t(s);
    }

    // 调试时，使用此方法，发布时不起作用
    public static void showTestToast(String s) {
        // Returns without logging or showing anything while AppData.IS_CLOSE_LOG is true.
        if (AppData.IS_CLOSE_LOG) {
            return;
        }
        UtilLog.i("t", s);
        Toast toast = new Toast(BaseApplication.context);
        View view = LayoutInflater.from(BaseApplication.context).inflate(R.layout.toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.msg_tv);
        tv.setText(s);
        // Anchored bottom-center, lifted 200 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * System AlertDialog with the launcher icon. canCratable decides both whether back cancels it
     * and whether touching outside does. r runs only after the confirm button dismisses the
     * dialog, not when it is cancelled.
     */
    public static void showAndroidNoticeDialog(Context context, String msg, boolean canCratable, final Runnable r) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher);
            builder.setTitle("提示");
            // Pads the message with a blank line above and below.
            builder.setMessage("\n" + msg + "\n");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (r != null) {
                        r.run();
                    }
                }
            });
            AlertDialog mUpdateDialog = builder.create();
            mUpdateDialog.setCanceledOnTouchOutside(canCratable);
            mUpdateDialog.setCancelable(canCratable);
            mUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 调用此方法默认标题为：提示
    public static void d(Context context, String msg, boolean canCratable, final Runnable r) {
        d(context, "提示", msg, canCratable, r);
    }

    public static void showDialog(Context context, String msg, boolean canCratable, final Runnable r) {
        d(context, msg, canCratable, r);
    }

    /**
     * Same confirm-then-run flow on CustomDialog, where canCratable only sets cancelability; the
     * message is also written to the log.
     */
    public static void d(Context context, String title, String msg, boolean canCratable, final Runnable r) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            UtilLog.i("d", msg);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (r != null) {
                        r.run();
                    }
                }
            });
            Dialog dialog = builder.create();
            dialog.setCancelable(canCratable);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Centered toast that logs its text; unlike the other entry points it has no catch.
     */
    public static void showRunToast(String s, Runnable r) {
        UtilLog.i("t", s);
        Toast toast = new Toast(BaseApplication.context);
        View view = LayoutInflater.from(BaseApplication.context).inflate(R.layout.toast_run_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.msg_tv);
        tv.setText(s);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        if (r != null) {
            // The Handler binds to the calling thread's Looper, so this must be called from a
            // thread that has one; r fires 1700 ms later whether or not the toast is still
            // visible.
            new Handler().postDelayed(r, 1700);
        }
    }
}
