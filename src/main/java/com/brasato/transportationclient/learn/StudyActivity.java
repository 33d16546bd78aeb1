/*
 * Runs one study unit: it lists the unit's items, plays unfinished videos in a UIVodVideoView, and
 * gates playback behind checks the server asks for. Choosing an item sends a start request. The
 * response's check value decides whether playback begins at once, after an SMS code, or after a
 * selfie in which the on-device face detector finds exactly one face. When the player reports
 * completion, a quiz may come first. A stop request follows, whose jieye result ends the unit,
 * opens the exam screen, or reloads the list and plays the next item. The shared dialog field
 * holds whichever verification or quiz dialog is current, while listIndex and bean track the item
 * being worked on.
 */
package com.brasato.transportationclient.learn;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.media.FaceDetector.Face;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.brasato.transportationclient.learn.biz.TimeCount;
import com.brasato.transportationclient.learn.biz.TimeMessage;
import com.brasato.transportationclient.login.biz.TimeCountLogin;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilBitmap;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;
import com.brasato.transportationclient.vedio.utils.VideoLayoutParams;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Behaviour branches throughout on BaseApplication.application.loginType. Auto-play on open is
 * skipped for types 2 and 6. The login-state timer exists only for type 1. Types 2, 4, 5 and 6 get
 * the single, true/false and multi-choice quiz and may skip it when the server sends isZuoTi 0.
 * Types 2 and 6 can also open vtype 3 items as documents instead of videos.
 */
public class StudyActivity extends BaseActivity {
    /**
     * Position in list of the item being played or viewed. startPlay builds its data source from
     * it, and networkContinueStudy plays listIndex + 1 next.
     */
    private int listIndex = 0;
    /**
     * Letter of the option tapped in the three-option quiz. judgeAnswer compares it with the
     * server answer, and showRightAnswer clears it to an empty string afterwards.
     */
    private String ABCD = "0";
    /**
     * Server flag copied in play() for login types 2, 4, 5 and 6. At completion a value of 0 skips
     * the quiz and goes straight to the stop request. Any other value, including this default of
     * 1, asks a question first.
     */
    private int isZuoTi = 1;
    @BindView(R.id.study_listview)
    ListView lsv;
    @BindView(R.id.stu_ac_tv_row)
    View stuAcTvRow;
    /**
     * Adapter over list. Its check field marks which row is highlighted as the current item, and
     * refresh swaps in a reloaded list.
     */
    private StudyAdapter<GetContinueStudyByBigIdBean.ResultBean> lsvAdapter;
    private UIVodVideoView videoView;
    /**
     * The current verification or quiz dialog. Each initDialog call replaces it, so the intNotice
     * methods dismiss the previous one first. onResume reads it to keep the video paused while it
     * is showing.
     */
    private Dialog dialog;
    private List<GetContinueStudyByBigIdBean.ResultBean> list;
    private int id;
    private String url;
    /**
     * Item most recently selected. Start, stop, quiz, SMS and photo requests are all sent for it,
     * so it must be set (by play, seeFile or a list tap) before any of them.
     */
    private GetContinueStudyByBigIdBean.ResultBean bean;
    /**
     * Countdown created by startTimeCount. onDestroy cancels it so its finish action cannot run
     * after the activity is gone.
     */
    private TimeCount timeCount;
    private StudyController controller;
    /**
     * Set when an SMS code request succeeds. The SMS dialog's confirm button sends the typed code
     * only once this is non-null.
     */
    private GetMobileNumBean getMobileNumBean;
    /**
     * Image view inside the current photo dialog. setImageBitmap and drawFacesArea draw into it,
     * so the camera result is shown in whichever photo dialog was built last.
     */
    private ImageView iv_head;
    /**
     * Request code for the runtime camera permission. The camera capture itself uses request code
     * 0 in getCamera and onActivityResult.
     */
    private final int cameraRequestCode = 3;
    private ProgressDialog pd;
    /**
     * Captured photo after recompression, converted to RGB_565 for the face detector, with face
     * boxes drawn onto it. Its Base64 form is what the photo dialog uploads.
     */
    private Bitmap bitmapPhoto;
    /**
     * Leave-confirmation prompt. It is built once in intNotice and then only shown again on later
     * cancels.
     */
    private Dialog backDialog;
    /**
     * File the camera writes the full-size capture into. setImageBitmap overwrites it with the
     * recompressed JPEG.
     */
    private File photoFile;
    /**
     * Absolute path of photoFile. setImageBitmap decodes from it, so it must name the same file.
     */
    private String photoPath;
    /**
     * File URI of photoFile. It is given to the camera as the output target and broadcast to the
     * media scanner afterwards.
     */
    private Uri photoUri;
    /**
     * True only after detection finds exactly one face in the latest photo. The photo dialog's
     * confirm button requires it and clears it before uploading, so each upload needs a fresh
     * detection.
     */
    private boolean isOneFace;
    /**
     * Created only when loginType is 1. onResume starts it and onPause cancels it under the same
     * login-type test, so neither touches it while it is null.
     */
    private TimeCountLogin timeCountLogin;
    /**
     * Passed to the player as playMode in getBundle.
     */
    private int mPlayMode = 10000;


