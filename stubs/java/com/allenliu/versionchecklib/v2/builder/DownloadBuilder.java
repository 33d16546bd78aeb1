// Stand-in for versionchecklib (com.allenliu.versionchecklib), not served by any registry: only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shows the version dialog; its confirm downloads the URL into the app's cache directory. */
public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    /** false: a file already downloaded from the same name is kept instead of fetched again. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        if (customVersionDialogListener == null) {
            new AlertDialog.Builder(context).setTitle(uiData.title).setMessage(uiData.content)
                    .setPositiveButton("确定", (dialog, which) -> download(context))
                    .setNegativeButton("取消", null).show();
            return;
        }
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        dialog.show();
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) commit.setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        if (cancel != null) cancel.setOnClickListener(v -> dialog.dismiss());
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(Context context) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // The library downloads in its own service, shows progress in a notification and then
        // opens the installer for the APK. This stub downloads on a plain thread, shows no
        // progress and ends with a toast naming the file path or the error.
        new Thread(() -> {
            File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            String name = Uri.parse(uiData.downloadUrl).getLastPathSegment();
            File file = new File(dir, name == null ? "update.apk" : name);
            String message;
            try {
                if (forceRedownload || !file.exists()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uiData.downloadUrl).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    } finally {
                        in.close();
                        out.close();
                        connection.disconnect();
                    }
                }
                message = "下载完成: " + file.getPath();
            } catch (Exception e) {
                file.delete();
                message = "下载失败: " + e.getMessage();
            }
            final String text = message;
            main.post(() -> Toast.makeText(app, text, Toast.LENGTH_LONG).show());
        }).start();
    }
}
