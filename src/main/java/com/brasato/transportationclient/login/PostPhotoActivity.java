/*
 * Lets the user capture a face photo, previews it, and uploads it as a Base64 string with the
 * stored token. The take-photo button calls getPhoto, which sets compression and options and then
 * opens the camera. The result comes back through onActivityResult to the TakePhoto library, which
 * calls takeSuccess; that shows the compressed image with Glide and fills base64Str. The post
 * button sends base64Str through StudyController and, on success, opens AllBigClassActivity and
 * closes this screen. Permission checks pass through invoke and onRequestPermissionsResult, which
 * share the pending invokeParam.
 */
package com.brasato.transportationclient.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.learn.Contronller.StudyController;
import com.brasato.transportationclient.mine.AllBigClassActivity;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilStr;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.vedio.utils.SharedPreferenceUtil;
import com.brasato.transportationclient.view.CircularImageView;

import java.io.File;

/**
 * Implements TakeResultListener to receive the capture outcome, and InvokeListener so the
 * TakePhoto proxy asks this activity about permissions before each library call.
 */
public class PostPhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener{


    @BindView(R.id.image)
    CircularImageView mImage;
    @BindView(R.id.bt_take_photo)
    Button takePhotoBt;
    @BindView(R.id.bt_post)
    Button postBt;
    /**
     * Created lazily, so read it through getTakePhoto rather than directly.
     */
    private TakePhoto takePhoto;

    /**
     * Holds the library call that was waiting on a permission request, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    private String localPhoto;
    /**
     * Read once in onCreate, with an empty string if nothing is stored, and sent with the upload.
     */
    private String token;
    private StudyController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_photo);
        ButterKnife.bind(this);
        // Lets the library restore the state it saved in onSaveInstanceState when the activity is
        // recreated during a capture.
        getTakePhoto().onCreate(savedInstanceState);
        token = SharedPreferenceUtil.getInstance(this).getString("token","");
        controller = new StudyController(this);
        setTitle("上传头像",0,0,null);
    }
    /**
     * Stays empty until takeSuccess encodes a photo, and posting is refused while it is empty.
     */
    private String base64Str = "";

    @OnClick({R.id.bt_post,R.id.bt_take_photo})
    public void onClick(View view) {
        // Taps that UtilCommon.isFastDoubleClick reports as too quick are ignored.
        if (UtilCommon.isFastDoubleClick()) return;
        switch (view.getId()){
            case R.id.bt_take_photo:
                getPhoto(0,getTakePhoto());
                break;
            case R.id.bt_post:
                // The upload stops here without a message when the storage permission check fails.
                if (!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE")) {
                    return;
                }
                if (UtilStr.isEmpty(base64Str)) {
                    showToast("请拍摄一张人脸照片");
                    return;
                }
                // Integer division of the Base64 text length, so a 250,000-character string shows
                // 250KB. Base64 text is about 4/3 the size of the file bytes.
                showLoadDialog("图片大小:" + base64Str.length()/1000 + "KB,正在上传照片...");
                showToast("图片大小:" + base64Str.length()/1000 + "KB,正在上传照片...");
                controller.addStuPhoto(base64Str, token, new BaseResultListener(mActivity){
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        // Finishing afterwards means Back does not return to this screen.
                        intentLeftToRight(AllBigClassActivity.class);
                        finish();
                    }
                    @Override
                    public void onFailure(BaseResult baseResult) {
                        super.onFailure(baseResult);
                    }
                });
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Library state is stored before super so it ends up in the same bundle that onCreate
        // later passes back.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An exception from the library's result handling is printed and swallowed, so super still
        // runs.
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    private void getPhoto(int type, TakePhoto takePhoto) {
        // Each call makes a new file name from the current milliseconds under a temp folder on
        // external storage. Missing parent folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // Type 0 opens the camera and writes to imageUri; any other value opens the gallery
        // instead.
        switch (type) {
            case 0:
                takePhoto.onPickFromCapture(imageUri);
                break;
            default:
                takePhoto.onPickFromGallery();
                break;
        }
    }
    @Override
    public void takeSuccess(final TResult result) {
        Log.e("VideoActivity", "takeSuccess");
        // Glide is started on the UI thread, while the Base64 encoding below runs on the calling
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(PostPhotoActivity.this).load(new File(result.getImage().getCompressPath())).into(mImage);
            }
        });

        // Encodes the compressed file, not the raw capture.
        base64Str = UtilStr.file2Base64(result.getImage().getCompressPath());
    }


    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("VideoActivity", "takeFail"  + msg);
    }

    @Override
    public void takeCancel() {
        Log.e("VideoActivity", "takeCancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into a permission type, then lets the library continue or cancel
        // the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is pending, so the call is saved for
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes every TakePhoto call through invoke before it reaches
            // TakePhotoImpl.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    private void configCompress(TakePhoto takePhoto) {
            // The size cap is 500*1024 = 512,000 bytes and the pixel cap is 800, and the raw file
            // is kept. Below, only pixel compression is enabled and quality compression is turned
            // off.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(500 * 1024)
                    .setMaxPixel(800)
                    .enableReserveRaw(true)
                    .create();;
            takePhoto.onEnableCompress(config.enablePixelCompress(true).enableQualityCompress(false), true);

    }
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and turns on its image correction.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