    /**
     * The window format and keep-screen-on flag are set before super.onCreate, so they apply to
     * the window the video surface is added to. ButterKnife must bind before getIntentData, which
     * attaches the adapter to lsv. initView must run before playNoCompleteVideo, because play
     * needs the player and the controller, and playNoCompleteVideo needs the list read from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);
        initView();
        getIntentData();

        if (BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
            playNoCompleteVideo();
        }

        // Asks for the camera permission up front with cameraRequestCode. The grant comes back
        // through onRequestPermissionsResult to PermissionUtil, and the photo dialog checks the
        // permission again before opening the camera.
        PermissionUtil.needPermission(mActivity, cameraRequestCode, Manifest.permission.CAMERA);

        if (BaseApplication.application.loginType == 1) {
            // For loginType 1 a TimeCountLogin is built with a callback that runs a student
            // login-state check. That check's own callback cancels this same timer; starting and
            // stopping follow onResume and onPause.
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

    /**
     * Resumes the player only when no verification or quiz dialog is showing, so a pending check
     * keeps playback paused after the activity returns to the front. The early return also skips
     * the login timer, but initView always creates videoView before this runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView == null) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            videoView.onResume();
        }

        if (BaseApplication.application.loginType == 1) {
            timeCountLogin.start();
        }

    }


    /**
     * Pauses the player and the login-state timer so neither runs while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }

        if (BaseApplication.application.loginType == 1) {
            timeCountLogin.cancel();
        }
    }

    /**
     * Releases the player, cancels any open dialog and stops the TimeCount before the activity is
     * torn down, so no countdown or dialog callback acts on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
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


    /**
     * Reached from the cancel link of every dialog built by initDialog. It hides that dialog and
     * asks the learner to confirm leaving without verification. Confirming closes the activity;
     * declining dismisses the prompt and shows the same verification dialog again, with its state
     * intact.
     */
    private void intNotice() {
        dialog.dismiss();
        if (backDialog != null) {
            backDialog.show();
            return;
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.update_ad_tv_title);
        tvTitle.setText("提示");

        TextView tvContent = (TextView) view.findViewById(R.id.update_ad_tv_content);
        tvContent.setText("学习过程中不做验证将无法记录学时\n是否继续");

        View ok = view.findViewById(R.id.update_ad_btn_ok);
        View cancle = view.findViewById(R.id.update_ad_btn_cancel);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                finishAnim();
            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                dialog.show();
            }
        });


        // The prompt is not cancelable, so the learner must choose one of its two buttons. The
        // custom view is set after show(), because the AlertDialog installs its own layout when
        // first shown and would otherwise replace it.
        backDialog = (new android.support.v7.app.AlertDialog.Builder(StudyActivity.this, R.style.CustomDialogII)).create();
        backDialog.setCancelable(false);
        backDialog.show();
        backDialog.getWindow().setContentView(view);

    }

    /**
     * Starts a TimeCount that writes to tvCountdown and, when it finishes, dismisses and clears
     * dialog and closes the activity. It must be called while dialog is non-null, since it
     * registers a dismiss listener on that dialog. Dismissing the dialog by any route cancels the
     * countdown.
     */
    private void startTimeCount(TextView tvCountdown) {
        timeCount = new TimeCount(200, 1, tvCountdown, () -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            finishAnim();
        });
        timeCount.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCount.cancel();
            }
        });
    }

    /**
     * Dispatches on the check value from the start-play response. 0 starts playback at once, 1
     * pauses and opens the SMS code dialog, and 2 pauses and opens the selfie dialog. Any other
     * value does nothing, which leaves the player paused by play().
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Plays the first item whose process is 0, scanning from index 0. If no item is unfinished,
     * including when the list is empty, it shows an end-of-unit toast and closes the activity.
     */
    private void playNoCompleteVideo() {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProcess() == 0) {
                play(i);
                return;
            }
        }
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        UtilToast.d(this, "该单元已结束", false, new Runnable() {
            @Override
            public void run() {
                finishAnim(mActivity);
            }
        });
    }

    /**
     * Sends the stop request for bean once viewing and any quiz are done. Before that it drops the
     * current dialog and leaves full screen, so the follow-up toasts appear in portrait. A jieye
     * of 1 shows a toast and then closes the activity. A jieye of 2 shows a toast, then opens
     * ExaminationActivity before closing. Any other value reloads the list and moves on.
     */
    private void doPlayCompletion() {
        if (dialog != null) {
            dialog.dismiss();

        }
        if (videoView.letvVodUICon.isFullScreen()) {

            videoView.letvVodUICon.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, videoView);
        }
        showToast("播放结束");
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(StudyActivity.this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                PlayVideoBean entity = (PlayVideoBean) result;
                // For jieye 1 the toast text is fixed for login types outside 2, 4, 5 and 6; each
                // of those four types shows the server's result text instead. The jieye 2 branches
                // below all show the server text and open the exam, whatever the login type.
                if (entity.getJieye() == 1 && BaseApplication.application.loginType != 4 && BaseApplication.application.loginType != 5 && BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(mActivity, "您已结业", false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 4) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 5) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 6) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 2) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType != 4 && BaseApplication.application.loginType != 5 && BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 4) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 5) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 6) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 2) {
                    if (dialog != null) dialog.dismiss();
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else {
                    // Neither 1 nor 2 means the unit continues. networkContinueStudy reloads the
                    // list and then, for most login types, plays listIndex + 1.
                    networkContinueStudy();
                }
            }
        });
    }

    /**
     * Runs the same stop request and jieye handling as doPlayCompletion. It is used when a
     * document viewed in SeeFileActivity returns RESULT_OK, and it leaves the player's orientation
     * alone because no video was shown full screen.
     */
    private void doSeeFileCompletion() {
        showToast("观看结束");
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(StudyActivity.this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                PlayVideoBean entity = (PlayVideoBean) result;
                if (entity.getJieye() == 1 && BaseApplication.application.loginType != 4 && BaseApplication.application.loginType != 5 && BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(mActivity, "您已结业", false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 4) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 5) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 6) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 1 && BaseApplication.application.loginType == 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(mActivity, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            finishAnim(mActivity);
                        }
                    });

                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType != 4 && BaseApplication.application.loginType != 5 && BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 4) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 5) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 6) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else if (entity.getJieye() == 2 && BaseApplication.application.loginType == 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UtilToast.d(StudyActivity.this, entity.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                } else {
                    // Reloads the list. For login types 2 and 6, networkContinueStudy only pauses
                    // the player here, so the learner chooses the next item from the list.
                    networkContinueStudy();
                }
            }
        });
    }

    /**
     * Fetches a question for bean. Login types 2, 4, 5 and 6 get the dialog with single,
     * true/false and multi-choice layouts; all others get the three-option dialog. A wrong answer
     * in the three-option dialog calls this again, so each retry brings a fresh question from the
     * server.
     */
    private void doQuestion() {
        controller.networkTiMuById(bean, new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                if (BaseApplication.application.loginType == 4 || BaseApplication.application.loginType == 5 || BaseApplication.application.loginType == 6 || BaseApplication.application.loginType == 2) {
                    intJlyNoticeQuestion((TiMuByIdBean) result);
                } else {
                    intNoticeQuestion((TiMuByIdBean) result);
                }
            }
        });
    }

    /**
     * Builds the selfie dialog. Tapping the preview or the selfie button opens the camera once the
     * permission is held. onActivityResult then shows the photo and runs face detection, which
     * sets isOneFace. Confirm uploads the photo for bean and starts playback on success; without a
     * single detected face it only asks for a photo.
     */
    private void intNoticePhoto() {
        if (dialog != null) {
            dialog.dismiss();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_photo, null);

        initDialog(view);

        View btnSelfie = view.findViewById(R.id.photo_ad_btn_Selfie);
        iv_head = (ImageView) view.findViewById(R.id.photo_ad_tv_content);
        iv_head.setImageResource(R.mipmap.default_image);
        View ok = view.findViewById(R.id.photo_ad_btn_ok);


        OnClickListener okButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until PermissionUtil reports WRITE_EXTERNAL_STORAGE as granted.
                if (!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE")) {
                    return;
                }
                // isOneFace is cleared before the upload starts. A second tap during the request,
                // or a retry after a failure, therefore needs a new photo with exactly one
                // detected face.
                if (isOneFace) {
                    isOneFace = false;

                    // The size shown is the Base64 text length divided by 1000 with integer
                    // division, so 253,400 characters shows as 253KB.
                    showLoadDialog("图片大小:" + Tools.bitmapToBase64(bitmapPhoto).length() / 1000 + "KB,正在上传照片...");
                    showToast("图片大小:" + Tools.bitmapToBase64(bitmapPhoto).length() / 1000 + "KB,正在上传照片...");
                    controller.addYanZhengPhoto(Tools.bitmapToBase64(bitmapPhoto), bean, new BaseResultListener(mActivity) {
                        @Override
                        public void onFailure(BaseResult result) {
                            // Failure rebuilds the photo dialog from scratch, so the preview
                            // returns to the default image and a new photo must be taken.
                            intNoticePhoto();
                            super.onFailure(result);
                        }

                        @Override
                        public void onSuccess(BaseResult result) {
                            super.onSuccess(result);

                            // On success the photo dialog is closed and the item at listIndex
                            // starts playing.
                            dialog.dismiss();
                            startPlay();
                        }
                    });
                } else {
                    // Repeated taps within the fast-double-click window are dropped, so the
                    // reminder toast is not stacked.
                    if (UtilCommon.isFastDoubleClick()) {
                        return;
                    }
                    showToast("请拍摄一张人脸照片");
                }
            }
        };
        // Shared by the preview image and the selfie button. Each tap must pass the camera
        // permission check and the double-click guard before getCamera opens the camera.
        OnClickListener cameraButtonClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.judgePermisson(mActivity, "CAMERA")) {
                    return;
                }
                if (UtilCommon.isFastDoubleClick()) {
                    return;
                }
                getCamera();

            }

        };
        ok.setOnClickListener(okButtonClickListener);
        iv_head.setOnClickListener(cameraButtonClickListener);
        btnSelfie.setOnClickListener(cameraButtonClickListener);


    }

    /**
     * Starts the item at listIndex. The player is reset before setDataSource so the previous
     * source is dropped, and startPlayTime records the wall-clock start in milliseconds.
     */
    private void startPlay() {
        showToast("正在跳转...");
        videoView.resetPlayer();
        videoView.setDataSource(getBundle(listIndex));
        startPlayTime = (new Date()).getTime();
    }

    /**
     * Wall-clock times in milliseconds, set by startPlay and by the completion event in
     * handlePlayerEvent.
     */
    private long startPlayTime;
    private long endPlayTime;

    /**
     * Builds the SMS verification dialog. On opening it shows the learner's mobile number,
     * requests a code immediately and starts the resend countdown. Tapping resend requests another
     * code, restarts that countdown and clears the input. Confirm sends the typed code for bean
     * and starts playback when the server accepts it.
     */
    private void intNoticeMessage() {
        if (dialog != null) {
            dialog.dismiss();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_message, null);

        initDialog(view);
        EditText edtInput = (EditText) view.findViewById(R.id.message_edt_input);
        TextView tv_phone = (TextView) view.findViewById(R.id.message_tv_phone);
        TextView tvChongFa = (TextView) view.findViewById(R.id.message_tv_chong_fa);
        // Runs 60000 ms in 1000 ms steps on the resend link. This local TimeMessage is separate
        // from the timeCount field.
        TimeMessage timeCount = new TimeMessage(this, 60000, 1000, tvChongFa);

        tvChongFa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMobileNum();
                timeCount.start();
                edtInput.setText("");
            }
        });

        View ok = view.findViewById(R.id.message_ad_btn_ok);
        TextView tv_ok = (TextView) view.findViewById(R.id.message_ad_tv_ok);
        ImageView clear_iv = (ImageView) view.findViewById(R.id.message_iv_clear);


        tv_phone.setText("" + BaseApplication.application.personInformationEntity.getResult().getMobile());

        // An AlertDialog with no focusable views of its own sets FLAG_ALT_FOCUSABLE_IM, which
        // keeps the soft keyboard away from views added later. Clearing it lets the learner type
        // the code into the EditText.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Tools.ClearEditText(edtInput, clear_iv);
        showLoadDialog("验证短信已发送,注意查收...");
        getMobileNum();
        timeCount.start();
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with a toast before anything is sent.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    UtilToast.t("请输入短信验证码");
                    return;
                }
                // The server checks the code once one has been requested.
                if (getMobileNumBean != null) {
                    if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                        // The dialog is hidden during the check. datafail shows it again if the
                        // check fails.
                        dialog.dismiss();
                        showLoadDialog("正在提交验证码" + edtInput.getText().toString());
                        controller.checkMobileNum("" + edtInput.getText().toString(), bean, new BaseResultListener(mActivity) {
                            @Override
                            public void onSuccess(BaseResult result) {
                                super.onSuccess(result);
                                startPlay();
                            }

                            @Override
                            public void onFailure(BaseResult result) {
                                // Failure clears the input, and datafail requests a new code, so
                                // the rejected code is not sent again.
                                edtInput.setText("");
                                datafail(result);
                            }
                        });

                    } else {
                        if (UtilCommon.isFastDoubleClick()) {
                            return;
                        }
                        showToast("请输入短信验证码");
                    }
                } else {
                    UtilToast.t("验证码错误");
                }


            }

        });


    }

    /**
     * Handles a rejected or failed code check. It removes the loading overlay and shows the server
     * error, or a generic network message when result is null. After the toast it reshows the SMS
     * dialog and requests a fresh code.
     */
    private void datafail(BaseResult result) {
        removeLoadDialog();
        if (result != null) {


            UtilToast.d(mActivity, result.getError(), false, new Runnable() {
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
     * Asks the server to send an SMS code to the learner. Success stores the response in
     * getMobileNumBean, which unlocks the confirm button. Failure removes the loading overlay and
     * shows the server error, or a generic message for a null result.
     */
    private void getMobileNum() {
        showLoadDialog();
        controller.getMobileNum(new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                getMobileNumBean = (GetMobileNumBean) result;
                showToast("短信已发送,请输入最新的短信验证码...");
            }

            @Override
            public void onFailure(BaseResult result) {
                removeLoadDialog();
                if (result != null) {

                    showToast(result.getError());
                } else {
                    UtilToast.t("网络服务异常");
                }

            }
        });


    }

    /**
     * Builds the three-option quiz for the question in bean, which shadows the field. Tapping an
     * option grades it at once and shows the correct answer. Confirm then either moves on to the
     * stop request or fetches a new question.
     */
    private void intNoticeQuestion(TiMuByIdBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_question, null);

        initDialog(view);
        // Reset here so that pressing confirm before choosing counts as wrong and fetches another
        // question.
        answerIsRight = false;

        TextView tv_ok = (TextView) view.findViewById(R.id.question_ad_tv_ok);

        View ok = view.findViewById(R.id.question_ad_btn_ok);

        TextView exam_tv_content = (TextView) view.findViewById(R.id.exam_tv_content);
        TextView time_count_tv = (TextView) view.findViewById(R.id.time_count_tv);
        // Confirm is locked for 3000 ms after each press, with the remaining whole seconds shown
        // beside it.
        TimeOKCount jishu = new TimeOKCount(3000, 1000, ok, time_count_tv);

        View exam_rl_A = view.findViewById(R.id.exam_rl_A);
        View exam_rl_B = view.findViewById(R.id.exam_rl_B);
        View exam_rl_C = view.findViewById(R.id.exam_rl_C);

        Button exam_btn_A = (Button) view.findViewById(R.id.exam_btn_A);
        Button exam_btn_B = (Button) view.findViewById(R.id.exam_btn_B);
        Button exam_btn_C = (Button) view.findViewById(R.id.exam_btn_C);
        TextView exam_tv_A = (TextView) view.findViewById(R.id.exam_tv_A);
        TextView exam_tv_B = (TextView) view.findViewById(R.id.exam_tv_B);
        TextView exam_tv_C = (TextView) view.findViewById(R.id.exam_tv_C);

        exam_tv_content.setText("" + bean.getTitle());
        exam_tv_A.setText("" + bean.getA());
        exam_tv_B.setText("" + bean.getB());
        exam_tv_C.setText("" + bean.getC());
        // Each option tap records its letter and disables all three rows, so the first choice is
        // final. It marks the tapped row right or wrong and then highlights the correct row.
        exam_rl_A.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCD = "A";
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(bean, exam_btn_A, exam_tv_A, tv_ok);
                showRightAnswer(bean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);


            }
        });
        exam_rl_B.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCD = "B";
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(bean, exam_btn_B, exam_tv_B, tv_ok);
                showRightAnswer(bean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });
        exam_rl_C.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCD = "C";
                setEnabled(exam_rl_A, exam_rl_B, exam_rl_C);
                judgeAnswer(bean, exam_btn_C, exam_tv_C, tv_ok);
                showRightAnswer(bean, exam_btn_A, exam_tv_A, exam_btn_B, exam_tv_B, exam_btn_C, exam_tv_C);
            }
        });
        // A right answer proceeds to the stop request. Anything else, including no choice at all,
        // fetches a new question, whose dialog replaces this one.
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                jishu.start();
                if (!answerIsRight) {

                    doQuestion();
                } else {

                    doPlayCompletion();
                }


            }
        });

    }

    /**
     * Builds the quiz used by login types 2, 4, 5 and 6. The states field picks the layout: 1 is
     * single choice and 2 is true/false, both on the radio group; 3 is multi-choice on check
     * boxes. Confirm grades the selection against the answer string and runs doPlayCompletion on a
     * match. A mismatch leaves the dialog open so the learner can try again.
     */
    private void intJlyNoticeQuestion(TiMuByIdBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_jly_question, null);

        initDialog(view);

        TextView tv_content = (TextView) view.findViewById(R.id.exam_tv_content);
        ImageView tv_image = (ImageView) view.findViewById(R.id.iv_timu_images);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        RadioButton rbA = (RadioButton) view.findViewById(R.id.radioButtonA);
        RadioButton rbB = (RadioButton) view.findViewById(R.id.radioButtonB);
        RadioButton rbC = (RadioButton) view.findViewById(R.id.radioButtonC);
        RadioButton rbD = (RadioButton) view.findViewById(R.id.radioButtonD);
        LinearLayout layout_cheBoxs = (LinearLayout) view.findViewById(R.id.ll_checkBox);
        CheckBox checkBoxA = (CheckBox) view.findViewById(R.id.checkBoxA);
        CheckBox checkBoxB = (CheckBox) view.findViewById(R.id.checkBoxB);
        CheckBox checkBoxC = (CheckBox) view.findViewById(R.id.checkBoxC);
        CheckBox checkBoxD = (CheckBox) view.findViewById(R.id.checkBoxD);

        View ok = view.findViewById(R.id.question_ad_btn_ok);
        TextView time = (TextView) view.findViewById(R.id.time_count_tv);
        TimeOKCount jishu = new TimeOKCount(3000, 1000, ok, time);
        if (bean != null) {
            // The title is prefixed with a label for its question type; any other states value
            // gets the generic label.
            if (bean.getStates().equals("1")) {
                tv_content.setText("(单选)" + bean.getTitle());
            } else if (bean.getStates().equals("2")) {
                tv_content.setText("(判断)" + bean.getTitle());
            } else if (bean.getStates().equals("3")) {
                tv_content.setText("(多选)" + bean.getTitle());
            } else {
                tv_content.setText("(其他)" + bean.getTitle());
            }
        }

        if (bean != null) {
            // No image is shown when the field is empty or "0". Otherwise it is loaded from the
            // server's page/ path, and tapping it opens a full-size viewer.
            if (bean.getImages().equals("") || (bean.getImages().equals("0"))) {
                tv_image.setVisibility(View.GONE);
            } else {
                tv_image.setVisibility(View.VISIBLE);
                Tools.imageLoader(tv_image, AppData.getIPPort() + "page/" + bean.getImages());
                tv_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPhotoView.imageBrower(StudyActivity.this, AppData.getIPPort() + "page/" + bean.getImages());

                    }
                });
            }
        }
        if (bean != null) {
            // Single choice shows only the options that have text, and clears any earlier check.
            if (bean.getStates().equals("1")) {
                radioGroup.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getA())) {
                    rbA.setVisibility(View.VISIBLE);
                    rbA.setText(bean.getA());
                } else {
                    rbA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getB())) {
                    rbB.setVisibility(View.VISIBLE);
                    rbB.setText(bean.getB());
                } else {
                    rbB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getC())) {
                    rbC.setVisibility(View.VISIBLE);
                    rbC.setText(bean.getC());
                } else {
                    rbC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getD())) {
                    rbD.setVisibility(View.VISIBLE);
                    rbD.setText(bean.getD());
                } else {
                    rbD.setVisibility(View.GONE);
                }
                radioGroup.clearCheck();
                layout_cheBoxs.setVisibility(View.GONE);

            } else if (bean.getStates().equals("2")) {
                // True/false uses only A and B; C and D are hidden whatever the bean holds.
                radioGroup.setVisibility(View.VISIBLE);
                rbA.setVisibility(View.VISIBLE);
                rbA.setText(bean.getA());

                rbB.setVisibility(View.VISIBLE);
                rbB.setText(bean.getB());

                rbC.setVisibility(View.GONE);
                rbD.setVisibility(View.GONE);
                radioGroup.clearCheck();
                layout_cheBoxs.setVisibility(View.GONE);


            } else if (bean.getStates().equals("3")) {
                // Multi-choice swaps the radio group for check boxes, hides those without text and
                // starts with all of them unchecked.
                radioGroup.setVisibility(View.GONE);
                layout_cheBoxs.setVisibility(View.VISIBLE);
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


        // Confirm locks itself for three seconds, then grades by states. A wrong answer only shows
        // a toast and leaves the dialog open for another try. A right one runs doPlayCompletion.
        // States other than 1, 2 and 3 have no grading branch here.
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                jishu.start();

                if (bean != null) {
                    if (bean.getStates().equals("1")) {
                        String dana = "";
                        // At most one button in the radio group can be checked, so the first match
                        // gives the choice. With none checked the choice stays empty.
                        if (rbA.isChecked()) {
                            dana = "A";
                        } else if (rbB.isChecked()) {
                            dana = "B";
                        } else if (rbC.isChecked()) {
                            dana = "C";
                        } else if (rbD.isChecked()) {
                            dana = "D";
                        }

                        if (dana.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        } else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }

                    } else if (bean.getStates().equals("2")) {
                        String panduan = "";
                        if (rbA.isChecked()) {
                            panduan = "A";
                        } else if (rbB.isChecked()) {
                            panduan = "B";
                        }
                        if (panduan.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        } else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }
                    } else if (bean.getStates().equals("3")) {

                        // Letters are appended in A, B, C, D order regardless of the order they
                        // were ticked, so the stored answer must use the same order. For example,
                        // ticking A and C gives "AC", which matches "AC" but not "CA".
                        String duoxuan = "";
                        if (checkBoxA.isChecked()) {
                            duoxuan = "" + duoxuan + "A";
                        }
                        if (checkBoxB.isChecked()) {
                            duoxuan += "B";
                        }
                        if (checkBoxC.isChecked()) {
                            duoxuan += "C";
                        }
                        if (checkBoxD.isChecked()) {
                            duoxuan += "D";
                        }
                        if (duoxuan.equals(bean.getAnswer())) {
                            doPlayCompletion();
                        } else {
                            UtilToast.t("答案不正确，请重新选择!");
                        }
                    }
                }
            }
        });
    }

    /**
     * Result of the last option tapped in the three-option quiz, read by its confirm button.
     */
    private boolean answerIsRight = false;

    /**
     * Disables all three option rows so a second tap cannot change the graded choice.
     */
    private void setEnabled(View exam_rl_A, View exam_rl_B, View exam_rl_C) {
        exam_rl_A.setEnabled(false);
        exam_rl_B.setEnabled(false);
        exam_rl_C.setEnabled(false);
    }

    /**
     * Grades the option in ABCD against the server answer. It styles the tapped row, sets
     * answerIsRight, and relabels the confirm button to say whether it continues or retries.
     */
    private void judgeAnswer(TiMuByIdBean bean, Button exam_btn, TextView exam_tv, TextView ok_tv) {
        if (bean.getAnswer().equals(ABCD)) {
            changeButtonRightState(exam_btn, exam_tv);
            showToast("选择正确");
            answerIsRight = true;
            ok_tv.setText("完成,并跳转到未观看视频");

        } else {
            changeButtonWrrorState(exam_btn, exam_tv);
            showToast("选择错误");
            answerIsRight = false;
            ok_tv.setText("点击重新做题");
        }
    }

    /**
     * Highlights the row matching the server answer in the right-answer style, on top of any wrong
     * style judgeAnswer applied to the tapped row, then clears ABCD. An answer outside A, B and C
     * highlights nothing.
     */
    private void showRightAnswer(TiMuByIdBean bean, Button exam_btn_A, TextView exam_tv_A
            , Button exam_btn_B, TextView exam_tv_B, Button exam_btn_C, TextView exam_tv_C) {
        if (bean.getAnswer().equals("A")) {
            changeButtonRightState(exam_btn_A, exam_tv_A);
        } else if (bean.getAnswer().equals("B")) {
            changeButtonRightState(exam_btn_B, exam_tv_B);
        } else if (bean.getAnswer().equals("C")) {
            changeButtonRightState(exam_btn_C, exam_tv_C);
        }
        ABCD = "";
    }

    /**
     * The right style is a white letter on the right-answer image with green option text. The
     * wrong style below uses the wrong-answer image with red text.
     */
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

    /**
     * Creates the shared dialog with the custom style and shows it, then sets view as its content
     * so the AlertDialog's own layout does not replace it. It cannot be dismissed by back or by
     * outside taps. The view must contain tv_cancel, whose tap goes to intNotice.
     */
    private void initDialog(View view) {
        dialog = (new android.support.v7.app.AlertDialog.Builder(StudyActivity.this, R.style.CustomDialogII)).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                intNotice();
            }
        });

    }


    /**
     * Reads the unit from the launching intent: a serialized item list under bean, the unit id,
     * and the list URL that networkContinueStudy later calls. All three extras must be present.
     * The adapter callback ignores finished items and sends the rest to seeFile or play.
     */
    private void getIntentData() {
        GetContinueStudyByBigIdBean entity = (GetContinueStudyByBigIdBean) getIntent().getExtras().getSerializable("bean");
        list = entity.getResult();
        id = getIntent().getExtras().getInt("id");
        url = getIntent().getExtras().getString("url");



        lsvAdapter = new StudyAdapter<>(this, list, new StudyAdapter.Callback() {
            @Override
            public void onItemClick(int position, ImageView iv) {
                bean = list.get(position);
                if (bean.getProcess() == 1) {
                    showToast("已经完成观看");
                } else {

                    // Items of vtype 3 open as documents in SeeFileActivity only for login types 6
                    // and 2; every other case plays as video.
                    if (BaseApplication.application.loginType == 6 && bean.getVtype() == 3) {
                        seeFile(position);
                    } else if (BaseApplication.application.loginType == 2 && bean.getVtype() == 3) {
                        seeFile(position);
                    } else {
                        play(position);
                    }
                }

            }
        });
        lsv.setAdapter(lsvAdapter);
    }

    /**
     * Reloads the unit's items from url with bigId set to the unit id, so finished flags from the
     * server replace the local ones. It dismisses any open dialog first. Success refreshes the
     * adapter and then either pauses or plays the next item, depending on login type.
     */
    public void networkContinueStudy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bigId", "" + id);
        BaseManager.getInstance().getWebData(url, GetContinueStudyByBigIdBean.class, hashMap, new BaseResultListener(StudyActivity.this) {
            @Override
            public void onSuccess(BaseResult result) {

                super.onSuccess(result);
                GetContinueStudyByBigIdBean entity = (GetContinueStudyByBigIdBean) result;
                list = entity.getResult();



                lsvAdapter.refresh(list);
                if (BaseApplication.application.loginType == 6 || BaseApplication.application.loginType == 2) {
                    videoView.onPause();
                } else {
                    // This plays the item after the current one. play returns without effect once
                    // past the end; for example, listIndex 4 in a five-item list calls play(5),
                    // which does nothing.
                    play(listIndex + 1);
                }

            }
        });
    }

    /**
     * Opens document item i in SeeFileActivity. It does nothing when i is past the end of the
     * list, and only shows a toast when the item is already finished. Otherwise the item becomes
     * bean and listIndex, a start request is sent, and its content and contentTime are passed to
     * the viewer.
     */
    private void seeFile(final int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (i >= list.size()) {
            return;
        }
        bean = list.get(i);
        videoView.onPause();
        if (bean.getProcess() == 1) {
            UtilToast.d(StudyActivity.this, bean.getSmallClassName() + "\n文件已经完成观看", false, new Runnable() {
                @Override
                public void run() {

                }
            });
        } else {

            // Highlights the row and makes it the current index before the request, so
            // doSeeFileCompletion and networkContinueStudy work from this item.
            lsvAdapter.check = i;
            lsvAdapter.notifyDataSetChanged();
            listIndex = i;

            controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    super.onSuccess(result);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getSmallClassName());
                    PlayVideoBean entity = (PlayVideoBean) result;
                    bundle.putString("content", entity.getContent());
                    bundle.putInt("contentTime", entity.getContentTime());
                    // Request code 1111 brings the result back to onActivityResult, which runs
                    // doSeeFileCompletion on RESULT_OK.
                    intentResultLeftToRight(SeeFileActivity.class, 1111, bundle);



                }
            });

        }
    }

    /**
     * Plays item i unless it is past the end of the list. A finished item only shows a toast;
     * after it, for login types other than 2 and 6, play(i + 1) runs, so a run of finished items
     * is skipped one toast at a time. An unfinished item is highlighted and becomes listIndex and
     * bean, and its start response decides through startDoCheck how playback begins.
     */
    private void play(final int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (i >= list.size()) {
            return;
        }
        bean = list.get(i);
        // Pausing here keeps the previous video from running behind the toasts and verification
        // dialogs that follow.
        videoView.onPause();
        if (bean.getProcess() == 1) {
            UtilToast.d(StudyActivity.this, bean.getSmallClassName() + "\n视频已经完成观看", false, new Runnable() {
                @Override
                public void run() {
                    if (BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                        play(i + 1);
                    }
                }
            });
        } else {
            lsvAdapter.check = i;
            lsvAdapter.notifyDataSetChanged();
            listIndex = i;
            showLoadDialog("请稍候...");
            controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    super.onSuccess(result);

                    PlayVideoBean entity = (PlayVideoBean) result;
                    startDoCheck(entity);
                    // Only these login types take isZuoTi from the response. For the others it
                    // keeps its last value, which handlePlayerEvent ignores for them anyway.
                    if (BaseApplication.application.loginType == 4 || BaseApplication.application.loginType == 5 || BaseApplication.application.loginType == 6 || BaseApplication.application.loginType == 2) {
                        isZuoTi = entity.getIsZuoTi();
                    }
                }
            });

        }
    }

    /**
     * Builds the player data source for the item at position. The item's url field is passed as
     * the vuid, alongside the fixed pu and uuid values and mPlayMode.
     */
    private Bundle getBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("pu", "1");
        bundle.putInt("playMode", mPlayMode);
        bundle.putString("uuid", "YOUR_LECLOUD_UUID");
        bundle.putString("vuid", list.get(position).getUrl());
        return bundle;
    }

    /**
     * firstTime holds the time of the last back press that showed the exit hint.
     */
    private long exitTime = 0;
    private long firstTime;

    /**
     * Back leaves full screen first. Outside full screen it needs two presses within 2000 ms: the
     * first shows a hint and stores its time, and the second closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView.letvVodUICon.isFullScreen()) {
                videoView.letvVodUICon.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, videoView);
            } else {

                long currentTime = System.currentTimeMillis();
                // For example, with firstTime at 10000 a press at 11500 gives 1500, which is not
                // over 2000, so the activity closes. A press at 12500 would show the hint again
                // instead.
                if ((currentTime - firstTime) > 2000) {
                    Snackbar snackbar = Snackbar.make(stuAcTvRow, "再按一次,返回上单元列表" + getResources().getString(R.string.app_name), Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.primary));
                    snackbar.show();
                    firstTime = currentTime;
                } else {
                    finishAnim(this);
                }
            }
        }

        return false;
    }



    /**
     * Creates the player and adds it to study_videoContainer, sized by VideoLayoutParams for a
     * 16:9 ratio. It also prepares the face-box paint, the detection progress dialog and the
     * controller that every later request goes through.
     */
    private void initView() {

        if (mPlayMode != 10000) {
            videoView = new UIVodVideoView(this);
        } else {
            videoView = new UIVodVideoView(this);
        }
        videoView.setVideoViewListener(mVideoViewListener);

        RelativeLayout superContainer = (RelativeLayout) findViewById(R.id.study_videoContainer);
        superContainer.addView(videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
        initPaint();
        intProgressDialog();
        controller = new StudyController(this);

    }


    /**
     * Passes orientation changes to the player so it can lay itself out for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            showlog("newConfig", newConfig.orientation);
            videoView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Acts on two player event codes and ignores all others. On completion it records endPlayTime
     * and then runs the quiz, except for login types 2, 4, 5 and 6 with isZuoTi 0, which go
     * straight to the stop request.
     */
    private void handlePlayerEvent(int event, Bundle bundle) {

        switch (event) {
            // playback completed
            case 202:
                endPlayTime = (new Date()).getTime();


                if (BaseApplication.application.loginType == 4 || BaseApplication.application.loginType == 5 || BaseApplication.application.loginType == 6 || BaseApplication.application.loginType == 2) {

                    if (isZuoTi == 0) {
                        doPlayCompletion();
                    } else {
                        doQuestion();
                    }
                } else {
                    doQuestion();
                }
                break;

            // Calls onStart() on the player when this event arrives, if the player exists.
            case 208:
                if (videoView != null) {
                    videoView.onStart();
                }

                break;

            default:

                break;
        }
    }



    /**
     * Request code 0 is the camera capture from getCamera. The saved photo is scanned into the
     * media store, loaded and recompressed, shown in the preview and then checked for faces.
     * Request code 1111 is SeeFileActivity, whose successful return completes the document item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        if (requestCode == 0 && resultCode == RESULT_OK) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
            try {
                // Both flags are reset first, so the new photo is detected from scratch and an
                // earlier single-face result cannot unlock the upload.
                hasDetected = false;
                isOneFace = false;
                setImageBitmap();
                detectFace();
                galleryAddPic();


            } catch (Exception e) {
                // Any failure while decoding, saving or starting detection ends here with a log
                // entry and a toast asking to remove the storage card.
                e.printStackTrace();

                e.printStackTrace();
                UtilLog.i(" UtilBitmap.getimage()异常", e.toString());
                UtilToast.t("请将手机TF卡拔出");
            }

        }
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            doSeeFileCompletion();

        }
    }


    /**
     * Opens the camera only when external storage is mounted. A fresh file is created for the
     * camera to write the full-size capture into through EXTRA_OUTPUT, and the result returns with
     * request code 0.
     */
    protected void getCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoFile = createImgFile();
            photoUri = Uri.fromFile(photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(this, "SD卡不存在或不可用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates an empty JPEG file named img_ plus a yyyyMMdd_HHmmss timestamp. It goes in the
     * external storage root when that is mounted, otherwise in the app's external pictures
     * directory. The absolute path is stored in photoPath.
     */
    private File createImgFile() {
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File tempFile = null;
        File path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        tempFile = new File(path, fileName);
        try {
            // Two captures in the same second share a name, so the older file is deleted and an
            // empty one is created for the camera to fill.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // photoPath must name the same file as photoFile, because setImageBitmap decodes from the
        // path and writes back to the file.
        photoPath = tempFile.getAbsolutePath();
        return tempFile;
    }

    /**
     * Decodes the capture through UtilBitmap.getimage, rewrites it to the same file as JPEG at
     * AppData.photoCompressState quality, then keeps an RGB_565 copy in bitmapPhoto and shows it
     * in the preview. Errors are only printed, which leaves bitmapPhoto as it was.
     */
    private void setImageBitmap() {
        try {

            bitmapPhoto = UtilBitmap.getimage(photoPath);
            FileOutputStream out = new FileOutputStream(photoFile);

            bitmapPhoto.compress(Bitmap.CompressFormat.JPEG, AppData.photoCompressState, out);
            out.close();

            // The face detector accepts only RGB_565 bitmaps, and the copy is mutable so
            // drawFacesArea can draw boxes onto it.
            bitmapPhoto = bitmapPhoto.copy(Bitmap.Config.RGB_565, true);
            iv_head.setImageBitmap(bitmapPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts photoUri to the media scanner so the capture appears in the gallery.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoUri);
        sendBroadcast(mediaScanIntent);
    }


    /**
     * Progress dialog shown by FindFaceTask while detection runs.
     */
    private void intProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setTitle("提示");
        pd.setMessage("正在检测，请稍等");
    }

    private Paint paint;

    /**
     * Blue 2-pixel stroke used to outline detected faces without filling them.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2);
        paint.setStyle(Style.STROKE);
    }

    /**
     * Upper bound on the faces the detector reports, and the size of its result array.
     */
    private static final int MAX_FACE_NUM = 10;

    /**
     * Written by FindFaceTask on its background thread. It is read in drawFacesArea on the UI
     * thread after the task completes.
     */
    private int realFaceNum = 0;

    /**
     * Runs detection on bitmapPhoto in the background unless there is no photo or faces were
     * already found in this photo. onActivityResult clears hasDetected for each new capture.
     */
    private void detectFace() {
        if (bitmapPhoto == null) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
        } else {
            if (hasDetected) {
                Toast.makeText(this, "已检测出人脸", Toast.LENGTH_SHORT).show();
            } else {
                new FindFaceTask().execute();
            }
        }
    }


    /**
     * Set once any face box has been drawn. It stops detectFace from running again on a bitmap
     * that already carries boxes.
     */
    private boolean hasDetected = false;

    /**
     * Shows the progress dialog, runs face detection off the UI thread, and hands the result back
     * on the UI thread. A null result clears isOneFace and shows a toast; any faces go to
     * drawFacesArea.
     */
    private class FindFaceTask extends AsyncTask<Void, Void, Face[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected Face[] doInBackground(Void... params) {
            Face[] faces = null;
            // The detector is built for this bitmap's width and height and reports at most
            // MAX_FACE_NUM faces.
            FaceDetector detector = new FaceDetector(bitmapPhoto.getWidth(), bitmapPhoto.getHeight(), MAX_FACE_NUM);
            Face face[] = new Face[MAX_FACE_NUM];
            realFaceNum = detector.findFaces(bitmapPhoto, face);

            // With no face the task returns null. Otherwise it returns the whole array, where the
            // slots past realFaceNum stay null.
            if (realFaceNum > 0) {
                faces = face;
            }

            return faces;
        }

        @Override
        protected void onPostExecute(Face[] faces) {
            super.onPostExecute(faces);
            pd.dismiss();
            if (faces == null) {
                showToast("抱歉，图片中未检测到人脸");
                isOneFace = false;
            } else {
                drawFacesArea(faces);
            }
        }
    }


    /**
     * Sets isOneFace only when exactly one face was found, so two or more faces never unlock the
     * upload. It then draws a square around each face into bitmapPhoto, the same bitmap later
     * encoded for upload, and skips the null slots.
     */
    private void drawFacesArea(Face[] faces) {
        UtilLog.e("图片中检测到" + realFaceNum + "张人脸");

        if (realFaceNum == 1) {

            isOneFace = true;
        }
        Canvas canvas = new Canvas(bitmapPhoto);

        for (int i = 0; i < faces.length; i++) {

            Face face = faces[i];
            if (face == null)
                continue;
            PointF pointF = new PointF();
            face.getMidPoint(pointF);

            float eyeDistance = face.eyesDistance();
            // Each square is centred on the midpoint between the eyes, with half-side equal to the
            // eye distance. For example, midpoint (200, 300) and distance 40 give the corners
            // (160, 260) and (240, 340).
            canvas.drawRect(pointF.x - eyeDistance, pointF.y - eyeDistance, pointF.x + eyeDistance, pointF.y + eyeDistance,
                    paint);
            hasDetected = true;

        }
        // The drawing changed the bitmap in place, so the preview is redrawn to show the boxes.
        iv_head.invalidate();

    }

    /**
     * Keeps a confirm button disabled while it counts down, shows the remaining seconds next to
     * it, and re-enables the button when the countdown finishes.
     */
    class TimeOKCount extends CountDownTimer {

        private TextView time_count_tv;
        private View btnOk;

        public TimeOKCount(long millisInFuture, long countDownInterval, View ok, TextView timeCountTv) {
            super(millisInFuture, countDownInterval);
            btnOk = ok;
            time_count_tv = timeCountTv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnOk.setEnabled(false);
            // The remaining time is shown in whole seconds by integer division, so 2400 ms left
            // shows as (2秒).
            time_count_tv.setText("(" + millisUntilFinished / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            btnOk.setEnabled(true);
            time_count_tv.setText("");
            cancel();
        }

    }


    /**
     * Player callbacks. Every state event goes to all three handlers, and handlePlayerEvent is the
     * one that starts the quiz or the stop request.
     */
    private VideoViewListener mVideoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            handleVideoInfoEvent(event, bundle);
            handlePlayerEvent(event, bundle);
            handleLiveEvent(event, bundle);

        }


        // Picks the rate whose label is 高清 by returning that entry's key. When no entry has that
        // label it returns an empty key.
        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> linkedHashMap) {
            for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                if (entry.getValue().equals("高清")) {
                    return entry.getKey();
                }
            }
            return "";
        }
    };



    private void handleLiveEvent(int event, Bundle bundle) {
    }

    private void handleVideoInfoEvent(int event, Bundle bundle) {
    }
}
