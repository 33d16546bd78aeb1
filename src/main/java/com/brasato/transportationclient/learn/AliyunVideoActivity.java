/*
 * Plays one training video with the Aliyun player, gating playback behind an optional verification
 * step and reporting study progress as the video runs. onCreate reads the launch extras and asks
 * the controller to resolve the video's play URL. When that arrives, checkPlayType either starts
 * playback directly or first shows an SMS-code or selfie-photo dialog, and each successful
 * verification ends in changePlayLocalSource. During playback, onInfo reports each newly completed
 * minute through the controller. On completion, the activity either reports the stop right away or
 * first asks a quiz question whose correct answer triggers that report. The verification and quiz
 * dialogs share the single `dialog` field, and the player callbacks reach the activity through
 * weak references.
 */
package com.brasato.transportationclient.learn;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig.PlayCacheConfig;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig.PlayConfig;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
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
import com.brasato.transportationclient.NetworkManager.StopPlayVideoResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.Contronller.StudyController;
import com.brasato.transportationclient.learn.bean.AliVideoInfoBean;
import com.brasato.transportationclient.learn.bean.PlayVideoBean;
import com.brasato.transportationclient.learn.bean.TiMuByIdBean;
import com.brasato.transportationclient.learn.biz.TimeMessage;
import com.brasato.transportationclient.util.FileUtils;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilStr;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;
import com.brasato.transportationclient.util.photoview.log.LogManager;
import com.lecloud.skin.ui.utils.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import static com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig.CACHE_DIR_PATH;

/**
 * Implements TakeResultListener so the camera library can hand back the captured image, and
 * InvokeListener so that library can route its permission checks through invoke() and
 * onRequestPermissionsResult.
 */
