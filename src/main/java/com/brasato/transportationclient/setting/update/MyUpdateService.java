/*
 * Downloads an APK from AppData.apkURL into external storage on a background thread and shows
 * progress through MyNotificationControl. onStartCommand starts one DownloadApkThread; while that
 * field is non-null, further start requests only show a toast. The thread copies the response into
 * a file in 1 KB chunks and refreshes the notification as the percentage rises. On any exception
 * it posts DOWNLOAD_ERROR to mHandler so the error toast is shown from the handler's thread. Its
 * finally block closes the streams, cancels the notification, clears the thread field and stops
 * the service. installApk hands the saved file to the package installer.
 */
package com.brasato.transportationclient.setting.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyUpdateService extends Service {


    /** 下载保存路径 */
    private String mSavePath;
    /** 记录进度条数量 */
    private int progress;
    /** 是否取消更新 */
    private boolean cancelUpdate = false;
    /** 下载中 */
    private static final int DOWNLOAD = 1;
    /** 下载完成 */
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * The only message code that mHandler acts on.
     */
    private static final int DOWNLOAD_ERROR = 3;


    /**
     * Created in onCreate and used from the download thread, so it must exist before any start
     * command runs.
     */
    private MyNotificationControl myNotificationControl;

    @Override
    public void onCreate() {
        super.onCreate();
        UtilLog.i("onCreate", "onCreate");
        myNotificationControl = new MyNotificationControl(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UtilLog.i("onStartCommand", "onStartCommand");
        // The thread field is the single guard against parallel downloads; the download thread
        // resets it to null in its finally block.
        if(mDownloadApkThread == null){
            mDownloadApkThread = new DownloadApkThread();
            mDownloadApkThread.start();
        }else {
            UtilToast.t("\u6b63\u5728\u4e0b\u8f7d\u4e2d...");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    /**
     * Created while the service is constructed, so the handler runs on the main thread and toasts
     * from there rather than from the download thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DOWNLOAD_ERROR:
                    UtilToast.t("\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25");
                    break;
                default:
                    break;
            }
        };
    };

    private DownloadApkThread mDownloadApkThread;

    private class DownloadApkThread extends Thread {

        public void run() {
            FileOutputStream fos = null;
            InputStream is = null;
            // If external storage is not mounted nothing is downloaded, but the finally block
            // still cleans up and stops the service.
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "ahjtpx/download";
                    UtilLog.i("AppData.apkURL",AppData.apkURL);
                    URL url = new URL(AppData.apkURL);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();

                    // The notification appears only once the connection has been opened;
                    // connection errors jump straight to the catch block.
                    myNotificationControl.showNotification();

                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(mSavePath, "ahjtpxw.apk");
                    // Any earlier file with the same name is deleted so the new download starts
                    // from an empty file.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    fos = new FileOutputStream(apkFile);
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    int oldProgress = 0;
                    int bytesum = 0;
                    do {
                        // read returns -1 at end of stream, and that value ends the loop below.
                        int numread = is.read(buf);

                        bytesum = bytesum + numread;
                        // Percentage of the Content-Length read so far; for example 5120 bytes of
                        // 200000 gives 0.0256 * 100, which the cast turns into 2.
                        progress = (int) (((float) bytesum / length) * 100);

                        // 下载完成
                        if (numread <= 0) {
                            myNotificationControl.finishNotification();
                            break;
                        }

                        // 进度每增加一才刷新通知
                        if(progress > oldProgress){
                            myNotificationControl.updateNotification(progress);
                            oldProgress ++;
                        }

                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 未取消时继续下载
                }
            } catch (Exception e) {
                // Only the message is posted here; the toast itself runs on the handler's thread.
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null){
                        fos.close();
                    }

                    if (is != null){
                        is.close();
                    }

                    // Runs on success, failure and the unmounted case alike, so the progress
                    // notification is always removed before the service stops.
                    myNotificationControl.cancelNotification();
                    // Clearing the field lets the next start command begin a new download.
                    mDownloadApkThread = null;
                    stopSelf();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void installApk() {

        // Looks in the same directory and file name the download thread writes to; if the file is
        // absent nothing happens.
        File apkfile = new File(mSavePath, "ahjtpxw.apk");
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        UtilLog.i("updatemanager", Uri.parse("file://" + apkfile.toString()));
        // A file URI with the APK MIME type asks the system to open the package installer.
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        // A service context has no task of its own, so the activity must be started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
