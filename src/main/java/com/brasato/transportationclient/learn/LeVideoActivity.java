/*
 * Plays one course video and gates both its start and its completion behind checks driven by the
 * server. play asks the server to start; the returned check value either starts the player at once
 * or first demands an SMS code or an uploaded face photo in a dialog that cannot be cancelled.
 * When the player reports completion, the activity either reports the stop to the server at once
 * or first shows a question fetched from the server, and only a correct answer leads on to the
 * stop report. The shared dialog field always holds the current prompt, and each new prompt
 * dismisses the previous one. Photo capture runs through the TakePhoto library, and this activity
 * forwards the library's lifecycle, result and permission callbacks to it.
 */
package com.brasato.transportationclient.learn;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.brasato.transportationclient.learn.bean.GetMobileNumBean;
import com.brasato.transportationclient.learn.bean.PlayVideoBean;
import com.brasato.transportationclient.learn.bean.TiMuByIdBean;
import com.brasato.transportationclient.learn.biz.TimeMessage;
import com.brasato.transportationclient.login.biz.TimeCountLogin;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilStr;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;
import com.brasato.transportationclient.util.photoview.log.LogManager;
import com.brasato.transportationclient.vedio.utils.VideoLayoutParams;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements TakeResultListener so TakePhoto reports capture outcomes to takeSuccess, takeFail and
 * takeCancel. Implements InvokeListener so the proxied TakePhoto calls invoke for a permission
 * check before each capture.
 */