public class AliyunVideoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned in initView and set to null in onDestroy, which is why every lifecycle method
     * checks it for null before forwarding.
     */
    AliyunVodPlayerView mAliyunVodPlayerView = null;
    private StudyController controller;
    /**
     * The serialized "bean" extra; it goes to every controller call that verifies the user or
     * reports progress (photo upload, SMS check, question fetch, stop-play report).
     */
    private GetContinueStudyByBigIdBean.ResultBean bean;
    /**
     * Holds whichever verification or question dialog is current. initDialog replaces it each
     * time, and the back-confirmation dialog re-shows it on cancel.
     */
    private Dialog dialog;
    /**
     * Built on the first press of a dialog's cancel control and reused on later presses.
     */
    private Dialog backDialog;
    private int videoId;
    /**
     * Read from the "isZuoti" extra. At completion, 0 reports the stop directly, and any other
     * value asks a question first.
     */
    private int isZuoti=1;
    /**
     * Read from the extra keyed "chekType". checkPlayType handles 0, 1 and 2; any other value sets
     * no play source.
     */
    private int checkType;
    /**
     * Minutes already studied. It sets the resume seek point and is the baseline onInfo measures
     * new progress from; onInfo moves it forward as minutes are reported.
     */
    private int studyEdMinute;
    private MaterialDialog.Builder builder;
    private SendCodeDialog sendCodeDialog;
    /**
     * Filled from the first play-info entry when the video-info request succeeds; every path that
     * starts playback reads it.
     */
    private String playUrl;
    private MaterialDialog postDialog;
    private String title="视频学习";
    /**
     * The application-wide token, sent with the video-info request and with each progress upload.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window format and the keep-screen-on flag are set before the content view is installed.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Called before super.onCreate, so the camera helper restores its pending state from
        // savedInstanceState before anything else touches it.
        getTakePhoto().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ali_video_play);
        ButterKnife.bind(this);
        // The controller must exist before getIntentData, because that method issues the
        // video-info request through it.
        controller = new StudyController(this);
        getIntentData();
        initToolbar();
        initView();
    }

    /**
     * 初始化各类型dialog
     */
    private void initDialog1() {
        // Starting from an empty string and defaulting to "" means the number passed to
        // SendCodeDialog is never null, even if no mobile number was saved.
        String storage = "";
        storage += BaseApplication.application.getSharedPreferences("UserInfo", MODE_PRIVATE).getString("mobile", "");

        autodyneDialog = new AutodyneDialog(this);
        // ivPhoto first points into the selfie dialog here; intNoticePhoto later repoints it to
        // the photo dialog's image view.
        ivPhoto = autodyneDialog.findViewById(R.id.iv_photo);
        sendCodeDialog = new SendCodeDialog(this, storage);

        // An indeterminate progress dialog; checkImage dismisses it on both success and failure.
        postDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("上传中请稍后...")
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .build();
    }

    private AutodyneDialog autodyneDialog;

    //上传验证照片
    private void checkImage(String url,String photoUrl) {
        // Uploads the photo for the current bean. Success closes both dialogs and starts the
        // video; failure re-shows the selfie dialog so the user can retry.
        controller.addYanZhengPhoto(photoUrl, bean, new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                postDialog.dismiss();
                autodyneDialog.dismiss();
                changePlayLocalSource(playUrl,title);
            }

            @Override
            public void onFailure(BaseResult baseResult) {
                postDialog.dismiss();
                autodyneDialog.show();
                super.onFailure(baseResult);
            }
        });
    }

    /** The SMS dialog's resend countdown, cancelled with the screen. */
    private TimeMessage timeCount;

    /**
     * Replaces any open dialog with the SMS-code dialog, sends a code right away and starts the
     * resend countdown. A correct code leads to changePlayLocalSource, and a wrong one goes
     * through datafail, which re-opens this dialog.
     */
    private void intNoticeMessage() {
        if (dialog != null) {
            dialog.dismiss();
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_message, null);
        initDialog(inflate);
        EditText edtInput = inflate.findViewById(R.id.message_edt_input);
        TextView message_tv_phone = inflate.findViewById(R.id.message_tv_phone);
        TextView chongFa = inflate.findViewById(R.id.message_tv_chong_fa);
        // A new 60-second countdown with 1-second ticks is created on every call. Only the latest
        // one is kept in the field, so only that one is cancelled in onDestroy.
        timeCount = new TimeMessage(this, 60000, 1000, chongFa);
        // Resend requests a fresh code, restarts the countdown and clears any code already typed.
        chongFa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMobileNum();
                timeCount.start();
                edtInput.setText("");
            }
        });
        View btnOk = inflate.findViewById(R.id.message_ad_btn_ok);
        TextView message_ad_tv_ok = inflate.findViewById(R.id.message_ad_tv_ok);
        ImageView iv_clear = inflate.findViewById(R.id.message_iv_clear);
        // Shows the number the code goes to, taken from the profile held by the application.
        message_tv_phone.setText(BaseApplication.application.personInformationEntity.getResult().getMobile() + "");
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside this
        // AlertDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Tools.ClearEditText(edtInput, iv_clear);
        // The loading message is shown before the first send; getMobileNum's failure path is what
        // removes it.
        showLoadDialog("验证短信已发送,注意查收...");
        getMobileNum();
        timeCount.start();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty code never reaches the server; the user only sees a toast.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    UtilToast.t("请输入短信验证码");
                    return;
                }


                if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                    // The dialog is hidden while the code is checked. On failure, datafail's
                    // runnable shows it again.
                    dialog.dismiss();
                    showLoadDialog("正在提交验证码" + edtInput.getText().toString());
                    controller.checkMobileNum(edtInput.getText().toString() + "", bean, new BaseResultListener(mActivity) {
                        @Override
                        public void onFailure(BaseResult baseResult) {
                            // A rejected code is cleared so the user types the newly sent one
                            // instead of resubmitting the old one.
                            edtInput.setText("");
                            datafail(baseResult);
                        }

                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            super.onSuccess(baseResult);
                            // A correct code is the point where SMS-gated playback finally starts.
                            changePlayLocalSource(playUrl,title);

                        }
                    });
                } else {
                    if (UtilCommon.isFastDoubleClick()) {
                        return;
                    }
                    showToast("请输入短信验证码");
                }
            }
        });
    }

    /**
     * Removes the loading dialog and shows either the server's error or a generic network message
     * when the result is null. In both cases, dismissing the message re-shows the SMS dialog and
     * requests a new code.
     */
    private void datafail(BaseResult baseResult) {
        removeLoadDialog();
        if (baseResult != null) {
            UtilToast.d(mActivity, baseResult.getError(), false, new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    getMobileNum();
                }
            });

        } else {
            UtilToast.d(mActivity, "网络服务异常", false, new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    getMobileNum();
                }
            });
        }
    }

    /**
     * Checks a code entered in SendCodeDialog. Failure re-shows that dialog with the error;
     * success closes it and starts the video.
     */
    private void checkCode(String url ,String code) {
        controller.checkMobileNum(code, bean, new BaseResultListener(mActivity) {
            @Override
            public void onFailure(BaseResult baseResult) {
                sendCodeDialog.show();
                if (baseResult != null) {
                    showToast(baseResult.getError());
                } else {
                    UtilToast.t("网络服务异常");
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                sendCodeDialog.dismiss();
                changePlayLocalSource(playUrl,title);

            }
        });
    }

    /**
     * 传给客户短信
     */
    private void getMobileNum() {
        // Asks the server to send a verification SMS. Success only toasts; failure also removes
        // the loading dialog so the screen is not left blocked.
        controller.getMobileNum(new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                showToast("短信已发送,请输入最新的短信验证码...");

            }

            @Override
            public void onFailure(BaseResult baseResult) {
                removeLoadDialog();
                if (baseResult != null) {
                    showToast(baseResult.getError());
                } else {
                    UtilToast.t("网络服务异常");
                }
            }
        });
    }


    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow is enabled here and handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);

        getSupportActionBar().setTitle("交通培训");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 阿里云播放器初始化和设置代码
     */
    private void initView() {
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        // Keeps the screen on from the player view as well, in addition to the window flag set in
        // onCreate.
        mAliyunVodPlayerView.setKeepScreenOn(true);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        //设置SD卡缓存目录
        String cacheDir = sdDir + "/test_save_cache";

        // Runs before the log line so the logged cache directory is the one just assigned.
        initCacheConfig();

        Log.e("TAG", "cache dir : " + PlayCacheConfig.mDir + " startBufferDuration = " + PlayConfig.mStartBufferDuration + " highBufferDuration = " +
                PlayConfig.mHighBufferDuration + " maxBufferDuration = " + PlayConfig.mMaxBufferDuration + " maxDelayTime = " + PlayConfig.mMaxDelayTime
                + " enableCache = " + PlayCacheConfig.mEnableCache
                + " --- mMaxDurationS = " + PlayCacheConfig.mMaxDurationS
                + " --- mMaxSizeMB = " + PlayCacheConfig.mMaxSizeMB);
        // With auto-play on, setting a source in changePlayLocalSource is enough to start playback
        // once the player is prepared.
        mAliyunVodPlayerView.setAutoPlay(true);

        // Resumes at the minutes already studied. For example, studyEdMinute 5 seeks to 5 × 60 ×
        // 1000 = 300000 ms. This happens before any source is set.
        mAliyunVodPlayerView.seekTo(studyEdMinute * 60 * 1000);
        // Each listener wraps this activity in a weak reference, so the player does not keep a
        // finished activity alive.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnInfoListener(new MyOnInfoListener(this));
        mAliyunVodPlayerView.enableNativeLog();//开启sdk日志，方便调试
    }


    /**
     * Points the shared static PlayCacheConfig.mDir at this app's directory plus CACHE_DIR_PATH,
     * then copies the enable flag, directory, duration limit and size limit into a CacheConfig for
     * the player. The static write is visible to any other code that reads PlayCacheConfig.
     */
    private void initCacheConfig() {
        //内置缓存配置
        CacheConfig mCacheConfig = new CacheConfig();
        String filePath = FileUtils.getDir(this) + CACHE_DIR_PATH;
        PlayCacheConfig.mDir = filePath;
        mCacheConfig.mEnable = PlayCacheConfig.mEnableCache;
        mCacheConfig.mDir = PlayCacheConfig.mDir;
        mCacheConfig.mMaxDurationS = PlayCacheConfig.mMaxDurationS;
        mCacheConfig.mMaxSizeMB = PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(mCacheConfig);
    }

    /**
     * 得到页面传过来的数据
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The serialized bean stored in the field and reused by every verification and reporting
        // call.
        bean = (GetContinueStudyByBigIdBean.ResultBean) bundle.getSerializable("bean");
        videoId = getIntent().getExtras().getInt("videoId");
        int vType = getIntent().getExtras().getInt("vType");
        isZuoti = getIntent().getExtras().getInt("isZuoti");
        // The key is spelled "chekType"; that exact key must be used by the launching screen.
        checkType = getIntent().getExtras().getInt("chekType");
        studyEdMinute = getIntent().getExtras().getInt("studyEdMinute");
        int contentTime = getIntent().getExtras().getInt("contentTime");

        String content = getIntent().getExtras().getString("content");
        title = getIntent().getExtras().getString("title");
        String aliYun = getIntent().getExtras().getString("aliUrl");
        token = BaseApplication.application.token;

        // Resolves the "aliUrl" extra into a playable URL. The local `bean` inside this callback
        // shadows the field and holds only the response.
        controller.getAliyunVideoInfo(token, aliYun,new BaseResultListener(mActivity){
            @Override
            public void onSuccess(BaseResult baseResult) {
                Log.e("result","success");
                AliVideoInfoBean bean= (AliVideoInfoBean) baseResult;
                List<AliVideoInfoBean.DataBean.PlayInfoListBean> playInfoList=bean.getData().getPlayInfoList();
                // Only the first play-info entry is used. The list must hold at least one entry,
                // since get(0) on an empty list throws.
                playUrl=playInfoList.get(0).getPlayURL();
                // Verification or playback starts only once the URL is known, so no path can call
                // changePlayLocalSource with an unset playUrl from here.
                checkPlayType();
            }

            @Override
            public void onFailure(BaseResult baseResult) {
                Log.e("result","error");
                // On failure, only a log line and the base listener's handling run; nothing is
                // played.
                super.onFailure(baseResult);
            }
        });
    }

    /**
     * Dispatches on checkType: 0 plays at once, 1 asks for an SMS code, 2 asks for a selfie.
     */
    private void checkPlayType() {
        switch (checkType) {
            case 0:
                changePlayLocalSource(playUrl,title);
                break;
            case 1: //短信验证
                intNoticeMessage();
                break;
            case 2: //拍照
                intNoticePhoto();
                break;
        }
    }


    /**
     * Saved by invoke() while a permission request is pending, then handed to PermissionManager
     * when the result arrives.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Lazily creates the camera helper and binds it through TakePhotoInvocationHandler with this
     * activity as its listener. onCreate, onActivityResult and the photo dialog therefore all
     * share one instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //照片
    private ImageView ivPhoto;
    /**
     * Base64 text of the last compressed capture. An empty value means no photo has been taken
     * yet.
     */
    private String base64Str="";

    /**
     * Replaces any open dialog with the selfie dialog. Tapping the image or the selfie button
     * opens the camera; OK uploads base64Str, and success starts playback.
     */
    private void intNoticePhoto() {
        if (dialog != null) {
            dialog.dismiss();
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_photo, null);
        initDialog(inflate);
        View btnSelfie = inflate.findViewById(R.id.photo_ad_btn_Selfie);
        ivPhoto = inflate.findViewById(R.id.photo_ad_tv_content);
        // Resetting the preview and base64Str means a freshly built dialog can never submit a
        // photo taken for an earlier one.
        ivPhoto.setImageResource(R.mipmap.default_image);
        base64Str = "";
        View btnOk = inflate.findViewById(R.id.photo_ad_btn_ok);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the storage permission, the tap does nothing further.
                if (!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE")) {
                    return;
                }
                if (UtilStr.isEmpty(base64Str)) {
                    showToast("请拍摄一张人脸照片");
                    return;
                }
                // The size shown is the Base64 length divided by 1000 with integer division. For
                // example, 251400 characters shows as 251KB.
                showLoadDialog("图片大小:" + base64Str.length() / 1000 + "KB,正在上传照片...");
                showToast("图片大小:" + base64Str.length() / 1000 + "KB,正在上传照片...");

                controller.addYanZhengPhoto(base64Str, bean, new BaseResultListener(mActivity) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        dialog.dismiss();
                        changePlayLocalSource(playUrl,title);

                    }

                    @Override
                    public void onFailure(BaseResult baseResult) {
                        // On failure, the dialog is rebuilt from scratch, which also clears the
                        // rejected photo, before the base listener reports the error.
                        intNoticePhoto();
                        super.onFailure(baseResult);
                    }
                });
            }
        };

        View.OnClickListener takePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilCommon.isFastDoubleClick()) {
                    return;
                }

                // Type 0 selects camera capture in getPhoto; any other type opens the gallery.
                getPhoto(0, getTakePhoto());
            }
        };

        btnOk.setOnClickListener(okListener);
        ivPhoto.setOnClickListener(takePhotoListener);
        btnSelfie.setOnClickListener(takePhotoListener);
    }

    /**
     * 判断不同的奇葩手机，适应正常模式
     */
    protected boolean isStrangePhone() {
        // Matches a fixed set of device names, two of them only together with a manufacturer,
        // ignoring case. For these devices, landscape mode skips the fullscreen and immersive
        // flags.
        return ("mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)));
    }

    /**
     * 设置播放的视频地址源
     */
    private void changePlayLocalSource(String url ,String title) {
        // Wraps the URL and title into a UrlSource and hands it to the player. With auto-play
        // enabled, this starts playback. Every verification success and checkType 0 end here.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(urlSource);
    }

    /**
     * 播放器事件监听
     */
    private void onPrepared() {
        // Preparation is only logged; the resume position was already requested in initView.
        Log.e("video----","onPrepared()");
    }

    /**
     * True while a progress upload is in flight, so overlapping position reports do not send a
     * second request.
     */
    private boolean isUploadTime = false;//上传是否进行中

    /**
     * Sends one progress upload once at least a full minute has played past the recorded baseline.
     * For example, studyEdMinute 5 gives a baseline of 300000 ms. A position of 330000 ms gives 30
     * s and returns. A position of 365000 ms gives 65 s, sets studyEdMinute to 365000 / 60000 = 6
     * and uploads. The next upload then needs a position of 420000 ms or more.
     */
    private void onInfo(InfoBean bean) {
        // Uploads happen only when the stored "isUploadFz" value is 1; it defaults to 0.
        int isUploadFz = (int) UtilSps.get("isUploadFz", 0);
        Log.d("onInfo---isUploadFz = ", isUploadFz + "");
        if (bean.getCode() == InfoCode.CurrentPosition && isUploadFz == 1) {//理论上的当前播放时间  InfoCode.CurrentPosition
            long hasPlayTime = studyEdMinute * 60 * 1000;
            long currentPos = bean.getExtraValue();
            Log.d("onInfo---currentPos=", currentPos + "");
            Log.d("onInfo---hasPlayTime = ", hasPlayTime + "");
            // Positions at or before the baseline, such as after seeking backwards, never trigger
            // an upload.
            if (currentPos <= hasPlayTime) {
                return;
            } else {//上传次数=当前播放时间/60秒
                long time = (currentPos - hasPlayTime) / 1000;
                Log.d("onInfo---time = ", time + "");
                if (time < 60) {//不足60秒
                    return;
                } else {
                    // The baseline moves forward whether or not a request is sent below, and it is
                    // not rolled back when the upload fails.
                    studyEdMinute = (int) (currentPos / (60 * 1000));
                    Log.d("onInfo--hasPlayTi2= ", hasPlayTime + "");
                    if (!isUploadTime) {//上次上传没有结束，则此次的不开始掉用上传接口，避免重复上传
                        isUploadTime = true;
                        // The request carries only the token and videoId, not the minute count.
                        // Both callbacks clear the in-flight flag so the next minute can be sent.
                        controller.uploadTime(token, videoId, new BaseResultListener(mActivity) {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                Log.e("onInfo---result-", "success");
                                isUploadTime = false;
                            }

                            @Override
                            public void onFailure(BaseResult baseResult) {
                                Log.e("onInfo---result", "error");
                                isUploadTime = false;
                            }
                        });
                    }

                }
            }


        }
    }

    /**
     * Shows a long toast, then either reports the stop (isZuoti 0) or fetches a question that must
     * be answered first.
     */
    private void onCompletion() {
        Toast.makeText(AliyunVideoActivity.this, "播放完成", Toast.LENGTH_LONG).show();
        if (isZuoti == 0) {
            doPlayCompletion();
        } else {
            doQuestion();
        }
    }

    /**
     * Closes any open dialog and reports the stop through "userApi/getStopPlayVideo.do". A jieye
     * of 0 or 1 shows a completion message and then closes the screen. A jieye of 2 shows the
     * server's message, opens ExaminationActivity and closes. Other values do nothing further.
     */
    private void doPlayCompletion() {
        if (dialog != null) {
            dialog.dismiss();
        }
        showToast("播放结束");
        controller.networkStartOrStopPlayVideo(bean,"userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(this) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                PlayVideoBean playVideoBean = (PlayVideoBean) baseResult;
                if (playVideoBean.getJieye() == 1 || playVideoBean.getJieye() == 0) {//完成学习
                    UtilToast.d(mActivity, "恭喜您完成本节课程的学习！", false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                } else if (playVideoBean.getJieye() == 2) {//参加考试
                    UtilToast.d(AliyunVideoActivity.this, playVideoBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches one question for the bean and shows it. There is no onFailure override, so a failed
     * fetch gets only the base listener's handling.
     */
    private void doQuestion() {
        controller.networkTiMuById(bean, new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                TiMuByIdBean timuBean = (TiMuByIdBean) baseResult;
                intJlyNoticeQuestion(timuBean);
            }
        });
    }

    /**
     * Creates a non-cancellable dialog in the shared field and shows it before installing the
     * custom view, since AlertDialog builds its default content on show. The layout passed in must
     * contain tv_cancel, which opens the back-confirmation flow.
     */
    void initDialog(View inflate) {
        dialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.setCancelable(false);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intNotice();
            }
        });

    }

    /**
     * Hides the current dialog and asks whether to leave. OK dismisses the prompt and finishes.
     * Cancel dismisses the prompt and re-shows whatever `dialog` holds at click time, so the same
     * prompt can serve any verification or question dialog.
     */
    private void intNotice() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (backDialog != null) {
            backDialog.show();
        } else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);
            TextView update_ad_tv_title = inflate.findViewById(R.id.update_ad_tv_title);
            update_ad_tv_title.setText("提示");
            TextView update_ad_tv_content = inflate.findViewById(R.id.update_ad_tv_content);
            update_ad_tv_content.setText("学习过程中不做验证将无法记录学时\n是否继续");
            View btnUpdateOk = inflate.findViewById(R.id.update_ad_btn_ok);
            View btnUpdateCancel = inflate.findViewById(R.id.update_ad_btn_cancel);
            btnUpdateOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backDialog.dismiss();
                    finishAnim();
                }
            });
            btnUpdateCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backDialog.dismiss();
                    dialog.show();
                }
            });
            backDialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
            backDialog.setCancelable(false);
            backDialog.show();
            backDialog.getWindow().setContentView(inflate);
        }
    }

    /**
     * Builds the quiz dialog. States "1", "2" and "3" select single choice, true/false and
     * multiple choice; any other state only labels the title and leaves both option groups as
     * inflated. A correct answer calls doPlayCompletion, and a wrong one shows a toast while
     * keeping the dialog open.
     */
    private void intJlyNoticeQuestion(TiMuByIdBean tiMuByIdBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_jly_question, null);
        initDialog(inflate);
        TextView exam_tv_content = inflate.findViewById(R.id.exam_tv_content);
        ImageView iv_timu_images = inflate.findViewById(R.id.iv_timu_images);

        RadioGroup radioGroup = inflate.findViewById(R.id.radioGroup);
        RadioButton radioButtonA = inflate.findViewById(R.id.radioButtonA);
        RadioButton radioButtonB = inflate.findViewById(R.id.radioButtonB);
        RadioButton radioButtonC = inflate.findViewById(R.id.radioButtonC);
        RadioButton radioButtonD = inflate.findViewById(R.id.radioButtonD);

        LinearLayout ll_checkBox = inflate.findViewById(R.id.ll_checkBox);
        CheckBox checkBoxA = inflate.findViewById(R.id.checkBoxA);
        CheckBox checkBoxB = inflate.findViewById(R.id.checkBoxB);
        CheckBox checkBoxC = inflate.findViewById(R.id.checkBoxC);
        CheckBox checkBoxD = inflate.findViewById(R.id.checkBoxD);

        View btnOk = inflate.findViewById(R.id.question_ad_btn_ok);
        TextView time_count_tv = inflate.findViewById(R.id.time_count_tv);

        // A 3000 ms countdown with 1000 ms ticks, started on every submit, which keeps the button
        // disabled for about three seconds between attempts.
        TimeOKCount timeOKCount = new TimeOKCount(3000, 1000, btnOk, time_count_tv);

        if (tiMuByIdBean != null) {
            //1.单选 2.判断 3.多选
            if (tiMuByIdBean.getStates().equals("1")) {
                exam_tv_content.setText("(单选)" + tiMuByIdBean.getTitle());
            } else {
                if (tiMuByIdBean.getStates().equals("2")) {
                    exam_tv_content.setText("(判断)" + tiMuByIdBean.getTitle());
                } else {
                    if (tiMuByIdBean.getStates().equals("3")) {
                        exam_tv_content.setText("(多选)" + tiMuByIdBean.getTitle());
                    } else {
                        exam_tv_content.setText("(其他)" + tiMuByIdBean.getTitle());
                    }
                }
            }
        }

        //显示图片：
        if (tiMuByIdBean != null) {
            // An image value of "" or "0" means the question has no picture. Otherwise, the
            // picture is loaded from AppData.getIPPort() + "page/" + the value, and tapping it
            // opens a full-screen viewer.
            if (tiMuByIdBean.getImages().equals("") || tiMuByIdBean.getImages().equals("0")) {
                //图片为空时
                iv_timu_images.setVisibility(View.GONE);
            } else {
                iv_timu_images.setVisibility(View.VISIBLE);
                Tools.imageLoader(iv_timu_images, AppData.getIPPort() + "page/" + tiMuByIdBean.getImages());
                iv_timu_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowPhotoView.imageBrower(AliyunVideoActivity.this, AppData.getIPPort() + "page/" + tiMuByIdBean.getImages());
                    }
                });
            }
        }

        //radioAB
        if (tiMuByIdBean != null) {
            //1.单选 2.判断 3.多选
            if (tiMuByIdBean.getStates().equals("1")) {
                radioGroup.setVisibility(View.VISIBLE);
                // Options with empty text are hidden, so questions with fewer than four choices
                // show only the ones that exist.
                if (!TextUtils.isEmpty(tiMuByIdBean.getA())) {
                    radioButtonA.setVisibility(View.VISIBLE);
                    radioButtonA.setText(tiMuByIdBean.getA());
                } else {
                    radioButtonA.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(tiMuByIdBean.getB())) {
                    radioButtonB.setVisibility(View.VISIBLE);
                    radioButtonB.setText(tiMuByIdBean.getB());
                } else {
                    radioButtonB.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(tiMuByIdBean.getC())) {
                    radioButtonC.setVisibility(View.VISIBLE);
                    radioButtonC.setText(tiMuByIdBean.getC());
                } else {
                    radioButtonC.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(tiMuByIdBean.getD())) {
                    radioButtonD.setVisibility(View.VISIBLE);
                    radioButtonD.setText(tiMuByIdBean.getD());
                } else {
                    radioButtonD.setVisibility(View.GONE);
                }

                // Clears any earlier selection so nothing is pre-chosen when the dialog opens.
                radioGroup.clearCheck();
                ll_checkBox.setVisibility(View.GONE);


            } else if (tiMuByIdBean.getStates().equals("2")) {
                radioGroup.setVisibility(View.VISIBLE);
                // True/false always shows A and B without checking whether their text is empty,
                // and always hides C and D.
                radioButtonA.setVisibility(View.VISIBLE);
                radioButtonA.setText(tiMuByIdBean.getA());
                radioButtonB.setVisibility(View.VISIBLE);
                radioButtonB.setText(tiMuByIdBean.getB());

                radioButtonC.setVisibility(View.GONE);
                radioButtonD.setVisibility(View.GONE);

                radioGroup.clearCheck();
                ll_checkBox.setVisibility(View.GONE);

            } else if (tiMuByIdBean.getStates().equals("3")) {
                radioGroup.setVisibility(View.GONE);
                ll_checkBox.setVisibility(View.VISIBLE);

                //多选项目在选择清空
                if (!TextUtils.isEmpty(tiMuByIdBean.getA())) {
                    checkBoxA.setVisibility(View.VISIBLE);
                    checkBoxA.setText(tiMuByIdBean.getA());
                } else {
                    checkBoxA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMuByIdBean.getB())) {
                    checkBoxB.setVisibility(View.VISIBLE);
                    checkBoxB.setText(tiMuByIdBean.getB());
                } else {
                    checkBoxB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMuByIdBean.getC())) {
                    checkBoxC.setVisibility(View.VISIBLE);
                    checkBoxC.setText(tiMuByIdBean.getC());
                } else {
                    checkBoxC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMuByIdBean.getD())) {
                    checkBoxD.setVisibility(View.VISIBLE);
                    checkBoxD.setText(tiMuByIdBean.getD());
                } else {
                    checkBoxD.setVisibility(View.GONE);
                }

                // All boxes start unchecked so a previous attempt's picks do not carry over.
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                checkBoxD.setChecked(false);
            }
        }

        //提交答案
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cooldown starts before the answer is checked, so it applies to right and
                // wrong attempts alike.
                timeOKCount.start();

                if (tiMuByIdBean != null) {
                    //一选择题，判断，多选，主观题
                    if (tiMuByIdBean.getStates().equals("1")) {
                        String answer = "";
                        if (radioButtonA.isChecked()) {
                            answer = "A";
                        } else {
                            if (radioButtonB.isChecked()) {
                                answer = "B";
                            } else {
                                if (radioButtonC.isChecked()) {
                                    answer = "C";
                                } else {
                                    if (radioButtonD.isChecked()) {
                                        answer = "D";
                                    } else {
                                        answer = "";
                                    }
                                }
                            }
                        }
                        // The chosen letter must equal the server answer exactly, with case
                        // respected. Submitting with nothing chosen compares "".
                        if (answer.equals(tiMuByIdBean.getAnswer())) {//答案正确
                            doPlayCompletion();
                        } else {//答案错误
                            UtilToast.t("答案不正确，请重新选择!");
                        }

                    } else if (tiMuByIdBean.getStates().equals("2")) {
                        String answer;
                        if (radioButtonA.isChecked()) {
                            answer = "A";
                        } else if (radioButtonB.isChecked()) {
                            answer = "B";
                        } else {
                            answer = "";
                        }

                        if (answer.equals(tiMuByIdBean.getAnswer())) {//答案正确
                            doPlayCompletion();
                        } else {//答案错误
                            UtilToast.t("答案不正确，请重新选择!");
                        }
                    } else if (tiMuByIdBean.getStates().equals("3")) {
                        // Checked letters are joined in A to D order. For example, A and C checked
                        // gives "AC", so the server's answer must list its letters in that same
                        // order.
                        String answer = "";
                        if (checkBoxA.isChecked()) {
                            answer += "A";
                        }
                        if (checkBoxB.isChecked()) {
                            answer += "B";
                        }
                        if (checkBoxC.isChecked()) {
                            answer += "C";
                        }
                        if (checkBoxD.isChecked()) {
                            answer += "D";
                        }

                        if (answer.equals(tiMuByIdBean.getAnswer())) {//答案正确
                            doPlayCompletion();
                        } else {//答案错误
                            UtilToast.t("答案不正确，请重新选择!");
                        }
                    }

                }
            }
        });
    }

    /**
     * Creates external-storage /temp/<current millis>.jpg, creating the folder if needed. It
     * applies the compression and option settings, then either captures into that file (type 0) or
     * opens the gallery.
     */
    private void getPhoto(int type, TakePhoto takePhoto) {
        //设置压缩规则，最大500kb
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (type == 0) {
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * Shows the compressed image in ivPhoto on the UI thread and stores its Base64 encoding in
     * base64Str, which the photo dialog's OK button submits.
     */
    @Override
    public void takeSuccess(final TResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(AliyunVideoActivity.this).load(new File(result.getImage().getCompressPath())).into(ivPhoto);
            }
        });

        // Encoding runs on the calling thread and does not wait for the preview posted above.
        base64Str = UtilStr.file2Base64(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancellations are only logged, so base64Str keeps its previous value.
        LogManager.getLogger().e("VideoActivity", "takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogManager.getLogger().e("VideoActivity", "takeCancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result, together with the invokeParam saved in invoke(), to
        // PermissionManager so the pending camera action can proceed or be dropped.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the requested camera method may run. When the answer is
        // WAIT, the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置播放界面
        updatePlayerViewMode();
        //启动播放器
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止播放器，清理一些消息
        if (mAliyunVodPlayerView != null) {
            // Stops the player whenever the screen is no longer visible; onResume restarts it.
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * 屏幕切换时，设置全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is handled here without recreating the activity, so the player keeps its
        // position while the layout switches.
        updatePlayerViewMode();
    }

    /**
     * 更新播放器显示模式，根据横竖屏调整虚拟按键状态
     */
    private void updatePlayerViewMode() {
        // Portrait shows the toolbar, clears fullscreen, resets system UI flags and sizes the
        // player to a 16:9 strip of the screen width. Landscape hides the toolbar, fills the
        // screen with the player and, except on isStrangePhone devices, enters sticky immersive
        // mode.
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                toolbar.setVisibility(View.VISIBLE);
                //显示虚拟按键
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, so this clears every system UI flag the landscape branch set.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                //竖屏
                //设置view的布局，宽高
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height is width × 9 / 16, truncated. For example, a width of 1080 gives 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toolbar.setVisibility(View.GONE);
                //隐藏虚拟按键
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                //横屏
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and sets it to null so later callbacks skip it. It also cancels the
        // shared dialog and the SMS countdown, all before super.onDestroy.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // The && only calls super when the player view returns true, and the key counts as
            // handled only when both return true.
            return mAliyunVodPlayerView.onKeyDown(keyCode, event) && super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 给底部虚拟按键部分添加一个沉浸式模式
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the layout whenever focus changes, such as after a dialog closes, so the
        // landscape fullscreen flags are set again.
        updatePlayerViewMode();
    }
    /**
     * Cooldown for the quiz submit button: it stays disabled while ticking, with the seconds left
     * shown beside it, and is re-enabled when the countdown ends.
     */
    class TimeOKCount extends CountDownTimer {
        private View btnOk;
        private TextView time_count_tv;
        public TimeOKCount(long millisInFuture, long countDownInterval,View btnOk,TextView time_count_tv) {
            super(millisInFuture, countDownInterval);
            this.btnOk=btnOk;
            this.time_count_tv=time_count_tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnOk.setEnabled(false);
            // Seconds are whole-number millisUntilFinished / 1000. For example, 2400 ms left shows
            // "(2秒)".
            time_count_tv.setText("("+millisUntilFinished / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            btnOk.setEnabled(true);
            time_count_tv.setText("");
            this.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so camera or gallery results reach takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Caps output at 500 × 1024 = 512000 bytes and the longer side at 800 pixels. The 800 is the
     * larger of the equal width and height. Raw-file keeping and pixel compression are on, quality
     * compression is off, and a progress bar is shown while compressing.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 500 * 1024;
        int width = 800;
        int height = 800;
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(enableRawFile).create();
        config.enablePixelCompress(true);
        config.enableQualityCompress(false);
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {

        // Uses the library's own gallery and has it correct the image's rotation.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        builder.setWithOwnGallery(true);

        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void uploadTime(int studyEdMinute){

    }
    /**
     * Static so it holds no implicit reference to the activity. The weak reference lets a
     * destroyed activity be collected, and the callback is then dropped.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<AliyunVideoActivity> activityWeakReference;

        public MyPrepareListener(AliyunVideoActivity activity) {
            activityWeakReference = new WeakReference<AliyunVideoActivity>(activity);
        }

        @Override
        public void onPrepared() {
            AliyunVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Same weak-reference forwarding as above, used for completion so the stop-report or quiz flow
     * runs only while the activity is still reachable.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunVideoActivity> activityWeakReference;

        public MyCompletionListener(AliyunVideoActivity activity) {
            activityWeakReference = new WeakReference<AliyunVideoActivity>(activity);
        }

        @Override
        public void onCompletion() {
            AliyunVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }

        }
    }

    /**
     * Forwards each info event, including the current-position reports that drive progress
     * uploads, to the activity if it still exists.
     */
    private static class MyOnInfoListener implements IPlayer.OnInfoListener {

        private WeakReference<AliyunVideoActivity> weakReference;

        public MyOnInfoListener(AliyunVideoActivity activity) {
            weakReference = new WeakReference<AliyunVideoActivity>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AliyunVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onInfo(infoBean);
            }
        }
    }
}
