/*
 * Runs a timed online exam: it fetches a paper, shows one question at a time, records each answer
 * on its question object and posts all answers together when the paper is handed in. initData
 * picks a face-photo plan from the paper's photo count and the login type, so the exam may open
 * only after a verified photo, prompt again at the middle question and require one more before
 * submitting. currentTPCount tells the shared photo dialog which stage it serves: 1 starts the
 * exam, 2 resumes it and 3 submits answers. The per-question answers in tiMusList are the single
 * state that the view listeners, the index popup, the completeness check and the submission all
 * read and write.
 */
package com.brasato.transportationclient.learn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseOkResult;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.Contronller.StudyController;
import com.brasato.transportationclient.learn.adapter.TimuIndexAdapter;
import com.brasato.transportationclient.learn.bean.ShiJuanBean;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilStr;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线考试
 */
public class ExaminationActivity extends TakePhotoActivity {

    @BindView(R.id.tv_examination_index)
    TextView mTvExaminationIndex;
    @BindView(R.id.chronometer_examination_time)
    Chronometer mChronometerExaminationTime;
    @BindView(R.id.ll_examination_time)
    LinearLayout mLlExaminationTime;
    @BindView(R.id.tv_timu_type)
    TextView mTvTimuType;
    @BindView(R.id.tv_timu_title)
    TextView mTvTimuTitle;
    @BindView(R.id.iv_timu_images)
    ImageView mIvTimuImages;
    @BindView(R.id.radioButtonA)
    RadioButton mRadioButtonA;
    @BindView(R.id.radioButtonB)
    RadioButton mRadioButtonB;
    @BindView(R.id.radioButtonC)
    RadioButton mRadioButtonC;
    @BindView(R.id.radioButtonD)
    RadioButton mRadioButtonD;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.checkBoxA)
    CheckBox mCheckBoxA;
    @BindView(R.id.checkBoxB)
    CheckBox mCheckBoxB;
    @BindView(R.id.checkBoxC)
    CheckBox mCheckBoxC;
    @BindView(R.id.checkBoxD)
    CheckBox mCheckBoxD;
    @BindView(R.id.checkBoxE)
    CheckBox mCheckBoxE;
    @BindView(R.id.ll_checkBox)
    LinearLayout mLlCheckBox;
    /**
     * Text input used only for short-answer questions (state "4"); its text is copied into the
     * current question's answer on every edit.
     */
    @BindView(R.id.et_answer)
    EditText answerET;
    @BindView(R.id.ll_examination_index)
    LinearLayout mLlExaminationIndex;
    @BindView(R.id.ll_examination_last_question)
    LinearLayout mLlExaminationLastQuestion;
    @BindView(R.id.ll_examination_next_question)
    LinearLayout mLlExaminationNextQuestion;

    //当前第几题
    private int currentTimuIndex = 0;
    /**
     * Whole response of the paper request; null until initData succeeds, and every navigation and
     * hand-in path returns early while it is null.
     */
    private ShiJuanBean shiJuanBean;
    //存储所有考题信息
    private List<ShiJuanBean.ResultBean.TiMusBean> tiMusList;

    /**
     * Number of face photos the server asks for in this paper, read once in initData to choose
     * which photo stages run.
     */
    private int paizhaoCount;
    /**
     * When true, handing in first opens the photo dialog as stage 3, and the answers are posted
     * only after that upload succeeds.
     */
    private boolean thirdTakePhoto;
    /**
     * When true, reaching the middle question opens the stage 2 photo dialog once;
     * setCurrentTimuInfo clears it so the prompt is not repeated.
     */
    private boolean secondTakePhoto;
    private boolean firstTakePhoto;
    /**
     * Uploads the verification photos; created in onCreate so it exists before any photo dialog
     * can be confirmed.
     */
    private StudyController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData because its network callback fills the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        ButterKnife.bind(this);
        controller = new StudyController(this);
        // The exam screen stays empty until the paper arrives; init and setInfo run from the
        // callback or after the first photo upload.
        initData();

    }

    /**
     * Puts the hand-in action in the title bar. It runs only once the exam really starts, so a
     * paper cannot be handed in while the start-stage photo is still pending.
     */
    private void init() {
        setTitle("考试", R.string.hand_in_examination_paper, 0, new Runnable() {
            @Override
            public void run() {
                handInExaminationPaper();
            }
        });
    }

    /**
     * 交卷
     */
    private void handInExaminationPaper() {

        // Hand-in before the paper has loaded does nothing.
        if (shiJuanBean == null || shiJuanBean.getResult() == null) {
            return;
        }

        // A paper with no questions has nothing to check or post.
        if (tiMusList == null || tiMusList.size() == 0) {
            return;
        }

        //1.检查是否答完
        boolean finishShiJuan = isFinishshiJuan();
        // Every question needs a non-empty answer; for example, a multiple-choice question whose
        // boxes were all unticked again holds "" and blocks hand-in.
        if (!finishShiJuan) {
            UtilToast.d(ExaminationActivity.this, "您还有未完成的试题", true, null);
            return;
        }

        //答案组装
        if (thirdTakePhoto) {
            // Stage 3 makes a successful upload call postAnswer, so the answers leave only after
            // the last photo is verified.
            currentTPCount = 3;
            initNoticePhoto();

        } else {
            postAnswer();

        }
    }

    /**
     * Builds the answer string and posts it with the paper id, elapsed-time text and period id;
     * the outcome is shown in a toast that closes the screen, except on a network error.
     */
    private void postAnswer() {
        String daAns = "";
        // Each question adds "id_answer,"; for ids 12 and 15 answered "A" and "BD" the loop yields
        // "12_A,15_BD,".
        for (int i = 0; i < tiMusList.size(); i++) {
            daAns += tiMusList.get(i).getId() + "_" + tiMusList.get(i).getChooseAnswer() + ",";
        }
        // Drops the trailing comma, so the example above is sent as "12_A,15_BD".
        daAns = daAns.substring(0, daAns.length() - 1);

        BaseManager baseManager = new BaseManager();
        Map<String, String> params = new HashMap<>();
        params.put("shiJuanId", "" + shiJuanBean.getResult().getIds());
        // The time sent is the chronometer's content description at this moment, read as a string.
        params.put("yongShi", "" + mChronometerExaminationTime.getContentDescription());
        params.put("daAns", daAns);
        // The period id comes from stored preferences with -1 as default; the same key is used
        // when fetching the paper.
        params.put("periodId", "" + (int) UtilSps.get("periodId", -1));
        baseManager.getWebData(AppData.checkDaAn,
                BaseOkResult.class,
                params,
                new BaseResultListener(this) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // On success the server's result text is shown, and the activity finishes
                        // when that toast's callback runs.
                        super.onSuccess(baseResult);
                        BaseOkResult baseOkResult = (BaseOkResult) baseResult;
                        UtilToast.d(ExaminationActivity.this, baseOkResult.getResult(), true, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(BaseResult baseResult) {
                        // The loading dialog is removed here before messaging; with an error body
                        // the screen also closes after the toast, while a null body leaves the
                        // user on the exam.
                        removeLoadDialog();
                        if (baseResult != null) {
                            UtilToast.d(ExaminationActivity.this, baseResult.getError(), true, new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        } else {
                            UtilToast.t("网络服务异常");
                        }
                    }

                    @Override
                    public void onNetError() {
                        // A network failure keeps the activity open with all answers, so hand-in
                        // can be tried again.
                        removeLoadDialog();
                        UtilToast.t("请检查网络连接！");
                    }
                });
    }

    /**
     * Returns false at the first question whose chosen answer is exactly the empty string; an
     * empty list would pass, but hand-in already rejects it.
     */
    private boolean isFinishshiJuan() {
        for (int i = 0; i < tiMusList.size(); i++) {
            if (tiMusList.get(i).getChooseAnswer().equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取试卷
     */
    private void initData() {
        // Requests the paper for the stored period id; the photo plan and the start of the exam
        // are decided in the callback.
        BaseManager baseManager = new BaseManager();
        Map<String, String> params = new HashMap<>();
        params.put("periodId", "" + (int) UtilSps.get("periodId", -1));
        baseManager.getWebData(AppData.getShiJuan,
                ShiJuanBean.class,
                params,
                new BaseResultListener(this) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        // The question list and photo count are read straight from the response
                        // and kept for the whole exam.
                        shiJuanBean = (ShiJuanBean) baseResult;
                        tiMusList = shiJuanBean.getResult().getTiMus();
                        paizhaoCount = shiJuanBean.getResult().getPaiZhaoCount();
                        // Login type 1 uses a threshold plan: more than 2 photos turns on all
                        // three stages, 1 or 2 photos turns on only the start and hand-in stages.
                        if (BaseApplication.getInstance().loginType==1) {

                            // For example, paizhaoCount 3 sets all flags, and the exam starts only
                            // after the stage 1 photo dialog's upload succeeds.
                            if (paizhaoCount > 2) {
                                thirdTakePhoto = true;
                                secondTakePhoto = true;
                                firstTakePhoto = true;
                                currentTPCount = 1;
                                initNoticePhoto();
                                return;
                            }
                            // With 1 or 2 photos the middle prompt is skipped but the hand-in
                            // photo is still required.
                            if (paizhaoCount > 0) {
                                thirdTakePhoto = true;
                                secondTakePhoto = false;
                                firstTakePhoto = true;
                                currentTPCount = 1;
                                initNoticePhoto();
                                return;
                            }
                            // No photos requested: the exam starts at once with no photo stages.
                            thirdTakePhoto = false;
                            secondTakePhoto = false;
                            firstTakePhoto = false;
                            init();
                            setInfo();
                        } else if (BaseApplication.getInstance().loginType==6) {
                            if (paizhaoCount == 3) {
                                thirdTakePhoto = true;
                                secondTakePhoto = true;
                                firstTakePhoto = true;
                                currentTPCount = 1;
                                initNoticePhoto();
                                return;
                            }
                            // Two photos: start and hand-in stages, no middle prompt.
                            if (paizhaoCount == 2) {
                                thirdTakePhoto = true;
                                secondTakePhoto = false;
                                firstTakePhoto = true;
                                currentTPCount = 1;
                                initNoticePhoto();
                                return;
                            }
                            // One photo: only the start stage, so hand-in posts answers directly.
                            if (paizhaoCount == 1) {
                                thirdTakePhoto = false;
                                secondTakePhoto = false;
                                firstTakePhoto = true;
                                currentTPCount = 1;
                                initNoticePhoto();
                                return;
                            }
                            thirdTakePhoto = false;
                            secondTakePhoto = false;
                            firstTakePhoto = false;
                            init();
                            setInfo();
                        } else {
                            init();
                            setInfo();
                        }
                    }
                });

    }

    /**
     * Starts the exam clock from now and shows the question at currentTimuIndex, which is 0 on
     * first start.
     */
    private void setInfo() {
        //计时起点为当前时间
        mChronometerExaminationTime.setBase(SystemClock.elapsedRealtime());
        mChronometerExaminationTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
            }
        });
        //开始计数
        mChronometerExaminationTime.start();


        // Renders the first question; the same method re-renders on every navigation.
        setCurrentTimuInfo();
    }

    /**
     * Redraws the whole question area for currentTimuIndex: counter, type label, title, image and
     * the answer controls for its type, restoring any answer already stored on the question.
     */
    private void setCurrentTimuInfo() {
        //1.设置考试题目和总道数
        if (shiJuanBean != null && shiJuanBean.getResult() != null) {
            // The counter shows a 1-based position against the paper's stated question count, e.g.
            // index 0 of 10 shows "1/10".
            mTvExaminationIndex.setText((currentTimuIndex + 1) + "/" + shiJuanBean.getResult().getTiMuCount());

            //中间题目提示照相
            if (secondTakePhoto && currentTimuIndex == shiJuanBean.getResult().getTiMuCount() / 2) {
                // The middle question is TiMuCount / 2 with integer division, e.g. index 5 (shown
                // as "6/10") for 10 questions or index 3 for 7; the flag is cleared first so
                // returning here does not prompt again.
                currentTPCount = 2;
                secondTakePhoto = false;
                initNoticePhoto();
            }
        }

        //2.设置题目类型
        if (tiMusList != null && tiMusList.size() != 0) {
            // The state code selects the label: "1" single choice, "2" true/false, "3" multiple
            // choice, "4" short answer, anything else other.
            if (tiMusList.get(currentTimuIndex).getStates().equals("1")) {
                mTvTimuType.setText("单选");
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("2")) {
                mTvTimuType.setText("判断");
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("3")) {
                mTvTimuType.setText("多选");
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("4")) {
                mTvTimuType.setText("简答");
            } else {
                mTvTimuType.setText("其他");
            }

        }

        //3.设置题目标题
        if (tiMusList != null && tiMusList.size() != 0) {
            mTvTimuTitle.setText(tiMusList.get(currentTimuIndex).getTitle());

        }
        //4.设置题目图片
        if (tiMusList != null && tiMusList.size() != 0) {
            // An empty image path hides the image view; otherwise the URL is built from the server
            // address and the path.
            if ("".equals(tiMusList.get(currentTimuIndex).getImages())) {
                mIvTimuImages.setVisibility(View.GONE);
            } else {
                mIvTimuImages.setVisibility(View.VISIBLE);
                final String imageUrl;
                // Login type 6 appends the image path directly to the server address; other types
                // put "page/" between them, e.g. "a.png" becomes the address plus "page/a.png".
                if (BaseApplication.application.loginType == 6) {
                    imageUrl = AppData.getIPPort() + tiMusList.get(currentTimuIndex).getImages();

                } else {
                    imageUrl = AppData.getIPPort() + "page/" + tiMusList.get(currentTimuIndex).getImages();

                }

                Log.e("imageUrl = ", imageUrl);
                Tools.imageLoader(mIvTimuImages, imageUrl);
                mIvTimuImages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPhotoView.imageBrower(ExaminationActivity.this, imageUrl);
                    }
                });
            }
        }

        //5.设置选项
        if (tiMusList != null && tiMusList.size() != 0) {
            // Single choice: radio buttons only for options with text, so a question with just A
            // and B hides C and D.
            if (tiMusList.get(currentTimuIndex).getStates().equals("1")) {
                mRadioGroup.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getA())) {
                    mRadioButtonA.setVisibility(View.VISIBLE);
                    mRadioButtonA.setText(tiMusList.get(currentTimuIndex).getA());
                } else {
                    mRadioButtonA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getB())) {
                    mRadioButtonB.setVisibility(View.VISIBLE);
                    mRadioButtonB.setText(tiMusList.get(currentTimuIndex).getB());
                } else {
                    mRadioButtonB.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getC())) {
                    mRadioButtonC.setVisibility(View.VISIBLE);
                    mRadioButtonC.setText(tiMusList.get(currentTimuIndex).getC());
                } else {
                    mRadioButtonC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getD())) {
                    mRadioButtonD.setVisibility(View.VISIBLE);
                    mRadioButtonD.setText(tiMusList.get(currentTimuIndex).getD());
                } else {
                    mRadioButtonD.setVisibility(View.GONE);

                }
                // The group is cleared before restoring so a choice from the previous question
                // does not stay ticked.
                mRadioGroup.clearCheck();
                if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("")) {
                    mRadioGroup.clearCheck();
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("A")) {
                    mRadioButtonA.setChecked(true);
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("B")) {
                    mRadioButtonB.setChecked(true);
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("C")) {
                    mRadioButtonC.setChecked(true);
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("D")) {
                    mRadioButtonD.setChecked(true);
                }
                mLlCheckBox.setVisibility(View.GONE);
                answerET.setVisibility(View.GONE);
                // The same handler sits on all four buttons: after a click the group leaves one
                // button checked, and its letter is stored on the question current at click time.
                mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        } else if (mRadioButtonC.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("C");

                        } else if (mRadioButtonD.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("D");

                        }
                    }
                });
                mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        } else if (mRadioButtonC.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("C");

                        } else if (mRadioButtonD.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("D");

                        }
                    }
                });
                mRadioButtonC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        } else if (mRadioButtonC.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("C");

                        } else if (mRadioButtonD.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("D");

                        }
                    }
                });
                mRadioButtonD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        } else if (mRadioButtonC.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("C");

                        } else if (mRadioButtonD.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("D");

                        }
                    }
                });
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("2")) {
                // True/false always shows exactly options A and B, with their texts taken as
                // given, and hides C and D.
                mRadioGroup.setVisibility(View.VISIBLE);
                mRadioButtonA.setVisibility(View.VISIBLE);
                mRadioButtonA.setText(tiMusList.get(currentTimuIndex).getA());
                mRadioButtonB.setVisibility(View.VISIBLE);
                mRadioButtonB.setText(tiMusList.get(currentTimuIndex).getB());
                mRadioButtonC.setVisibility(View.GONE);
                mRadioButtonD.setVisibility(View.GONE);
                // Clears the old check, then restores A or B from the stored answer; any other
                // stored value leaves both unchecked.
                mRadioGroup.clearCheck();
                if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("")) {
                    mRadioGroup.clearCheck();
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("A")) {
                    mRadioButtonA.setChecked(true);
                } else if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("B")) {
                    mRadioButtonB.setChecked(true);
                }
                mLlCheckBox.setVisibility(View.GONE);
                answerET.setVisibility(View.GONE);
                // Each click stores "A" or "B" from whichever button the group left checked.
                mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        }
                    }
                });
                mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRadioButtonA.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("A");
                        } else if (mRadioButtonB.isChecked()) {
                            tiMusList.get(currentTimuIndex).setChooseAnswer("B");

                        }
                    }
                });
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("3")) {
                // Multiple choice swaps the radio group for up to five check boxes, showing only
                // options that have text.
                mRadioGroup.setVisibility(View.GONE);
                answerET.setVisibility(View.GONE);
                mLlCheckBox.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getA())) {
                    mCheckBoxA.setVisibility(View.VISIBLE);
                    mCheckBoxA.setText(tiMusList.get(currentTimuIndex).getA());
                } else {
                    mCheckBoxA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getB())) {
                    mCheckBoxB.setVisibility(View.VISIBLE);
                    mCheckBoxB.setText(tiMusList.get(currentTimuIndex).getB());
                } else {
                    mCheckBoxB.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getC())) {
                    mCheckBoxC.setVisibility(View.VISIBLE);
                    mCheckBoxC.setText(tiMusList.get(currentTimuIndex).getC());
                } else {
                    mCheckBoxC.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getD())) {
                    mCheckBoxD.setVisibility(View.VISIBLE);
                    mCheckBoxD.setText(tiMusList.get(currentTimuIndex).getD());
                } else {
                    mCheckBoxD.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(tiMusList.get(currentTimuIndex).getE())) {
                    mCheckBoxE.setVisibility(View.VISIBLE);
                    mCheckBoxE.setText(tiMusList.get(currentTimuIndex).getE());
                } else {
                    mCheckBoxE.setVisibility(View.GONE);
                }
                // All boxes are unticked first, then each is ticked when its letter occurs
                // anywhere in the stored answer, e.g. "ACE" ticks A, C and E.
                mCheckBoxA.setChecked(false);
                mCheckBoxB.setChecked(false);
                mCheckBoxC.setChecked(false);
                mCheckBoxD.setChecked(false);
                mCheckBoxE.setChecked(false);
                if (tiMusList.get(currentTimuIndex).getChooseAnswer().equals("")) {
                    mCheckBoxA.setChecked(false);
                    mCheckBoxB.setChecked(false);
                    mCheckBoxC.setChecked(false);
                    mCheckBoxD.setChecked(false);
                    mCheckBoxE.setChecked(false);
                } else {
                    if (tiMusList.get(currentTimuIndex).getChooseAnswer().contains("A")) {
                        mCheckBoxA.setChecked(true);
                    } else {
                        mCheckBoxA.setChecked(false);
                    }
                    if (tiMusList.get(currentTimuIndex).getChooseAnswer().contains("B")) {
                        mCheckBoxB.setChecked(true);
                    } else {
                        mCheckBoxB.setChecked(false);
                    }
                    if (tiMusList.get(currentTimuIndex).getChooseAnswer().contains("C")) {
                        mCheckBoxC.setChecked(true);
                    } else {
                        mCheckBoxC.setChecked(false);
                    }
                    if (tiMusList.get(currentTimuIndex).getChooseAnswer().contains("D")) {
                        mCheckBoxD.setChecked(true);
                    } else {
                        mCheckBoxD.setChecked(false);
                    }
                    if (tiMusList.get(currentTimuIndex).getChooseAnswer().contains("E")) {
                        mCheckBoxE.setChecked(true);
                    } else {
                        mCheckBoxE.setChecked(false);
                    }
                }
                // Every box rebuilds the answer from all five boxes in fixed A to E order, so
                // ticking D then A stores "AD"; unticking all stores "", which counts as
                // unanswered.
                mCheckBoxA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = "";
                        if (mCheckBoxA.isChecked()) {
                            answer = answer + "A";
                        }
                        if (mCheckBoxB.isChecked()) {
                            answer = answer + "B";
                        }
                        if (mCheckBoxC.isChecked()) {
                            answer = answer + "C";
                        }
                        if (mCheckBoxD.isChecked()) {
                            answer = answer + "D";
                        }
                        if (mCheckBoxE.isChecked()) {
                            answer = answer + "E";
                        }
                        tiMusList.get(currentTimuIndex).setChooseAnswer(answer);
                    }
                });
                mCheckBoxB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = "";
                        if (mCheckBoxA.isChecked()) {
                            answer = answer + "A";
                        }
                        if (mCheckBoxB.isChecked()) {
                            answer = answer + "B";
                        }
                        if (mCheckBoxC.isChecked()) {
                            answer = answer + "C";
                        }
                        if (mCheckBoxD.isChecked()) {
                            answer = answer + "D";
                        }
                        if (mCheckBoxE.isChecked()) {
                            answer = answer + "E";
                        }
                        tiMusList.get(currentTimuIndex).setChooseAnswer(answer);
                    }
                });
                mCheckBoxC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = "";
                        if (mCheckBoxA.isChecked()) {
                            answer = answer + "A";
                        }
                        if (mCheckBoxB.isChecked()) {
                            answer = answer + "B";
                        }
                        if (mCheckBoxC.isChecked()) {
                            answer = answer + "C";
                        }
                        if (mCheckBoxD.isChecked()) {
                            answer = answer + "D";
                        }
                        if (mCheckBoxE.isChecked()) {
                            answer = answer + "E";
                        }
                        tiMusList.get(currentTimuIndex).setChooseAnswer(answer);
                    }
                });
                mCheckBoxD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = "";
                        if (mCheckBoxA.isChecked()) {
                            answer = answer + "A";
                        }
                        if (mCheckBoxB.isChecked()) {
                            answer = answer + "B";
                        }
                        if (mCheckBoxC.isChecked()) {
                            answer = answer + "C";
                        }
                        if (mCheckBoxD.isChecked()) {
                            answer = answer + "D";
                        }
                        if (mCheckBoxE.isChecked()) {
                            answer = answer + "E";
                        }
                        tiMusList.get(currentTimuIndex).setChooseAnswer(answer);
                    }
                });
                mCheckBoxE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answer = "";
                        if (mCheckBoxA.isChecked()) {
                            answer = answer + "A";
                        }
                        if (mCheckBoxB.isChecked()) {
                            answer = answer + "B";
                        }
                        if (mCheckBoxC.isChecked()) {
                            answer = answer + "C";
                        }
                        if (mCheckBoxD.isChecked()) {
                            answer = answer + "D";
                        }
                        if (mCheckBoxE.isChecked()) {
                            answer = answer + "E";
                        }
                        tiMusList.get(currentTimuIndex).setChooseAnswer(answer);
                    }
                });
            } else if (tiMusList.get(currentTimuIndex).getStates().equals("4")) {
                // Short answer shows only the text field and fills it with the stored answer.
                answerET.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.GONE);
                mLlCheckBox.setVisibility(View.GONE);
                String chooseAnswer = tiMusList.get(currentTimuIndex).getChooseAnswer();
                // This fill happens before the new watcher is attached below.
                answerET.setText(chooseAnswer);
                answerET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        Log.e("answerEt", "setOnEditorActionListener");
                        return false;
                    }
                });
                answerET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Log.e("answerEt", "setOnFocusChangeListener");
                    }
                });
                answerET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // "_" and "," separate ids, answers and questions in postAnswer's string,
                        // so typed underscores become "111" and ASCII commas become full-width
                        // commas before the text is stored.
                        String str = s.toString().replace("_", "111").replace(",", "，");
                        Log.e("answerEt", "afterTextChanged - " + str + "----");
                        tiMusList.get(currentTimuIndex).setChooseAnswer(str);
                    }
                });

            }
        }
    }

    /**
     * Index opens the question picker, the arrows step through questions, and the time area is
     * bound here but matches no case and does nothing.
     */
    @OnClick({R.id.ll_examination_index, R.id.ll_examination_last_question, R.id.ll_examination_next_question, R.id.ll_examination_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_examination_index:
                if (shiJuanBean == null || shiJuanBean.getResult() == null) {
                    return;
                }
                if (tiMusList == null || tiMusList.size() == 0) {
                    return;
                }
                showChooseTimuPopupWindow();
                break;
            case R.id.ll_examination_last_question:
                if (shiJuanBean == null || shiJuanBean.getResult() == null) {
                    return;
                }
                if (tiMusList == null || tiMusList.size() == 0) {
                    return;
                }
                // Moving back stops at the first question without a message.
                if (currentTimuIndex > 0) {
                    currentTimuIndex--;
                    setCurrentTimuInfo();
                }
                break;
            case R.id.ll_examination_next_question:
                if (shiJuanBean == null || shiJuanBean.getResult() == null) {
                    return;
                }
                if (tiMusList == null || tiMusList.size() == 0) {
                    return;
                }
                // Moving forward is bounded by the paper's stated question count; on the last
                // question a toast suggests handing in instead.
                if (currentTimuIndex < shiJuanBean.getResult().getTiMuCount() - 1) {
                    currentTimuIndex++;
                    setCurrentTimuInfo();
                } else if (currentTimuIndex == shiJuanBean.getResult().getTiMuCount() - 1) {
                    UtilToast.d(this, "已经是最后一题，您可以选择交卷!", true, null);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 选择题目
     */
    private void showChooseTimuPopupWindow() {
        View mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_choose_timu, null); //设置PopupWindow 的View
        // A MATCH_PARENT width makes the popup span the screen.
        final PopupWindow popWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x90000000)); //设置背景色
        popWindow.setOutsideTouchable(true); //设置可以点击
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(R.style.AnimationFade);

        RecyclerView mRecyclerView = (RecyclerView) mPopupWindowView.findViewById(R.id.recyclerview);
        // A six-column grid of question numbers over the same list, so the adapter sees the
        // answers stored so far.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        TimuIndexAdapter adapter = new TimuIndexAdapter(tiMusList);
        mRecyclerView.setAdapter(adapter);
        // Tapping a number jumps to that question and redraws only when it differs from the
        // current one; the popup closes in both cases.
        adapter.setOnItemClickLitener(new TimuIndexAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A jump that lands on the middle question triggers the stage 2 photo prompt
                // through setCurrentTimuInfo as well.
                if (position != currentTimuIndex) {
                    currentTimuIndex = position;
                    setCurrentTimuInfo();
                }
                popWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Restores full window opacity when the popup closes, whether by item tap or by an outside
        // touch.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(ExaminationActivity.this, 1);
            }
        });
        // Shown at the bottom, then the window behind is dimmed to half opacity until dismissal.
        popWindow.showAtLocation(mLlExaminationIndex, Gravity.BOTTOM, 0, 0);
        //设置背景色
        setBackgroundAlpha(ExaminationActivity.this, 0.5f);
    }

    /**
     * 设置窗口透明度
     *
     * @param activity 上下文
     * @param bgAlpha  透明度
     */
    public static void setBackgroundAlpha(Activity activity,
                                          float bgAlpha) {
        // Sets the window's alpha and turns the dim-behind flag on for any value other than
        // exactly 1; callers pass the literals 1 and 0.5f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks for confirmation and only "放弃" (give up) closes
        // the screen, without submitting answers.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示!");
        builder.setMessage("确定放弃本次考试吗?");
        builder.setNegativeButton("继续考试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishAnimLeftToRight();
            }
        });
        builder.create().show();
    }

    /**
     * Photo stage the current dialog serves: 1 starts the exam, 2 is the middle check, 3 submits
     * answers after upload. It is read when an upload succeeds and when the notice dialog is
     * confirmed.
     */
    private int currentTPCount;
    private Bitmap bitmapPhoto;
    /**
     * The current photo dialog; rebuilt by each initNoticePhoto call, which first dismisses the
     * previous one.
     */
    private Dialog dialog;
    /**
     * Preview in the current photo dialog; takeSuccess loads the new photo into whichever dialog
     * was built last.
     */
    private ImageView iv_head;
    /**
     * Notice shown when a photo dialog is cancelled; created once and reused, and its buttons read
     * currentTPCount at click time.
     */
    private Dialog backDialog;


    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; then the compressed image file is shown in the
        // preview.
        super.takeSuccess(result);
        // The image load is posted to the UI thread so the view is only touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(ExaminationActivity.this).load(new File(result.getImage().getCompressPath())).into(iv_head);
            }
        });
    }

    /**
     * 提示拍照
     */
    private void initNoticePhoto() {
        // Dismissing the old dialog stops a retry after a failed upload from stacking a second
        // dialog on top.
        if (dialog != null) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_photo, null);
        initDialog(view);
        // Both the selfie button and the preview image start the camera.
        final View btnSelfie = view.findViewById(R.id.photo_ad_btn_Selfie);
        iv_head = (ImageView) view.findViewById(R.id.photo_ad_tv_content);
        // The preview starts from the default image each time the dialog is built, so a photo from
        // an earlier stage is not shown or sent again.
        iv_head.setImageResource(R.mipmap.default_image);
        base64Str = "";
        View ok = view.findViewById(R.id.photo_ad_btn_ok);
        // Confirm handler: needs storage permission and a captured photo string, then uploads it
        // and continues the stage named by currentTPCount.
        final View.OnClickListener uploadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage permission the tap does nothing.
                if (!PermissionUtil.judgePermisson(mActivity, "WRITE_EXTERNAL_STORAGE")){
                    return;
                }
                // base64Str is empty until a photo has been taken for this dialog, so confirming
                // first only shows a prompt.
                if (UtilStr.isEmpty(base64Str)) {
                    showToast("请拍摄一张人脸照片");
                    return;
                }
                // The size shown is the encoded string length divided by 1000 with integer
                // division, e.g. 153200 characters shows 153KB.
                showLoadDialog("图片大小:" + base64Str.length() / 1000 + "KB,正在上传照片...");
                showToast("图片大小:" + base64Str.length() / 1000 + "KB,正在上传照片...");
                controller.addYanZhengPhoto(base64Str, new BaseResultListener(mActivity){
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        dialog.dismiss();
                        // Stage 1 starts the exam clock and first question, stage 2 just returns
                        // to the exam, stage 3 posts the answers.
                        switch (currentTPCount) {
                            case 1:
                                init();
                                setInfo();
                                break;
                            case 2:

                                break;
                            case 3:
                                postAnswer();
                                break;
                        }

                    }

                    @Override
                    public void onFailure(BaseResult baseResult) {
                        // A failed upload rebuilds the dialog with a reset preview and empty photo
                        // string, so the user must take a new photo.
                        initNoticePhoto();
                        super.onFailure(baseResult);
                    }
                });
            }
        };
        // Guards against fast double taps so a second camera launch is not started.
        final View.OnClickListener takePhotoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilCommon.isFastDoubleClick()) return;
                getPhoto(0, getTakePhoto());
            }
        };
        ok.setOnClickListener(uploadClickListener);
        iv_head.setOnClickListener(takePhotoClickListener);
        btnSelfie.setOnClickListener(takePhotoClickListener);
    }

    /**
     * Builds and shows the non-cancelable photo dialog; its cancel control opens the notice
     * instead of closing freely.
     */
    private void initDialog(View view) {
        dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialogII)
                .create();
        // The custom view is set after show, because an AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Not cancelable, so back or an outside tap cannot skip the photo step.
        dialog.setCancelable(false);
        // Cancelling routes through intNotice, which warns before the user can leave the stage.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intNotice();
            }
        });
    }


    /**
     * 温馨提示
     */
    private void intNotice() {
        // The photo dialog is only hidden, not rebuilt, so it can be shown again with its current
        // preview.
        dialog.dismiss();
        // Reuses the notice built on the first cancel; its listeners still work because they read
        // dialog and currentTPCount when clicked.
        if (backDialog != null) {
            backDialog.show();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);

        TextView tv_title = (TextView) view.findViewById(R.id.update_ad_tv_title);
        tv_title.setText("提示");

        TextView tv_content = (TextView) view.findViewById(R.id.update_ad_tv_content);
        tv_content.setText("考试过程中不做验证将无法记录学时\n是否继续");

        View ok = view.findViewById(R.id.update_ad_btn_ok);
        View cancel = view.findViewById(R.id.update_ad_btn_cancel);
        // Confirming at stage 1 leaves the exam screen; at stage 2 it reopens the photo dialog; at
        // stage 3 both dialogs stay closed, and tapping hand-in again restarts the photo prompt.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                if (currentTPCount == 1) {
                    finishAnim();
                } else if (currentTPCount == 2) {
                    dialog.show();
                }

            }
        });
        // Declining the warning returns to the same photo dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                dialog.show();
            }
        });
        // Same style and order as initDialog: shown first, then given the custom view, and not
        // cancelable.
        backDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialogII)
                .create();
        backDialog.setCancelable(false);
        backDialog.show();
        backDialog.getWindow().setContentView(view);

    }
}