public class LeVideoActivity extends BaseActivity implements  TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Every server request made by this screen goes through this controller, which is created in
     * initView.
     */
    private StudyController controller;
    /**
     * Declared as the SDK interface, but doPlayCompletion casts it to UIVodVideoView, so initView
     * must keep creating that class.
     */
    private IMediaDataVideoView videoView;
    /**
     * Read from the "bean" extra and passed to every controller call; its getUrl value becomes the
     * vuid in getBundle.
     */
    private GetContinueStudyByBigIdBean.ResultBean dataBean;
    private int id;
    private String url;
    /**
     * backDialog is the leave-confirmation dialog, built once in intNotice and reused after that.
     * dialog is whichever check or question prompt is current, and initDialog replaces it each
     * time.
     */
    private Dialog backDialog,dialog;
    /**
     * Non-null only after at least one SMS request has succeeded; the OK handler of the SMS dialog
     * rejects input while it is null.
     */
    private GetMobileNumBean getMobileNumBean;
    /**
     * startPlayTime is stamped when a source is set in startPlay, and endPlayTime is stamped when
     * playback completes.
     */
    private long startPlayTime, endPlayTime;

    /**
     * Started in onResume and cancelled in onPause, but only when loginType is 1 and the field is
     * non-null.
     */
    private TimeCountLogin timeCountLogin;
    /**
     * Countdown for the SMS resend label, 60 000 ms in 1 000 ms ticks. It is replaced each time
     * the SMS dialog opens, and onDestroy cancels the latest one.
     */
    private TimeMessage timeCount;

    //上传照片所用
    private ImageView iv_head;
    /**
     * Created lazily, so read it through getTakePhoto rather than directly, because the field is
     * null before the first call.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when invoke gets WAIT, so that onRequestPermissionsResult can resume the pending
     * capture after the user answers.
     */
    private InvokeParam invokeParam;
    private Bitmap bitmapPhoto;
    private Uri photoUri;
    private File photoFile;
    private String photoPath;

    /**
     * Replaced with the player's own rate map in onGetVideoRateList.
     */
    LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();

    private final int cameraRequestCode = 3;
    private int listIndex = 0;

    //是否做题   1 做题  0 不做题
    private int isZuoTi = 1;
    /**
     * Set to A, B or C by an option click just before judgeAnswer compares it with the answer;
     * showRightAnswer resets it to "".
     */
    private String ABCD = "0";//用来判断选中的答案
    /**
     * Keeps the result of the last judgeAnswer call; the OK button of the three-option question
     * reads it, and it is false before any answer.
     */
    private boolean answerIsRight ;//答题是否正确

    /**
     * Empty means no photo has been taken. Each photo dialog clears it, and takeSuccess fills it
     * with the encoded compressed image.
     */
    private String base64Str = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format and keep-screen-on flag are set before the content view, so the screen
        // stays on during playback.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // TakePhoto gets onCreate before super so it can restore the state it saved in
        // onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_le_study);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        // Must run last, because play uses the videoView and controller that initView creates.
        getIntentData();
    }

    private void initToolbar() {
        //设置toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls depend on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("交通培训");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // The player view is created in code and added to the layout container at a size worked
        // out for a 16:9 ratio.
        videoView = new UIVodVideoView(this);
        // Registering the listener before any source is set makes sure the completion event
        // reaches handlePlayerEvent.
        videoView.setVideoViewListener(mVideoViewListener);
        RelativeLayout container = (RelativeLayout) findViewById(R.id.study_videoContainer);
        container.addView((View) videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));

        controller = new StudyController(this);
    }

    private void getIntentData() {
        // The launching intent must carry an extras bundle with "bean", "id" and "url"; without
        // extras, getExtras returns null and these calls throw.
        dataBean = (GetContinueStudyByBigIdBean.ResultBean) getIntent().getExtras().getSerializable("bean");
        id = getIntent().getExtras().getInt("id");
        url = getIntent().getExtras().getString("url");
        play();
    }

    /**
     * Shows view as the new current prompt. It is not cancelable, so the back key cannot close it,
     * and its tv_cancel view always leads to the leave confirmation in intNotice. Every layout
     * passed in must therefore contain R.id.tv_cancel.
     */
    private void initDialog(View view) {
        dialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
        dialog.show();
        dialog.getWindow().setContentView(view);//必须放在show下面
        dialog.setCancelable(false);
        View tv_queren = view.findViewById(R.id.tv_cancel);
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intNotice();
            }
        });
    }

    private void intNotice() {
        // Hides the current prompt while the confirmation is showing; the cancel button below
        // shows it again.
        if (dialog != null)
            dialog.dismiss();
        // After the first call the same confirmation dialog is shown again instead of being
        // inflated a second time.
        if (backDialog != null) {
            backDialog.show();
            return;
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);
        ((TextView) view.findViewById(R.id.update_ad_tv_title)).setText("提示");
        ((TextView) view.findViewById(R.id.update_ad_tv_content)).setText("学习过程中不做验证将无法记录学时\n是否继续");
        final View ad_btn_ok = view.findViewById(R.id.update_ad_btn_ok);
        final View ad_btn_cancel = view.findViewById(R.id.update_ad_btn_cancel);
        // Confirming leaves the screen without a verification, which the content text warns means
        // no study time is recorded.
        ad_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                finishAnim();
            }
        });
        ad_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                // Shows dialog as it stands when clicked, which is the prompt that was hidden when
                // the confirmation opened.
                dialog.show();
            }
        });
        backDialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
        backDialog.setCancelable(false);
        backDialog.show();
        backDialog.getWindow().setContentView(view);//必须放在show下面
    }

    /**
     * Pauses the player and asks the start endpoint whether a check is needed; startDoCheck acts
     * on the PlayVideoBean that comes back.
     */
    private void play() {
        if (dialog != null)
            dialog.dismiss();
        videoView.onPause();
        showLoadDialog("请稍候...");
        controller.networkStartOrStopPlayVideo(dataBean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                startDoCheck((PlayVideoBean) result);
                // Kept for the completion event, which uses it to decide whether to show a
                // question.
                isZuoTi = ((PlayVideoBean) result).getIsZuoTi();
            }
        });
    }

    /**
     * A check of 0 starts playback directly, 1 opens the SMS dialog and 2 opens the photo dialog.
     * Any other value leaves the player paused with no prompt.
     */
    private void startDoCheck(PlayVideoBean bean) {
        switch (bean.getCheck()) {
            case 0:
                startPlay();
                break;
            case 1:
                videoView.onPause();
                intNoticeMessage();
                break;
            case 2:
                videoView.onPause();
                intNoticePhoto();
                break;
        }
    }

    /*** 开始播放视频 */
    private void startPlay() {
        showToast("正在跳转...");
        // The reset clears any earlier source before the new data source is set, so a check that
        // passes mid-session starts cleanly.
        videoView.resetPlayer();// 重置播放器
        videoView.setDataSource(getBundle(listIndex));
        startPlayTime = new Date().getTime();
    }

    /*** 视频源设置  */
    private Bundle getBundle(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("pu", "");
        bundle.putInt("playMode", 10000);
        bundle.putString("uuid", "YOUR_LECLOUD_UUID");
        bundle.putString("vuid", dataBean.getUrl());
        Log.e("videoActivity", "url --- " + dataBean.getUrl());
        return bundle;
    }

    /**
     * Locks a button for a fixed time and shows the seconds left beside it. With 3000 ms and 1000
     * ms ticks, the label counts down in whole seconds, because integer division truncates: 2 400
     * ms left shows "(2秒)".
     */
    class TimeOKCount extends CountDownTimer {
        private View btnOk;
        private TextView time_count_tv;

        public TimeOKCount(long millisInFuture, long countDownInterval, View btnOk, TextView time_count_tv) {
            super(millisInFuture, countDownInterval);
            this.btnOk = btnOk;
            this.time_count_tv = time_count_tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so it stays locked even if something
            // re-enables it during the countdown.
            btnOk.setEnabled(false);
            time_count_tv.setText("(" + millisUntilFinished / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            // Unlocks the button and clears the label when time runs out.
            btnOk.setEnabled(true);
            time_count_tv.setText("");
            cancel();
        }
    }

    /**
     * Opens the SMS check. It requests a code right away and starts the 60-second resend
     * countdown; tapping the resend label requests a new code, restarts the countdown and clears
     * the input. Playback starts only after the server accepts the entered code.
     */
    private void intNoticeMessage() {
        if (dialog != null)
            dialog.dismiss();
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_message, null);
        initDialog(view);
        final EditText edtInput = ((EditText) view.findViewById(R.id.message_edt_input));
        final  TextView tv_mobileNum = ((TextView) view.findViewById(R.id.message_tv_phone));
        final TextView  message_tv_chong_fa = ((TextView) view.findViewById(R.id.message_tv_chong_fa));
        // Each opening creates a new countdown bound to this dialog's resend label and stores it
        // in timeCount, so onDestroy cancels the latest one.
        timeCount = new TimeMessage(this, 60000, 1000, message_tv_chong_fa);
        message_tv_chong_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMobileNum();
                timeCount.start();
                edtInput.setText("");
            }
        });
        final View ad_btn_ok = view.findViewById(R.id.message_ad_btn_ok);
        final TextView tv_ok = (TextView) view.findViewById(R.id.message_ad_tv_ok);
        ImageView message_iv_clear = (ImageView) view.findViewById(R.id.message_iv_clear);
         // The empty-string prefix turns the stored mobile value into text for the label.
         tv_mobileNum .setText(""+BaseApplication.application.personInformationEntity.getResult().getMobile());
        // Clearing this flag must happen after initDialog has shown the dialog, because that is
        // when dialog refers to this prompt's window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//解决Dialog EditText键盘无法弹出的问题
        Tools.ClearEditText(edtInput,message_iv_clear);
        // A loading message is shown before the first request; getMobileNum then shows its own
        // loading dialog as well.
        showLoadDialog("验证短信已发送,注意查收...");
        getMobileNum();

        timeCount.start();
        ad_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                判断手机验证码是否输入正确

                if (TextUtils.isEmpty(edtInput.getText().toString())){
                    UtilToast.t("请输入短信验证码");
                    return;
                }
                // The server checks the code; without a requested code there is nothing to check.
                if (getMobileNumBean == null){UtilToast.t("验证码错误");return;}

                if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                    // The prompt is hidden while the code is submitted; on failure datafail shows
                    // it again.
                    dialog.dismiss();
                    showLoadDialog("正在提交验证码" + edtInput.getText().toString());
                    controller.checkMobileNum("" + edtInput.getText().toString(), dataBean, new BaseResultListener(mActivity) {

                        @Override
                         public void onFailure(BaseResult result) {
                            // A rejected code is cleared, because datafail also requests a new
                            // code, which makes the old one stale.
                            edtInput.setText("");
                            datafail(result);
                        }

                        @Override
                        public void onSuccess(BaseResult result) {
                            super.onSuccess(result);
                            startPlay();
                        }
                    });

                } else {
                    if (UtilCommon.isFastDoubleClick())
                        return;
                    showToast("请输入短信验证码");
                    return;
                }
            }
        });
    }
    /**
     * Removes the loading dialog and shows the server's error, or a generic network message when
     * result is null. The runnable handed to UtilToast.d shows the SMS prompt again and requests a
     * fresh code.
     */
    private void datafail(BaseResult result){
        removeLoadDialog();
        if (result!=null){
            UtilToast.d(mActivity, result.getError(), false, new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    getMobileNum();
                }
            });
        }else {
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
     * Asks the server to send a code. On success the response is stored in getMobileNumBean, which
     * unlocks the OK check. On failure the error is shown and the previous getMobileNumBean,
     * possibly null, is kept.
     */
    private void getMobileNum() {
          showLoadDialog();
        controller.getMobileNum(new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                getMobileNumBean = ((GetMobileNumBean) result);
                showToast("短信已发送,请输入最新的短信验证码...");
            }
            @Override
            public void onFailure(BaseResult result) {
                removeLoadDialog();
                if (result!=null){
                showToast(result.getError());
                }else{
                UtilToast.t("网络服务异常");
                }
            }
        });
    }
    /**
     * Opens the photo check. It resets the preview and base64Str so a photo from an earlier
     * attempt cannot be sent again; tapping the preview or the selfie button opens the camera, and
     * OK uploads the encoded photo.
     */
    private void intNoticePhoto() {
        if (dialog != null){
            dialog.dismiss();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_photo, null);
        initDialog(view);
        final View ad_btn_Selfie = view.findViewById(R.id.photo_ad_btn_Selfie);
        iv_head = ((ImageView) view.findViewById(R.id.photo_ad_tv_content));
        iv_head.setImageResource(R.mipmap.default_image);
        base64Str = "";
        final View ad_btn_ok = view.findViewById(R.id.photo_ad_btn_ok);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.judgePermisson returns false for storage, the click ends
                // without an upload.
                if(!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE"))return;
                if (UtilStr.isEmpty(base64Str)) {
                    showToast("请拍摄一张人脸照片");
                    return;
                }
                // The size shown is the Base64 text length divided by 1000, not the file size. For
                // example, 150 000 characters show "150KB", which is about a third more than the
                // JPEG's real bytes.
                showLoadDialog("图片大小:" + (base64Str.length()) / 1000 + "KB,正在上传照片...");
                showToast("图片大小:" + (base64Str.length()) / 1000 + "KB,正在上传照片...");
                controller.addYanZhengPhoto(base64Str, dataBean, new BaseResultListener(mActivity) {

                    @Override
                    public void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        // Only an accepted photo closes the prompt and starts playback.
                        dialog.dismiss();
                        startPlay();
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        // A rejected upload rebuilds the dialog with an empty photo, so the user
                        // must take a new one before trying again.
                        intNoticePhoto();
                        super.onFailure(result);
                    }
                });
            }
        };
        View.OnClickListener takePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilCommon.isFastDoubleClick())
                    return;
                // Type 0 makes getPhoto capture from the camera rather than the gallery.
                getPhoto(0, getTakePhoto());
            }
        };

        ad_btn_ok.setOnClickListener(okListener);
        iv_head.setOnClickListener(takePhotoListener);
        ad_btn_Selfie.setOnClickListener(takePhotoListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView == null) {
            return;
        }
        // The player resumes only when no prompt is visible, so coming back to the app during a
        // check does not start the video behind the dialog.
        if(dialog == null||!dialog.isShowing()){
            videoView.onResume();
        }
        if (BaseApplication.application.loginType == 1 && timeCountLogin != null) {
            timeCountLogin.start();
        }
    }

    @Override
    protected void onPause() {
        // The player is always paused when the screen leaves the foreground; onResume decides
        // whether to start it again.
        super.onPause();
        if (videoView != null)
            videoView.onPause();
        if (BaseApplication.application.loginType == 1 && timeCountLogin != null) {
            timeCountLogin.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The player is released and its listener removed, so late SDK callbacks no longer
            // reach this destroyed activity.
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
        if (dialog != null) {
            // Cancelling the open prompt avoids leaking its window after the activity is gone.
            dialog.cancel();
            dialog = null;
        }
        if (timeCount != null) {
            // Stops the resend countdown so it no longer updates a view whose dialog has been
            // closed.
            timeCount.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            // The player is told about the change so it can switch its own full-screen layout,
            // while the toolbar shows only in portrait.
            videoView.onConfigurationChanged(newConfig);
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    VideoViewListener mVideoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            Log.d("VideoActivity", "event=====" + event);
            // Every player event goes to both handlers, and each one reacts only to the codes it
            // knows.
            handleVideoInfoEvent(event, bundle);
            handlePlayerEvent(event, bundle);
        }

        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> rateList) {
            String defultUrl = "";
            rateMap = rateList;
            Iterator<Map.Entry<String, String>> entries = rateMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                if (entry.getValue().equals("高清")) {
                    defultUrl = entry.getKey();
                    return defultUrl;
                }
            }
            return defultUrl;
        }
    };

    /**
     * Handles player events. Code 202 marks completion and moves on to a question or the stop
     * report, code 208 calls onStart, and code 206 reads status_code without acting on it.
     */
    private void handlePlayerEvent(int event, Bundle bundle) {
        switch (event) {
            case 202:
                Toast.makeText(this, "播放完成", Toast.LENGTH_LONG).show();
                endPlayTime = new Date().getTime();
                // With isZuoTi 0 the question is skipped and the stop is reported at once.
                if (isZuoTi == 0) {
                    doPlayCompletion();
                } else {
                    doQuestion();
                }
                break;
            case 206:
                int code = bundle.getInt("status_code");
                break;
            case 208: {
                if (videoView != null)
                    videoView.onStart();
            }
            break;
        }
    }

    /**
     * Reports the end of playback to the stop endpoint. A jieye of 0 or 1 shows the server message
     * and then closes the screen; 2 shows it, then opens ExaminationActivity and closes the
     * screen. Any other value does nothing further.
     */
    private void doPlayCompletion() {
        if (dialog != null)
            dialog.dismiss();
        // Full screen is left first, so the following dialogs appear in portrait. The cast depends
        // on initView having created a UIVodVideoView.
        if (((UIVodVideoView) videoView).letvVodUICon.isFullScreen()) {
            ((UIVodVideoView) videoView).letvVodUICon.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, (UIVodVideoView) videoView);
        }
        showToast("播放结束");
        controller.networkStartOrStopPlayVideo(dataBean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);

                PlayVideoBean endBean = (PlayVideoBean) result;
                if (dialog != null)
                    dialog.dismiss();
                if(endBean.getJieye() == 1 || endBean.getJieye() == 0){
                    UtilToast.d(mActivity, endBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }
                if(endBean.getJieye() == 2){
                    UtilToast.d(LeVideoActivity.this, endBean.getResult(), false, new Runnable() {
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
     * Fetches a question for dataBean. Users with loginType 2, 4, 5 or 6 get the typed single,
     * true/false or multi-choice dialog, and all others get the three-option dialog. The
     * three-option dialog calls this again after a wrong answer.
     */
    private void doQuestion() {
        controller.networkTiMuById(dataBean, new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                if(BaseApplication.application.loginType == 4
                        ||BaseApplication.application.loginType == 5
                        ||BaseApplication.application.loginType == 6
                        ||BaseApplication.application.loginType == 2)
                    intJlyNoticeQuestion((TiMuByIdBean) result);
                else
                    intNoticeQuestion((TiMuByIdBean) result);
            }
        });
    }

    //三选一的选择题
    private void intNoticeQuestion(final TiMuByIdBean tiMuByIdBean) {
        if (dialog != null)
            dialog.dismiss();
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_question, null);
        initDialog(view);
        final TextView tvOk = ((TextView) view.findViewById(R.id.question_ad_tv_ok));
        final View btnOk = view.findViewById(R.id.question_ad_btn_ok);
        TextView tv_content = ((TextView) view.findViewById(R.id.exam_tv_content));
        TextView time_count_tv = ((TextView) view.findViewById(R.id.time_count_tv));
        // After each OK click the button stays locked for 3 seconds, with the seconds shown in
        // time_count_tv.
        final TimeOKCount timeOKCount = new TimeOKCount(3000, 1000, btnOk,time_count_tv);
        // 选择题的选项
        final View exam_rl_A = view.findViewById(R.id.exam_rl_A);
        final View exam_rl_B = view.findViewById(R.id.exam_rl_B);
        final View exam_rl_C = view.findViewById(R.id.exam_rl_C);
        final Button exam_btn_A = ((Button) view.findViewById(R.id.exam_btn_A));
        final Button exam_btn_B = ((Button) view.findViewById(R.id.exam_btn_B));
        final Button exam_btn_C = ((Button) view.findViewById(R.id.exam_btn_C));
        final TextView exam_tv_A = ((TextView) view.findViewById(R.id.exam_tv_A));
        final TextView exam_tv_B = ((TextView) view.findViewById(R.id.exam_tv_B));
        final TextView exam_tv_C = ((TextView) view.findViewById(R.id.exam_tv_C));
        tv_content.setText("" + tiMuByIdBean.getTitle());
        exam_tv_A.setText("" + tiMuByIdBean.getA());
        exam_tv_B.setText("" + tiMuByIdBean.getB());
        exam_tv_C.setText("" + tiMuByIdBean.getC());

        exam_rl_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ABCD has to be set before judgeAnswer, which compares it with the expected
                // answer.
                ABCD = "A";
                //防止重复作答
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                //判断答案对错
                judgeAnswer(tiMuByIdBean, exam_btn_A, exam_tv_A, tvOk);
                //显示正确答案
                showRightAnswer(tiMuByIdBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });
        exam_rl_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCD = "B";
                //防止重复作答
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                //判断答案对错
                judgeAnswer(tiMuByIdBean, exam_btn_B, exam_tv_B, tvOk);
                //显示正确答案
                showRightAnswer(tiMuByIdBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });

        exam_rl_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCD = "C";
                //防止重复作答
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                //判断答案对错
                judgeAnswer(tiMuByIdBean, exam_btn_C, exam_tv_C, tvOk);
                //显示正确答案
                showRightAnswer(tiMuByIdBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock starts before the branch, so a second tap during the next request is
                // blocked.
                timeOKCount.start();
                if(!answerIsRight ){
                    doQuestion();
                }else {
                    doPlayCompletion();
                }

            }
        });
    }
    //单选、判断、多选题
    private void intJlyNoticeQuestion(final TiMuByIdBean tiMuByIdBean) {
        if (dialog != null)
            dialog.dismiss();
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_jly_question, null);
        initDialog(view);
        TextView tv_content = ((TextView) view.findViewById(R.id.exam_tv_content));
        ImageView iv_images = (ImageView) view.findViewById(R.id.iv_timu_images);
        //单选
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final RadioButton radioButtonA = (RadioButton) view.findViewById(R.id.radioButtonA);
        final RadioButton radioButtonB = (RadioButton) view.findViewById(R.id.radioButtonB);
        final RadioButton radioButtonC = (RadioButton) view.findViewById(R.id.radioButtonC);
        final RadioButton radioButtonD = (RadioButton) view.findViewById(R.id.radioButtonD);
        //多选
        LinearLayout ll_checkBox = (LinearLayout) view.findViewById(R.id.ll_checkBox);
        final CheckBox checkBoxA = (CheckBox) view.findViewById(R.id.checkBoxA);
        final CheckBox checkBoxB = (CheckBox) view.findViewById(R.id.checkBoxB);
        final CheckBox checkBoxC = (CheckBox) view.findViewById(R.id.checkBoxC);
        final CheckBox checkBoxD = (CheckBox) view.findViewById(R.id.checkBoxD);

        final View btnOk = view.findViewById(R.id.question_ad_btn_ok);
        TextView time_count_tv = ((TextView) view.findViewById(R.id.time_count_tv));
        final TimeOKCount timeOKCount = new TimeOKCount(3000, 1000, btnOk,time_count_tv);
        //显示内容
        if (tiMuByIdBean != null){
            // The title prefix follows getStates, and any value other than 1, 2 or 3 is labelled
            // as other.
            if (tiMuByIdBean.getStates().equals("1"))
                tv_content.setText("(单选)"+tiMuByIdBean.getTitle());
            else if (tiMuByIdBean.getStates().equals("2"))
                tv_content.setText("(判断)"+tiMuByIdBean.getTitle());
            else if (tiMuByIdBean.getStates().equals("3"))
                tv_content.setText("(多选)"+tiMuByIdBean.getTitle());
            else
                tv_content.setText("(其他)"+tiMuByIdBean.getTitle());
        }
        //显示图片(只有有图片的情况才展示出来)
        if (tiMuByIdBean != null) {
            // An images value of "" or "0" means there is no image, so the view is hidden.
            if (tiMuByIdBean.getImages().equals("") || tiMuByIdBean.getImages().equals("0")) {
                iv_images.setVisibility(View.GONE);
            } else {
                iv_images.setVisibility(View.VISIBLE);
                // The same server URL, AppData.getIPPort plus "page/" plus the image name, is used
                // for the thumbnail and for the full-screen viewer opened on tap.
                Tools.imageLoader(iv_images, AppData.getIPPort() + "page/" + tiMuByIdBean.getImages());
                iv_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPhotoView.imageBrower(LeVideoActivity.this, AppData.getIPPort() + "page/" + tiMuByIdBean.getImages());
                    }
                });
            }
        }
        //显示单选多选判断
        if(tiMuByIdBean != null){
            // Options with empty text are hidden, so a question with only A to C shows three radio
            // buttons.
            if (tiMuByIdBean.getStates().equals("1")){//单选
                radioGroup.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(tiMuByIdBean.getA())){
                    radioButtonA.setVisibility(View.VISIBLE);
                    radioButtonA.setText(tiMuByIdBean.getA());
                }else{
                    radioButtonA.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getB())){
                    radioButtonB.setVisibility(View.VISIBLE);
                    radioButtonB.setText(tiMuByIdBean.getB());
                }else{
                    radioButtonB.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getC())){
                    radioButtonC.setVisibility(View.VISIBLE);
                    radioButtonC.setText(tiMuByIdBean.getC());
                }else{
                    radioButtonC.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getD())){
                    radioButtonD.setVisibility(View.VISIBLE);
                    radioButtonD.setText(tiMuByIdBean.getD());
                }else{
                    radioButtonD.setVisibility(View.GONE);
                }
                // Clearing the group makes sure no option starts out selected.
                radioGroup.clearCheck();//清空选项
                ll_checkBox.setVisibility(View.GONE);
            }else if (tiMuByIdBean.getStates().equals("2")){//判断
                // True/false always shows A and B, even when their text is empty, and hides C and
                // D.
                radioGroup.setVisibility(View.VISIBLE);
                radioButtonA.setVisibility(View.VISIBLE);
                radioButtonA.setText(tiMuByIdBean.getA());
                radioButtonB.setVisibility(View.VISIBLE);
                radioButtonB.setText(tiMuByIdBean.getB());
                radioButtonC.setVisibility(View.GONE);
                radioButtonD.setVisibility(View.GONE);
                radioGroup.clearCheck();//清空选项
                ll_checkBox.setVisibility(View.GONE);
            }else if (tiMuByIdBean.getStates().equals("3")){//多选
                radioGroup.setVisibility(View.GONE);
                ll_checkBox.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(tiMuByIdBean.getA())){
                    checkBoxA.setVisibility(View.VISIBLE);
                    checkBoxA.setText(tiMuByIdBean.getA());
                }else{
                    checkBoxA.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getB())){
                    checkBoxB.setVisibility(View.VISIBLE);
                    checkBoxB.setText(tiMuByIdBean.getB());
                }else{
                    checkBoxB.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getC())){
                    checkBoxC.setVisibility(View.VISIBLE);
                    checkBoxC.setText(tiMuByIdBean.getC());
                }else{
                    checkBoxC.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tiMuByIdBean.getD())){
                    checkBoxD.setVisibility(View.VISIBLE);
                    checkBoxD.setText(tiMuByIdBean.getD());
                }else{
                    checkBoxD.setVisibility(View.GONE);
                }
                // Every box starts unchecked, so the answer string reflects only what the user
                // ticks.
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                checkBoxD.setChecked(false);
            }

        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOKCount.start();
                if (tiMuByIdBean != null){
                    if (tiMuByIdBean.getStates().equals("1")) {//单选
                        // Takes the first checked option in A to D order, giving "" when nothing
                        // is selected.
                        String answer = radioButtonA.isChecked()?"A":radioButtonB.isChecked()?"B":radioButtonC.isChecked()?"C":radioButtonD.isChecked()?"D":"";
                        if (answer.equals(tiMuByIdBean.getAnswer()))
                            doPlayCompletion();
                        else
                            UtilToast.t("答案不正确，请重新选择!");
                    }else if (tiMuByIdBean.getStates().equals("2")) {//判断
                        String answer = radioButtonA.isChecked()?"A":radioButtonB.isChecked()?"B":"";
                        if (answer.equals(tiMuByIdBean.getAnswer()))
                            doPlayCompletion();
                        else
                            UtilToast.t("答案不正确，请重新选择!");
                    }else if (tiMuByIdBean.getStates().equals("3")){//多选
                        // Letters are appended in fixed A to D order, so ticking C and A gives
                        // "AC"; getAnswer must list letters in that same order to match.
                        String answer = "";
                        if(checkBoxA.isChecked())
                            answer = answer + "A";
                        if(checkBoxB.isChecked())
                            answer = answer + "B";
                        if(checkBoxC.isChecked())
                            answer = answer + "C";
                        if(checkBoxD.isChecked())
                            answer = answer + "D";
                        if (answer.equals(tiMuByIdBean.getAnswer()))
                            doPlayCompletion();
                        else
                            UtilToast.t("答案不正确，请重新选择!");

                    }

                }
            }
        });
    }
    /**
     * Disables all three option rows so the first choice cannot be changed.
     */
    private void  setEnabled(View one , View two, View three){
        one.setEnabled(false);
        two.setEnabled(false);
        three.setEnabled(false);
    }

