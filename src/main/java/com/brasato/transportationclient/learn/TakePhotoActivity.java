/*
 * Takes or picks a photo through the TakePhoto library and keeps it as Base64 text for subclasses.
 * The activity forwards its create, save-state and activity-result callbacks to one lazily built
 * TakePhoto instance, which reports back through takeSuccess, takeFail and takeCancel. Permission
 * checks go through invoke, and a pending request waits in invokeParam until
 * onRequestPermissionsResult resumes it. Subclasses call getPhoto with getTakePhoto() and read
 * base64Str after a success.
 */
package com.brasato.transportationclient.learn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.util.UtilStr;

import java.io.File;

/**
 * 拍照基类: 持有 TakePhoto 及其生命周期转发, 拍照成功后把压缩图转成 base64Str 供子类上传
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private TakePhoto takePhoto;
    /**
     * Held only while a permission check answered WAIT, so the request can be resumed once the
     * user responds.
     */
    private InvokeParam invokeParam;
    /**
     * Set by takeSuccess from the compressed file. Stays empty until a photo succeeds.
     */
    protected String base64Str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarding the saved state lets the TakePhoto instance restore itself when the activity
        // is recreated.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward the library never receives the camera or gallery result, and none
        // of the take callbacks run.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍照（type 为 0）或从相册选择照片
     */
    protected void getPhoto(int type, TakePhoto takePhoto) {
        // Each call gets a new file, named by the current time in milliseconds, under temp on
        // external storage; the folder is created when missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // Only 0 captures into imageUri; any other value opens the gallery, and the file is not
        // used.
        if (type == 0) {
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Replaces any earlier value, so base64Str holds the latest successful photo; takeFail and
        // takeCancel leave it unchanged.
        base64Str = UtilStr.file2Base64(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("TakePhotoActivity", "takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        Log.e("TakePhotoActivity", "takeCancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // A WAIT answer means permission was requested, so the parameter is saved for the result
        // callback.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 压缩图片: 不超过 500KB, 最长边 800 像素
     */
    private void configCompress(TakePhoto takePhoto) {
        // 500 * 1024 is 512,000 bytes; enableReserveRaw keeps the uncompressed original alongside
        // the result.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(500 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        // Only pixel compression is on; quality compression is off.
        takePhoto.onEnableCompress(config.enablePixelCompress(true).enableQualityCompress(false), true);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
