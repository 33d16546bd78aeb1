/*
 * Runs one study unit. It takes a list of lesson items from the starting intent, shows them in a
 * list and auto-plays the first unfinished video on a player view, except for login types 6 and 2.
 * Before playing, it asks the server to start the item, and the returned check value chooses one
 * of three paths: play at once, verify an SMS code, or upload a selfie. When playback completes,
 * it may show a quiz first. It then sends a stop request, and the returned jieye value ends the
 * unit, opens the exam screen, or reloads the list and moves to the next item. The fields list,
 * bean, listIndex, dialog and base64Str are shared state that every step reads, so each step
 * depends on the one before it having set them.
 */
package com.brasato.transportationclient.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.NetworkManager.StopPlayVideoResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.Contronller.StudyController;
import com.brasato.transportationclient.learn.adapter.StudyAdapter;
import com.brasato.transportationclient.learn.bean.GetMobileNumBean;
import com.brasato.transportationclient.learn.bean.PlayVideoBean;
import com.brasato.transportationclient.learn.bean.TiMuByIdBean;
import com.brasato.transportationclient.learn.biz.TimeMessage;
import com.brasato.transportationclient.login.biz.TimeCountLogin;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilSps;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 视频学习界面
 */
public class VideoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Endpoint passed in the intent extras; networkContinueStudy posts to it to reload the item
     * list after an item is finished.
     */
    private String url;

    /**
     * List of lesson items; StudyAdapter highlights the row whose index it is given through its
     * check field.
     */
    @BindView(R.id.study_listview)
    ListView lsv;

    /**
     * Anchor view for the double-back Snackbar shown in onKeyDown.
     */
    @BindView(R.id.stu_ac_tv_row)
    View stuAcTvRow;

    /**
     * Unit id from the intent, sent to the server as "bigId" when the list is reloaded.
     */
    private int id;

    /**
     * Wraps the start/stop, SMS, photo and question requests; created in initView before any of
     * them can be called.
     */
    private StudyController controller;

    /**
     * Current items of the unit, replaced wholesale on every reload; the indices in listIndex,
     * play, seeFile and getBundle all refer to this list.
     */
    private List<GetContinueStudyByBigIdBean.ResultBean> list;

    /**
     * Built once in getIntentData; after a reload it is refreshed with the new list instead of
     * being recreated.
     */
    private StudyAdapter<GetContinueStudyByBigIdBean.ResultBean> lsvAdapter;

    /**
     * Item currently being played or viewed; every start, stop, SMS, photo and question request
     * sends it, so it must be set before any of those run.
     */
    private GetContinueStudyByBigIdBean.ResultBean bean;

    /**
     * Player view created in code in initView; the cast to UIVodVideoView in doPlayCompletion and
     * onKeyDown relies on that concrete type.
     */
    private IMediaDataVideoView videoView;

    /**
     * The one verification or question dialog on screen. Each intNotice* method dismisses the
     * previous one, and initDialog replaces this reference with a new dialog.
     */
    private Dialog dialog;

    /**
     * Leave confirmation, created lazily by intNotice and then reused on every later cancel tap.
     */
    private Dialog backDialog;

    /**
     * Preview image inside the photo dialog; takeSuccess loads the compressed photo into it.
     */
    private ImageView iv_head;

    /**
     * Inflated photo dialog layout, kept so takeSuccess can look up the preview if iv_head is
     * null.
     */
    private View view;

    private Bitmap bitmapPhoto;

    private File photoFile;

    private String photoPath;

    private Uri photoUri;

    /**
     * 视频质量列表
     */
    LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();

    /**
     * Wall-clock milliseconds recorded when a data source is handed to the player.
     */
    private long startPlayTime;

    /**
     * Wall-clock milliseconds recorded when the player reports completion (event 202).
     */
    private long endPlayTime;

    private final int cameraRequestCode=0x3;

    /**
     * Index in list of the item being handled; startPlay reads it, and a reload continues at
     * listIndex + 1.
     */
    private int listIndex=0;

    /**
     * Time of the previous back press, compared against a 2000 ms window to allow leaving with a
     * second press.
     */
    private long firstTime;

    /**
     * Defaults to 1, meaning a quiz follows playback. Only login types 4, 5, 6 and 2 overwrite it
     * from the start response; for them 0 skips the quiz and goes straight to the stop request.
     */
    private int isZuoTi=1;

    /**
     * Letter of the option tapped in the A/B/C quiz; judgeAnswer compares it with the answer and
     * showRightAnswer resets it to "".
     */
    private String ABCD="0";

    /**
     * Set only by a successful SMS send; until then the OK button in the SMS dialog refuses to
     * submit any code.
     */
    private GetMobileNumBean getMobileNumBean;

    /**
     * 60-second resend countdown bound to the resend label; cancelled in onDestroy.
     */
    private TimeMessage timeCount;

    /**
     * Created only when loginType is 1, and started and cancelled in onResume/onPause only under
     * that same condition.
     */
    private TimeCountLogin timeCountLogin;
    /**
     * Base64 of the last captured selfie; reset to "" each time the photo dialog opens, so an
     * earlier photo is never submitted for a new check.
     */
    private String base64Str = "";

    /**
     * Result of the last answer in the A/B/C quiz; the OK button either fetches a new question or
     * completes the item depending on it.
     */
    private boolean answerIsRight = false;

    /**
     * The order matters here. initView creates the player and controller that getIntentData and
     * playNoCompleteVideo rely on, and getIntentData must fill list before playNoCompleteVideo
     * scans it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hands the saved state to TakePhoto, paired with onSaveInstanceState, so a capture in
        // progress survives the activity being recreated.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);
        initView();
        getIntentData();
        // Login types 6 and 2 start nothing automatically; the user has to pick an item from the
        // list.
        if (BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {
            playNoCompleteVideo();
        }
        if (BaseApplication.application.loginType==1){
            // The timer runs for 100000 ms, ticking every 5000 ms, and runs the login-state check;
            // the inner runnable passed to that check cancels the timer. It is started in
            // onResume.
            timeCountLogin = new TimeCountLogin(100000, 5000, new Runnable() {
                @Override
                public void run() {
                    netWorkcheckStudentLoginState(new Runnable() {
                        @Override
                        public void run() {
                            timeCountLogin.cancel();
                        }
                    });
                }
            });
        }
    }

    private void initView() {
        // The player is added to the container at a 16:9 size computed for this activity, rather
        // than declared in the layout.
        videoView = new UIVodVideoView(this);
        videoView.setVideoViewListener(mVideoViewListener);
        RelativeLayout containerView = (RelativeLayout) findViewById(R.id.study_videoContainer);
        containerView.addView((View) videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
        controller = new StudyController(this);
    }

    private void getIntentData() {
        // Requires extras "bean" (the serialized unit), "id" and "url"; if the intent has no
        // extras Bundle, this line throws a NullPointerException.
        list = ((GetContinueStudyByBigIdBean) getIntent().getExtras().getSerializable("bean")).getResult();
        id = getIntent().getExtras().getInt("id");
        url = getIntent().getExtras().getString("url");
        lsvAdapter = new StudyAdapter<>(this, list, new StudyAdapter.Callback() {
            @Override
            public void onItemClick(int position, ImageView v) {
                // Sets bean before branching, so the toast and the next call both work on the
                // tapped item.
                bean = list.get(position);
                // Tapping a finished item (process 1) only shows a toast. Items of vtype 3 open
                // the file viewer for login types 6 and 2, and every other case goes through play.
                if (bean.getProcess() == 1) {
                    showToast("已经完成观看");
                } else {
                    //此视频类型是需要观看文件，则观看文件
                    if (BaseApplication.application.loginType == 6 && bean.getVtype() == 3) {
                        seeFile(position);
                    } else if (BaseApplication.application.loginType==2&&bean.getVtype() == 3){
                        seeFile(position);
                    } else {
                        play(position);
                    }
                }
            }
        });
        lsv.setAdapter(lsvAdapter);
    }

    private void initDialog(View v) {
        // A new non-cancelable dialog is built on every call. The content view is set after
        // show(), because AlertDialog installs its own layout when first shown. Every layout
        // passed in must contain tv_cancel.
        dialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(v);
        dialog.setCancelable(false);
        View cancel = v.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intNotice();
            }
        });
    }

    //回退公告
    private void intNotice() {
        // Hides the verification dialog but keeps the reference, so the cancel button of the
        // confirmation can bring back whatever dialog is current at that moment.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (backDialog != null) {
            backDialog.show();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.update_ad_tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.update_ad_tv_content);
        tvTitle.setText("提示");
        tvContent.setText("学习过程中不做验证将无法记录学时\n是否继续");
        View btnOk = view.findViewById(R.id.update_ad_btn_ok);
        View btnCancel = view.findViewById(R.id.update_ad_btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming leaves the screen without finishing the check, which the prompt text
                // warns will not record study time.
                backDialog.dismiss();
                finishAnim();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back re-shows the hidden verification dialog so the check can continue
                // where it stopped.
                backDialog.dismiss();
                dialog.show();
            }
        });
        backDialog = new AlertDialog.Builder(this, R.style.CustomDialogII).create();
        backDialog.setCancelable(false);
        backDialog.show();
        Window window = backDialog.getWindow();
        window.setContentView(view);
    }

    /**
     * 播放未完成的视频
     */
    private void playNoCompleteVideo() {
        // Plays the first item whose process is 0, e.g. processes [1, 1, 0, 0] lead to play(2). An
        // empty list, or one with no process-0 item, shows the unit-finished notice instead.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getProcess() == 0) {
                play(index);
                return;
            }
        }
        showNoticeDialog();
    }

    /**
     * 没有需要播放的视频了，该单元已经结束
     */
    private void showNoticeDialog() {
        UtilToast.d(this, "该单元已结束", false, new Runnable() {
            @Override
            public void run() {
                // The activity is finished from the runnable handed to UtilToast.d, after the
                // notice.
                finishAnim(mActivity);
            }
        });
    }

    /**
     * 继续上次的学习
     */
    public void networkContinueStudy() {
        // Dismisses the open dialog, reloads the unit, then advances. periodId comes from shared
        // preferences and is -1 if it was never stored.
        if (dialog != null) {
            dialog.dismiss();
        }
        int periodId = (int) UtilSps.get("periodId", -1);
        Map<String, String> map = new HashMap<>();
        map.put("bigId", "" + id);
        map.put("periodId", "" + periodId);
        BaseManager.getInstance().getWebData(url, GetContinueStudyByBigIdBean.class, map, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                GetContinueStudyByBigIdBean continueBean = (GetContinueStudyByBigIdBean) result;
                // The reloaded list replaces the old one, so process values marked done by the
                // server are now seen by play.
                list = continueBean.getResult();
                lsvAdapter.refresh(list);
                if (BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {
                    // Continues with the next index; if that item is already done, play shows a
                    // toast and moves on again, and an index past the end makes play return
                    // without doing anything. E.g. finishing index 2 of 4 calls play(3).
                    play(listIndex + 1);
                }else {
                    // For login types 6 and 2 nothing is chosen automatically; the player is only
                    // paused after the list refresh.
                    videoView.onPause();
                }
            }
        });
    }

    /**
     * 观看文件
     */
    private void seeFile(int check) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the upper bound is checked; callers pass indices from the list or listIndex + 1.
        if (check >= list.size()) {
            return;
        }
        bean = list.get(check);
        videoView.onPause();
        if (bean.getProcess() == 1) {
            UtilToast.d(this, bean.getSmallClassName() + "\n文件已经完成观看", false, new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            // Marks the row, records listIndex and sends the start request. No loading dialog is
            // shown here, unlike play.
            lsvAdapter.check = check;
            lsvAdapter.notifyDataSetChanged();
            listIndex = check;
            controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    super.onSuccess(result);
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getSmallClassName());
                    bundle.putString("content", ((PlayVideoBean) result).getContent());
                    bundle.putInt("contentTime", ((PlayVideoBean) result).getContentTime());
                    // Opens the file viewer with request code 1111; onActivityResult treats 1111
                    // with RESULT_OK as viewing finished and sends the stop request.
                    intentResultLeftToRight(SeeFileActivity.class,1111,bundle);
                }
            });
        }
    }

    /**
     * 播放视频
     * 并且判断是否需要弹窗
     */
    private void play(int check) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An index past the end returns without a toast or notice, which is how the skip chain
        // from a finished last item stops.
        if (check >= list.size()) {
            return;
        }
        bean = list.get(check);
        videoView.onPause();
        // For auto-play login types, a finished item hands on to check + 1 in the toast runnable.
        // E.g. with 3 items and items 1 and 2 done, play(1) leads to play(2), then play(3), which
        // returns.
        if (bean.getProcess() == 1) {
            UtilToast.d(this, bean.getSmallClassName() + "\n视频已经完成观看", false, new Runnable() {
                @Override
                public void run() {
                    //跳转
                    if (BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {
                        play(check + 1);
                    }
                }
            });
        } else {
            // The row highlight, listIndex and a loading dialog are set before the start request,
            // because startPlay later reads listIndex to choose the source.
            lsvAdapter.check = check;
            lsvAdapter.notifyDataSetChanged();
            listIndex = check;
            showLoadDialog("请稍候...");
            controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    super.onSuccess(result);
                    PlayVideoBean playVideoResultBean = (PlayVideoBean) result;
                    // The verification step runs before isZuoTi is stored; this works because
                    // isZuoTi is only read when playback completes.
                    startDoCheck(playVideoResultBean);
                    if (BaseApplication.application.loginType==4||BaseApplication.application.loginType==5||BaseApplication.application.loginType==6||BaseApplication.application.loginType == 2) {
                        isZuoTi = playVideoResultBean.getIsZuoTi();
                    }
                }
            });
        }
    }

    /**
     * 播放前验证 check= 0 不验证 1 短信验证 2 照片验证
     */
    private void startDoCheck(PlayVideoBean bean) {
        // A check value other than 0, 1 or 2 matches no case, so nothing is played or shown.
        switch (bean.getCheck()) {
            case 0:
                startPlay();
                break;
            case 1:
                // The player is paused before a verification dialog appears; onResume also leaves
                // it paused while a dialog is showing.
                videoView.onPause();
                intNoticeMessage();
                break;
            case 2:
                videoView.onPause();
                intNoticePhoto();
                break;
        }
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        showToast("正在跳转...");
        // The player is reset so the previous item stops before the source of listIndex is set.
        // Any caller, including the SMS and photo success callbacks, therefore plays whatever
        // listIndex holds at that moment.
        videoView.resetPlayer();
        videoView.setDataSource(getBundle(listIndex));
        startPlayTime = new Date().getTime();
    }

    /**
     * 通过Bundle方式配置所需参数
     */
    private Bundle getBundle(int index) {
        // Builds the player parameters; "vuid" carries the item's url from the list, and the
        // remaining keys are fixed values passed as they are.
        Bundle bundle = new Bundle();
        bundle.putString("pu", "");
        bundle.putInt("playMode", 10000);
        bundle.putString("uuid", "mvizmuvriv");
        bundle.putString("vuid", list.get(index).getUrl());
        Log.e("videoActivity","url --- "+list.get(index).getUrl());
        return bundle;
    }

    /**
     *  发送短信验证公告
     */
    private void intNoticeMessage() {
        if (this.dialog != null) {
            dialog.dismiss();
        }
        // Flow of the SMS check: open the dialog, request a code right away and start the 60 s
        // resend countdown. Resending requests a new code, restarts the countdown and clears the
        // input.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_message, null);
        initDialog(view);
        EditText edtInput = (EditText) view.findViewById(R.id.message_edt_input);
        final TextView tvPhone = (TextView) view.findViewById(R.id.message_tv_phone);
        final TextView tvResend = (TextView) view.findViewById(R.id.message_tv_chong_fa);
        timeCount = new TimeMessage(this, 60000, 1000, tvResend);
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMobileNum();
                timeCount.start();
                edtInput.setText("");
            }
        });

        final View btnOk = view.findViewById(R.id.message_ad_btn_ok);
        final TextView tv_ok = (TextView) view.findViewById(R.id.message_ad_tv_ok);

        final ImageView iv = (ImageView) view.findViewById(R.id.message_iv_clear);
        // String concatenation turns a null mobile value into the text "null" rather than
        // throwing.
        tvPhone.setText(BaseApplication.application.personInformationEntity.getResult().getMobile() + "");
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the AlertDialog bring up the
        // soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Tools.ClearEditText(edtInput, iv);
        showLoadDialog("验证短信已发送,注意查收...");
        getMobileNum();
        timeCount.start();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is rejected before anything else is checked.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    UtilToast.t("请输入短信验证码");
                    return;
                }
                // The server checks the code once one has been requested.
                if (getMobileNumBean != null) {
                    if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                        // The dialog is hidden while the code is submitted. On failure, datafail
                        // shows it again and requests a new code; on success, playback starts.
                        dialog.dismiss();
                        showLoadDialog("正在提交验证码"+edtInput.getText().toString());
                        controller.checkMobileNum("" + edtInput.getText().toString(), bean, new BaseResultListener(mActivity) {
                            @Override
                            public void onFailure(BaseResult beanError) {
                                // The rejected code is cleared, so the user types the newly sent
                                // one.
                                edtInput.setText("");
                                datafail(beanError);
                            }

                            @Override
                            public void onSuccess(BaseResult result) {
                                super.onSuccess(result);
                                startPlay();
                            }
                        });
                    } else if(UtilCommon.isFastDoubleClick()){
                        return;
                    }else {
                        showToast("请输入短信验证码");
                    }
                } else {
                    UtilToast.t("验证码错误");
                }
            }
        });
    }

    /**
     * Shows the server's error text, or a generic message when there is none. Afterwards it
     * re-shows the SMS dialog and requests a new code, so every failed submission sends another
     * SMS.
     */
    private void datafail(BaseResult beanError) {
        removeLoadDialog();
        if (beanError != null) {
            UtilToast.d(mActivity, beanError.getError(), false, new Runnable() {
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
     * 获取验证码
     */
    private void getMobileNum() {
        // A success stores the response, which unlocks submission in the SMS dialog. A failure
        // removes the loading dialog and toasts the error, with a generic text when the error is
        // null.
        showLoadDialog();
        controller.getMobileNum(new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                getMobileNumBean = (GetMobileNumBean) result;
                showToast("短信已发送,请输入最新的短信验证码...");

            }

            @Override
            public void onFailure(BaseResult beanError) {
                removeLoadDialog();
                if (beanError != null){
                    showToast(beanError.getError());
                }else {
                    UtilToast.t("网络服务异常");
                }
            }
        });
    }

    /**
     * 发送照片验证公告
     */
    private void intNoticePhoto() {
        if (this.dialog != null) {
            dialog.dismiss();
        }
        // Flow of the photo check: the layout is kept in the view field, the preview is reset to
        // the default image and base64Str is cleared, so each check needs a new capture.
        view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_photo, null);
        initDialog(view);
        View btnSelfie = view.findViewById(R.id.photo_ad_btn_Selfie);
        iv_head = (ImageView) view.findViewById(R.id.photo_ad_tv_content);
        iv_head.setImageResource(R.mipmap.default_image);
        base64Str = "";
        View btnOk = view.findViewById(R.id.photo_ad_btn_ok);
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If PermissionUtil.judgePermisson returns false for storage access, the tap does
                // nothing.
                if (!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE")){
                    return;
                }
                if (UtilStr.isEmpty(base64Str)) {
                    showToast("请拍摄一张人脸照片");
                    return;
                }
                // The size shown is the Base64 string length divided by 1000 with integer
                // division, e.g. 204799 characters shows "204KB".
                showLoadDialog("图片大小:"+base64Str.length() / 1000 + "KB,正在上传照片...");
                showToast("图片大小:"+base64Str.length() / 1000 + "KB,正在上传照片...");
                controller.addYanZhengPhoto(base64Str, bean, new BaseResultListener(mActivity) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        // On success the photo dialog is closed and playback of the current
                        // listIndex starts.
                        dialog.dismiss();
                         startPlay();
                    }

                    @Override
                    public void onFailure(BaseResult beanError) {
                        // On failure the photo dialog is rebuilt, which clears the photo, before
                        // the default failure handling runs.
                        intNoticePhoto();
                        super.onFailure(beanError);
                    }
                });
            }
        };

        View.OnClickListener start = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Double taps are ignored so the camera is not launched twice; type 0 means
                // capture, not gallery.
                if(UtilCommon.isFastDoubleClick()){
                    return;
                }
                getPhoto(0, getTakePhoto());
            }
        };

        btnOk.setOnClickListener(okListener);
        iv_head.setOnClickListener(start);
        //拍照
        btnSelfie.setOnClickListener(start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null player also skips the login timer below.
        if (videoView == null) {
            return;
        }
        // Playback resumes only when no verification or question dialog is showing, so coming back
        // to the screen cannot get around a pending check.
        if (dialog == null || !dialog.isShowing()) {
            videoView.onResume();
        }
        if (BaseApplication.application.loginType==1){
            timeCountLogin.start();
        }
    }

    @Override
    protected void onPause() {
        // Pausing the player and cancelling the login timer mirror onResume.
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
        if (BaseApplication.application.loginType==1){
            timeCountLogin.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached after the player is destroyed. The dialog is cancelled and
        // cleared so its window is not left attached to the destroyed activity, and the resend
        // countdown is stopped.
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * 重要：需要将横竖屏切换的回调传递给播放器
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation changes are forwarded to the player, which handles its own fullscreen and
        // portrait layouts.
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            videoView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Every player state event goes to both handlers below, in the same order.
     */
    VideoViewListener mVideoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            Log.d("VideoActivity", "event=====" + event);
            handleVideoInfoEvent(event, bundle);
            handlePlayerEvent(event, bundle);
        }

        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> rateList) {
            rateMap = rateList;
            Iterator iterator = rateMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = (Entry<String, String>) iterator.next();
                if (entry.getValue().equals("高清")) {
                    return entry.getKey();
                }
            }
            return "";
        }
    };

    private void handleVideoInfoEvent(int event, Bundle bundle) {

    }

    /**
     * Only three event codes are acted on; every other code, including those shown to
     * onStateResult, is ignored.
     */
    private void handlePlayerEvent(int event, Bundle bundle) {

        switch (event) {
            case 206:
                int statusCode = bundle.getInt("status_code");
                break;
            case 202:
                //播放完成
                Toast.makeText(VideoActivity.this, "播放完成", Toast.LENGTH_LONG).show();
                endPlayTime = new Date().getTime();
                if (BaseApplication.application.loginType==4||BaseApplication.application.loginType==5||BaseApplication.application.loginType==6 ||BaseApplication.application.loginType == 2 ) {
                    if (isZuoTi==0){
                        doPlayCompletion();
                    }else {
                        doQuestion();
                    }
                }else {
                    doQuestion();
                }
                break;
            case 208:
                if (videoView != null) {
                    // On event 208 the player is started.
                    videoView.onStart();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 播放完成
     */
    private void doPlayCompletion() {
        // Returns a fullscreen player to portrait, then sends the stop request for bean.
        if (dialog != null) {
            dialog.dismiss();
        }
        //若屏幕方向为横屏，切换回竖直方向并展示小屏
        if (((UIVodVideoView) videoView).letvVodUICon.isFullScreen()) {
            ((UIVodVideoView) videoView).letvVodUICon.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT, ((UIVodVideoView) videoView));
        }
        showToast("播放结束");
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                PlayVideoBean resultBean = (PlayVideoBean) result;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The outcome depends on jieye. A value of 1 shows a message and finishes the
                // activity, with a fixed text except for login types 4, 5, 6 and 2, which use the
                // server's text. A value of 2 shows the server's text, opens ExaminationActivity
                // and finishes. Any other value reloads the list and continues.
                if (resultBean.getJieye() == 1 && BaseApplication.application.loginType!=4&&BaseApplication.application.loginType!=5&&BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {

                    UtilToast.d(mActivity, "您已结业", false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                } else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==4){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==5){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==6){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==2){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType!=4&&BaseApplication.application.loginType!=5&&BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 4){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 5){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 6){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 2){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else{
                    // E.g. jieye 0 after item 2 reloads the unit and calls play(3) for auto-play
                    // login types.
                    networkContinueStudy();
                }
            }
        });
    }

    /**
     * 观看结束
     */
    private void doSeeFileCompletion() {
            // Reached from onActivityResult after the file viewer returns RESULT_OK. It uses the
            // same stop request and the same jieye outcomes as doPlayCompletion, without the
            // orientation reset.
            showToast("观看结束");
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                PlayVideoBean resultBean = (PlayVideoBean) result;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (resultBean.getJieye() == 1 && BaseApplication.application.loginType!=4&&BaseApplication.application.loginType!=5&&BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {

                    UtilToast.d(mActivity, "您已结业", false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                } else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==4){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==5){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==6){
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 1 && BaseApplication.application.loginType==2) {
                    UtilToast.d(mActivity, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType!=4&&BaseApplication.application.loginType!=5&&BaseApplication.application.loginType!=6&&BaseApplication.application.loginType!=2) {
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 4){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 5){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 6){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }else if (resultBean.getJieye() == 2 && BaseApplication.application.loginType == 2){
                    UtilToast.d(VideoActivity.this, resultBean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else{
                    networkContinueStudy();
                }
            }
        });
    }

    private void doQuestion() {
        // Fetches a question for bean. Login types 4, 5, 6 and 2 get the single/true-false/multi
        // dialog; every other type gets the A/B/C dialog.
        controller.networkTiMuById(bean, new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                if (BaseApplication.application.loginType==4||BaseApplication.application.loginType==5||BaseApplication.application.loginType==6 ||BaseApplication.application.loginType==2 ){
                    intJlyNoticeQuestion((TiMuByIdBean) result);
                }else {
                    intNoticeQuestion((TiMuByIdBean) result);
                }
            }
        });
    }

    /**
     * 发送题目验证公告
     */
    private void intNoticeQuestion(TiMuByIdBean bean) {
        if (this.dialog != null) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_question, null);
        initDialog(view);
        // Reset so that pressing OK without choosing an option counts as wrong.
        answerIsRight = false;
        TextView exam_tv_ok = (TextView) view.findViewById(R.id.question_ad_tv_ok);
        final View btnOk = view.findViewById(R.id.question_ad_btn_ok);

        TextView exam_tv_content = (TextView) view.findViewById(R.id.exam_tv_content);
        TextView time_count_tv = (TextView) view.findViewById(R.id.time_count_tv);
        // Locks the OK button for 3000 ms, ticking every 1000 ms, once it has been pressed.
        final TimeOKCount timeOKCount = new TimeOKCount(3000, 1000, btnOk, time_count_tv);
        final View exam_rl_A = view.findViewById(R.id.exam_rl_A);
        final View exam_rl_B = view.findViewById(R.id.exam_rl_B);
        final View exam_rl_C = view.findViewById(R.id.exam_rl_C);
        final Button exam_btn_A = (Button) view.findViewById(R.id.exam_btn_A);
        final Button exam_btn_B = (Button) view.findViewById(R.id.exam_btn_B);
        final Button exam_btn_C = (Button) view.findViewById(R.id.exam_btn_C);
        final TextView exam_tv_A = (TextView) view.findViewById(R.id.exam_tv_A);
        final TextView exam_tv_B = (TextView) view.findViewById(R.id.exam_tv_B);
        final TextView exam_tv_C = (TextView) view.findViewById(R.id.exam_tv_C);
        exam_tv_content.setText("" + bean.getTitle());
        exam_tv_A.setText("" + bean.getA());
        exam_tv_B.setText("" + bean.getB());
        exam_tv_C.setText("" + bean.getC());
        // A final copy of the question is captured by the option listeners below.
        final TiMuByIdBean finalBean = bean;
        exam_rl_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABCD="A";
                // Each option first disables all three, so only the first tap on a question is
                // judged.
                setEnabled( exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(finalBean, exam_btn_A, exam_tv_A, exam_tv_ok);
                showRightAnswer(finalBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });

        exam_rl_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABCD="B";
                setEnabled( exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(finalBean, exam_btn_B, exam_tv_B, exam_tv_ok);
                showRightAnswer(finalBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });

        exam_rl_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABCD="C";
                setEnabled( exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(finalBean, exam_btn_C, exam_tv_C, exam_tv_ok);
                showRightAnswer(finalBean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A wrong or missing answer loads a new question through doQuestion, which
                // replaces this dialog. A right answer sends the stop request.
                timeOKCount.start();
                if (answerIsRight == false) {
                    doQuestion();
                } else {
                    doPlayCompletion();
                }
            }
        });
    }

    /**
     * 单选、判断、多选题目验证
     */

    private void intJlyNoticeQuestion(TiMuByIdBean bean) {
        if (this.dialog != null) {
            dialog.dismiss();
        }
        // The question format is taken from getStates: "1" single choice, "2" true/false, "3"
        // multiple choice; any other value only gets the "(其他)" prefix and no option set is set
        // up.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_jly_question, null);
        initDialog(view);

        TextView exam_tv_content = (TextView) view.findViewById(R.id.exam_tv_content);
        ImageView iv_timu_images = (ImageView) view.findViewById(R.id.iv_timu_images);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        RadioButton radioButtonA = (RadioButton) view.findViewById(R.id.radioButtonA);
        RadioButton radioButtonB = (RadioButton) view.findViewById(R.id.radioButtonB);
        RadioButton radioButtonC = (RadioButton) view.findViewById(R.id.radioButtonC);
        RadioButton radioButtonD = (RadioButton) view.findViewById(R.id.radioButtonD);
        LinearLayout ll_checkBox = (LinearLayout) view.findViewById(R.id.ll_checkBox);
        CheckBox checkBoxA = (CheckBox) view.findViewById(R.id.checkBoxA);
        CheckBox checkBoxB = (CheckBox) view.findViewById(R.id.checkBoxB);
        CheckBox checkBoxC = (CheckBox) view.findViewById(R.id.checkBoxC);
        CheckBox checkBoxD = (CheckBox) view.findViewById(R.id.checkBoxD);
        View btnOk = view.findViewById(R.id.question_ad_btn_ok);
        TextView time_count_tv = (TextView) view.findViewById(R.id.time_count_tv);
        final TimeOKCount timeOKCount = new TimeOKCount(3000, 1000, btnOk, time_count_tv);
        if (bean != null) {
            if (bean.getStates().equals("1")) {
                exam_tv_content.setText("(单选)" + bean.getTitle());
            } else if (bean.getStates().equals("2")) {
                exam_tv_content.setText("(判断)" + bean.getTitle());
            } else if (bean.getStates().equals("3")) {
                exam_tv_content.setText("(多选)" + bean.getTitle());
            } else {
                exam_tv_content.setText("(其他)" + bean.getTitle());
            }
        }
        if (bean != null) {
            // An image is shown only if the field is neither "" nor "0"; its URL is the server
            // address plus "page/" plus the file name, and a tap opens it in the photo browser.
            if (!bean.getImages().equals("")&&!bean.getImages().equals("0")) {
                iv_timu_images.setVisibility(View.VISIBLE);
                Tools.imageLoader(iv_timu_images, AppData.getIPPort() + "page/" + bean.getImages());
                final TiMuByIdBean finalBean = bean;
                iv_timu_images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPhotoView.imageBrower(VideoActivity.this,AppData.getIPPort() + "page/" + finalBean.getImages());
                    }
                });
            }else {
                iv_timu_images.setVisibility(View.GONE);
            }
        }
        if (bean != null) {
            // Single choice hides options with empty text and clears any previous selection.
            if (bean.getStates().equals("1")) {
                radioGroup.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getA())) {
                    radioButtonA.setVisibility(View.VISIBLE);
                    radioButtonA.setText(bean.getA());
                } else {
                    radioButtonA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getB())) {
                    radioButtonB.setVisibility(View.VISIBLE);
                    radioButtonB.setText(bean.getB());
                } else {
                    radioButtonB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getC())) {
                    radioButtonC.setVisibility(View.VISIBLE);
                    radioButtonC.setText(bean.getC());
                } else {
                    radioButtonC.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(bean.getD())) {
                    radioButtonD.setVisibility(View.VISIBLE);
                    radioButtonD.setText(bean.getD());
                } else {
                    radioButtonD.setVisibility(View.GONE);
                }
                radioGroup.clearCheck();  //清空选中参数
                ll_checkBox.setVisibility(View.GONE);
            } else if (bean.getStates().equals("2")) {
                // True/false always shows A and B and hides C and D, whatever their text.
                radioGroup.setVisibility(View.VISIBLE);
                radioButtonA.setVisibility(View.VISIBLE);
                radioButtonA.setText(bean.getA());
                radioButtonB.setVisibility(View.VISIBLE);
                radioButtonB.setText(bean.getB());
                radioButtonC.setVisibility(View.GONE);
                radioButtonD.setVisibility(View.GONE);
                radioGroup.clearCheck();  //清空选中参数
                ll_checkBox.setVisibility(View.GONE);
            } else if (bean.getStates().equals("3")) {
                // Multiple choice swaps the radio group for checkboxes, hides options with empty
                // text and unchecks them all.
                radioGroup.setVisibility(View.GONE);
                ll_checkBox.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getA())) {
                    checkBoxA.setVisibility(View.VISIBLE);
                    checkBoxA.setText(bean.getA());
                } else {
                    checkBoxA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getB())) {
                    checkBoxB.setVisibility(View.VISIBLE);
                    checkBoxB.setText(bean.getB());
                } else {
                    checkBoxB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getC())) {
                    checkBoxC.setVisibility(View.VISIBLE);
                    checkBoxC.setText(bean.getC());
                } else {
                    checkBoxC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getD())) {
                    checkBoxD.setVisibility(View.VISIBLE);
                    checkBoxD.setText(bean.getD());
                } else {
                    checkBoxD.setVisibility(View.GONE);
                }
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                checkBoxD.setChecked(false);
            }
        }

        final TiMuByIdBean finalBean1 = bean;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is started on every press, whatever the answer, so the next
                // attempt waits 3 s.
                timeOKCount.start();
                if (finalBean1 != null) {
                    if (finalBean1.getStates().equals("1")) {
                        // The first checked radio in A-to-D order gives the answer; with nothing
                        // checked it stays "" and does not match a letter answer.
                        String answerResult="";
                        if (radioButtonA.isChecked()) {
                            answerResult = "A";

                        } else if (radioButtonB.isChecked()) {
                            answerResult = "B";

                        } else if (radioButtonC.isChecked()) {
                            answerResult = "C";

                        } else if (radioButtonD.isChecked()) {
                            answerResult = "D";
                        }
                        // A correct answer completes the item; a wrong one only toasts and leaves
                        // the dialog open for another try, unlike the A/B/C quiz, which loads a
                        // new question.
                        if (answerResult.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        }else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }

                    } else if (finalBean1.getStates().equals("2")) {
                        String answer_a ="";
                        if (radioButtonA.isChecked()) {
                            answer_a = "A";

                        } else if (radioButtonB.isChecked()) {
                            answer_a = "B";
                        }
                        if (answer_a.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        }else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }

                    } else if (finalBean1.getStates().equals("3")) {
                        // Checked boxes are joined in fixed A, B, C, D order, so the server answer
                        // must use that order. E.g. B and D checked gives "BD", which matches "BD"
                        // but not "DB".
                        String answerResult ="";
                        if (checkBoxA.isChecked()) {
                            answerResult += "A";
                        }
                        if (checkBoxB.isChecked()) {
                            answerResult += "B";
                        }
                        if (checkBoxC.isChecked()) {
                            answerResult += "C";
                        }
                        if (checkBoxD.isChecked()) {
                            answerResult += "D";
                        }
                        if (answerResult.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        }else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }

                    }
                }
            }
        });
    }


    /**
     * Disables all three option rows so the choice cannot be changed after judging.
     */
    private void setEnabled( View v1, View v2, View v3) {
        v1.setEnabled(false);
        v2.setEnabled(false);
        v3.setEnabled(false);
    }

    /**
     * Compares the tapped letter in ABCD with the answer, colours that option green or red,
     * records answerIsRight and sets the OK label to match the result.
     */
    private void judgeAnswer(TiMuByIdBean finalBean, Button exam_btn, TextView exam_tv, TextView tv) {

        if (finalBean.getAnswer().equals(ABCD)) {
            changeButtonRightState(exam_btn, exam_tv);
            showToast("选择正确");
            answerIsRight = true;
            tv.setText("完成,并跳转到未观看视频");
        } else {
            changeButtonWrrorState(exam_btn, exam_tv);
            showToast("选择错误");
            answerIsRight = false;
            tv.setText("点击重新做题");
        }
    }

    /**
     * Always highlights the correct option after any tap, so a wrong choice shows both red and
     * green. Answers other than "A", "B" or "C" highlight nothing. Clearing ABCD afterwards means
     * a later judge cannot reuse the old letter.
     */
    private void showRightAnswer(TiMuByIdBean finalBean, Button exam_btn_A, TextView exam_tv_A, Button exam_btn_B, TextView exam_tv_B, Button exam_btn_C, TextView exam_tv_C) {
        if (finalBean.getAnswer().equals("A")) {
            changeButtonRightState(exam_btn_A, exam_tv_A);
        }else if (finalBean.getAnswer().equals("B")) {
            changeButtonRightState(exam_btn_B, exam_tv_B);
        } else if (finalBean.getAnswer().equals("C")) {
            changeButtonRightState(exam_btn_C, exam_tv_C);
        }
        ABCD="";
    }

    public void changeButtonRightState(Button exam_btn, TextView exam_tv) {
        exam_btn.setTextColor(getResources().getColor(R.color.white));
        exam_btn.setBackgroundResource(R.mipmap.exam_answer_right);
        exam_tv.setTextColor(getResources().getColor(R.color.green));
    }

    public void changeButtonWrrorState(Button exam_btn, TextView exam_tv) {
        exam_btn.setTextColor(getResources().getColor(R.color.white));
        exam_btn.setBackgroundResource(R.mipmap.exam_answer_wrong);
        exam_tv.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the TakePhoto state, paired with the restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1111 with RESULT_OK is the file viewer finishing. Every other result,
        // including 1111 when cancelled, goes to TakePhoto, so a cancelled viewing sends no stop
        // request.
        if (requestCode==1111&&resultCode == Activity.RESULT_OK){
            doSeeFileCompletion();
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍照或从相册选取
     */

    private void getPhoto(int type, TakePhoto takePhoto) {
        // Each capture gets a new file named by the current milliseconds under "temp" on external
        // storage; the folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Compression and photo options are applied to the TakePhoto instance before every pick.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (type == 0) {
            takePhoto.onPickFromCapture(imageUri);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * Created lazily by getTakePhoto; onCreate, onSaveInstanceState and onActivityResult all go
     * through that getter.
     */
    private TakePhoto takePhoto;

    @Override
    public void takeSuccess(final TResult result) {
        if (result == null) {
            return;
        }
        // The preview is loaded on the UI thread, and any error while loading it is printed and
        // ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (iv_head == null) {
                        iv_head = (ImageView) view.findViewById(R.id.photo_ad_tv_content);
                    }
                    Glide.with(VideoActivity.this).load(new File(result.getImage().getCompressPath())).into(iv_head);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs on the calling thread after the preview is posted, so base64Str is set even if the
        // preview fails; the OK button in the photo dialog submits this value.
        base64Str = UtilStr.file2Base64(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture is only logged; base64Str keeps whatever it held, so the photo dialog
        // still asks for a photo if it was empty.
        LogManager.getLogger().e("VideoActivity", "takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogManager.getLogger().e("VideoActivity", "takeCancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go back to TakePhoto, which resumes the call stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private InvokeParam invokeParam;

    /**
     * invokeParam is stored only when the check returns WAIT, so onRequestPermissionsResult can
     * continue that call once the user answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped in TakePhotoInvocationHandler, which routes its calls
        // through invoke for permission checks.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // Photos are capped at 500 * 1024 = 512000 bytes and 800 pixels, with the uncompressed
        // original kept. Only pixel compression is enabled; quality compression is off.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(500 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true) //是否在压缩完成后，保存未经压缩的原图
                .create();
        config.enablePixelCompress(true);
        config.enableQualityCompress(false);
        takePhoto.onEnableCompress(config, true);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and corrects image rotation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 返回键：全屏时先切回竖屏，否则连按两次返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            // A fullscreen player is returned to portrait instead of leaving. Otherwise a second
            // press within 2000 ms finishes the screen. E.g. a press at 10000 shows the Snackbar,
            // a press at 11500 (gap 1500) finishes, and one at 12500 (gap 2500) would show the
            // Snackbar again.
            if (((UIVodVideoView)videoView).letvVodUICon.isFullScreen()) {
                ((UIVodVideoView)videoView).letvVodUICon.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT, ((UIVodVideoView) videoView));
            }else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Snackbar snackbar = Snackbar.make(stuAcTvRow,"再按一次,返回上单元列表"+getResources().getString(R.string.app_name), Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.primary));
                    snackbar.show();
                    firstTime = secondTime;
                } else {
                    finishAnim(this);
                }
            }

        }

        // super.onKeyDown is not called and false is returned for every key.
        return false;
    }

    /**
     * Countdown that keeps a dialog's OK button disabled and shows the remaining seconds, then
     * re-enables it and clears the label when it finishes.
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

            btnOk.setEnabled(false);
            // Whole seconds are rounded down, e.g. 2999 ms left shows "(2秒)".
            time_count_tv.setText("(" + millisUntilFinished / 1000+"秒)");
        }

        @Override
        public void onFinish() {
            btnOk.setEnabled(true);
            time_count_tv.setText("");
            cancel();
        }

    }



}