//    答案是否正确
    private void judgeAnswer(TiMuByIdBean tiMuByIdBean, Button exam_btn, TextView exam_tv, TextView tvOk){
        if (tiMuByIdBean.getAnswer().equals(ABCD)) {
            changeButtonRightState(exam_btn, exam_tv);
            showToast("选择正确");
            answerIsRight = true;
            tvOk.setText("完成,并跳转到未观看视频");
        }else{
            changeButtonWrrorState(exam_btn, exam_tv);
            showToast("选择错误");
            answerIsRight = false;
            tvOk.setText("点击重新做题");
        }
    }
    //显示正确答案
    private  void showRightAnswer(TiMuByIdBean tiMuByIdBean, Button exam_btn_A, TextView exam_tv_A, Button exam_btn_B, TextView exam_tv_B, Button exam_btn_C, TextView exam_tv_C){
        if (tiMuByIdBean.getAnswer().equals("A")) {
            changeButtonRightState(exam_btn_A, exam_tv_A);
        } else if (tiMuByIdBean.getAnswer().equals("B")) {
            changeButtonRightState(exam_btn_B, exam_tv_B);
        } else if (tiMuByIdBean.getAnswer().equals("C")) {
            changeButtonRightState(exam_btn_C, exam_tv_C);
        }
        ABCD = "";
    }

    /**
     * Marks an option as correct with a white label on the right-answer background and green text.
     */
    public void changeButtonRightState(Button exam_btn, TextView exam_tv) {
        exam_btn.setTextColor(getResources().getColor(R.color.white));
        exam_btn.setBackgroundResource(R.mipmap.exam_answer_right);
        exam_tv.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Marks an option as wrong with a white label on the wrong-answer background and red text.
     */
    public void changeButtonWrrorState(Button exam_btn, TextView exam_tv) {
        exam_btn.setTextColor(getResources().getColor(R.color.white));
        exam_btn.setBackgroundResource(R.mipmap.exam_answer_wrong);
        exam_tv.setTextColor(getResources().getColor(R.color.red));
    }

    private void handleVideoInfoEvent(int event, Bundle bundle) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own state, which onCreate hands back to it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera and gallery results go to TakePhoto, which then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 拍照（type 为 0）或从相册选择照片
     *
     * @param type
     */
    private void getPhoto(final int type, TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        //压缩相关
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        if (type == 0) {
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        // result.getImage().getOriginalPath()为原图的路径
        // result.getImage().getCompressPath()为压缩后图片的路径
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Glide loading is posted to the UI thread, because takeSuccess may run on a
                // different thread.
                Glide.with(LeVideoActivity.this).load(new File(result.getImage().getCompressPath()))
                        .into(iv_head);
            }

        });
                    // This encoding feeds the upload in intNoticePhoto; until it is set, OK there
                    // asks for a photo.
                    base64Str= UtilStr.file2Base64(result.getImage().getCompressPath());
                    new File(result.getImage().getCompressPath());
                    new File(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure is only logged, and the dialog keeps whatever photo it had before, or none.
        LogManager.getLogger().e("VideoActivity", "takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        // Cancelling is only logged, and base64Str stays unchanged.
        LogManager.getLogger().e("VideoActivity", "takeCancel");
    }

    /**
     * 将权限请求结果转发给 TakePhoto 的 PermissionManager
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The saved invokeParam, stored by invoke, lets the library carry on with the capture that
        // was waiting for this permission answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks the library to check the permissions the requested method needs; WAIT means a
        // request is pending, so the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Builds a single TakePhoto on first use, wrapped by TakePhotoInvocationHandler so that each
     * call goes through invoke for a permission check first. Later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /**
     * 压缩图片
     */
    private void configCompress(TakePhoto takePhoto) {
        // The size limit is 500 × 1024 = 512 000 bytes, and the longest edge is capped at the
        // larger of width and height, here 800 pixels.
        int maxSize = 500 * 1024;
        int width = 800;
        int height = 800;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        // Pixel compression is on and quality compression is off; enableReserveRaw set above keeps
        // the original file beside the compressed one.
        config.enablePixelCompress(true);
        config.enableQualityCompress(false);
        takePhoto.onEnableCompress(config, true);
    }


    /**
     * 拍照的时候，配置一些参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Turns on the library's own gallery and its image-correction option for every capture.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
