/*
 * Shows a student's progress through four steps (sign-up, online training, card checking and card
 * collection) as rows whose icon, status text, background colour and arrow are set from a server
 * result. onCreate inflates the layout, binds the views, builds a MineController and starts the
 * progress query behind a load dialog. getData, overriding the base activity, casts the incoming
 * BaseResult to StudentProgressEntity and picks one of six fixed display states from the first
 * entries of its head and foot lists. When the online-training row reads 已完成, a dialog with
 * coloured text spans pops up and a floating button appears that reopens it, while arrow taps fold
 * each step's description panel open or shut.
 */
package com.brasato.transportationclient.mine;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.mine.bean.StudentProgressEntity;
import com.brasato.transportationclient.mine.controller.MineController;

import java.util.List;

/**
 * 进度查询
 */

public class ProgressQueryActivity extends BaseActivity{

    /**
     * Each of the four steps has a state icon, an arrow toggle, a status text, a row layout whose
     * background marks the state, and a step-description panel; ButterKnife fills all of these
     * from activity_progress_query when bind runs in onCreate, so they are null before that.
     */
    @BindView(R.id.progress_get_card_state_img)
    ImageView mProgressGetCardStateImg;
    @BindView(R.id.progress_sign_up_state_img)
    ImageView mProgressSignUpStateImg;
    @BindView(R.id.progress_sign_up_arrow_img)
    ImageView mProgressSignUpArrowImg;
    @BindView(R.id.progress_sign_up_state_tv)
    TextView mProgressSignUpStateTv;
    @BindView(R.id.progress_sign_up_ll)
    LinearLayout mProgressSignUpLl;
    /**
     * The step-description panels start as the layout defines them; only onClick changes them, and
     * getData never touches them, so a new result leaves any panel the user opened still open.
     */
    @BindView(R.id.progress_sign_up_ll_step_description)
    LinearLayout mProgressSignUpLlStepDescription;
    @BindView(R.id.progress_online_train_state_img)
    ImageView mProgressOnlineTrainStateImg;
    @BindView(R.id.progress_online_train_arrow_img)
    ImageView mProgressOnlineTrainArrowImg;
    @BindView(R.id.progress_online_train_state_tv)
    TextView mProgressOnlineTrainStateTv;
    @BindView(R.id.progress_online_train_ll)
    LinearLayout mProgressOnlineTrainLl;
    @BindView(R.id.progress_online_train_ll_step_description)
    LinearLayout mProgressOnlineTrainLlStepDescription;
    @BindView(R.id.progress_checking_card_state_img)
    ImageView mProgressCheckingCardStateImg;
    @BindView(R.id.progress_checking_card_arrow_img)
    ImageView mProgressCheckingCardArrowImg;
    @BindView(R.id.progress_checking_card_state_tv)
    TextView mProgressCheckingCardStateTv;
    @BindView(R.id.progress_checking_card_ll)
    LinearLayout mProgressCheckingCardLl;
    @BindView(R.id.progress_checking_card_ll_step_description)
    LinearLayout mProgressCheckingCardLlStepDescription;
    @BindView(R.id.progress_get_card_state_tv)
    TextView mProgressGetCardStateTv;
    @BindView(R.id.progress_get_card_ll)
    LinearLayout mProgressGetCardLl;
    @BindView(R.id.progress_get_card_ll_step_description)
    LinearLayout mProgressGetCardLlStepDescription;
    @BindView(R.id.progress_get_card_arrow_img)
    ImageView mProgressGetCardArrowImg;
    /**
     * getData shows or hides this button depending on whether the online-training row reads 已完成,
     * and tapping it reopens the study-complete dialog.
     */
    @BindView(R.id.fab_hint)
    FloatingActionButton mFabHint;

    /**
     * Created in init and used by initData, so init has to run first or the query call would hit a
     * null controller.
     */
    private MineController mMineController;

    /**
     * Order matters here: the content view must be set before ButterKnife.bind can find the
     * annotated views, and init must create the controller before initData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_query);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init(){
        setTitle("进度查询",0,0,null);

        mMineController = new MineController(this);
    }

    private void initData(){
        // The load dialog is opened before the request starts so it covers the wait; nothing in
        // this class dismisses it.
        showLoadDialog();
        mMineController.netWorkQueryStudentProgress();
    }


    /**
     * Maps the progress result onto the four rows, reading only the first element of each list.
     * Preconditions: result must be a StudentProgressEntity or the cast throws ClassCastException,
     * the head list must have at least one entry or get(0) throws IndexOutOfBoundsException, and a
     * null con in that entry throws NullPointerException because equals is called on it. If the
     * head con is neither 报名成功 nor 第一次学习, or it is 第一次学习 with a foot con outside the four known
     * values, no branch runs and the rows keep their earlier or layout-default state.
     */
    @Override
    public void getData(BaseResult result) {
        super.getData(result);
        StudentProgressEntity studentProgressEntity = (StudentProgressEntity) result;
        List<StudentProgressEntity.ResultBean> resultEntity = studentProgressEntity.getResult();  //首部数据
        List<StudentProgressEntity.ResultFootBean> resultFootEntity = studentProgressEntity.getResultFoot();  //底部数据

        // State 1, head 报名成功: sign-up is completed and its arrow is shown, while the other three
        // rows read 未进行 with the disabled colour and hidden arrows.
        if (resultEntity.get(0).getCon().equals("报名成功")){
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.VISIBLE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressOnlineTrainStateTv.setText("未进行");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.GONE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressCheckingCardStateTv.setText("未进行");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressCheckingCardArrowImg.setVisibility(View.GONE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressGetCardStateTv.setText("未进行");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressGetCardArrowImg.setVisibility(View.GONE);

        }else if (resultEntity.get(0).getCon().equals("第一次学习") && resultFootEntity.isEmpty()){
            // State 2, head 第一次学习 with an empty foot list: sign-up is done, online training is in
            // progress, and its arrow is the only one visible. The later branches test isEmpty
            // before reading the foot list, so get(0) on it is reached only when it has an entry.
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.GONE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.in_progress);
            mProgressOnlineTrainStateTv.setText("进行中");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.VISIBLE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressCheckingCardStateTv.setText("未进行");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressCheckingCardArrowImg.setVisibility(View.GONE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressGetCardStateTv.setText("未进行");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressGetCardArrowImg.setVisibility(View.GONE);

        }else if (resultEntity.get(0).getCon().equals("第一次学习") && !resultFootEntity.isEmpty() && resultFootEntity.get(0).getCon().equals("学习结束")){
            // State 3, foot 学习结束: sign-up and online training are completed, and card checking is
            // in progress with its arrow shown.
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.GONE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.has_completed);
            mProgressOnlineTrainStateTv.setText("已完成");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.GONE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.in_progress);
            mProgressCheckingCardStateTv.setText("进行中");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_checking_card_ll_bg_color);
            mProgressCheckingCardArrowImg.setVisibility(View.VISIBLE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressGetCardStateTv.setText("未进行");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressGetCardArrowImg.setVisibility(View.GONE);

        }else if (resultEntity.get(0).getCon().equals("第一次学习") && !resultFootEntity.isEmpty() && resultFootEntity.get(0).getCon().equals("结业审核成功")){
            // State 4, foot 结业审核成功: the first three rows are completed, the card-checking arrow
            // stays visible, and card collection has not started.
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.GONE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.has_completed);
            mProgressOnlineTrainStateTv.setText("已完成");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.GONE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.has_completed);
            mProgressCheckingCardStateTv.setText("已完成");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_checking_card_ll_bg_color);
            mProgressCheckingCardArrowImg.setVisibility(View.VISIBLE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.not_implemented);
            mProgressGetCardStateTv.setText("未进行");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_unenable_color);
            mProgressGetCardArrowImg.setVisibility(View.GONE);

        }else if (resultEntity.get(0).getCon().equals("第一次学习") && !resultFootEntity.isEmpty() && resultFootEntity.get(0).getCon().equals("领取证书中")){
            // State 5, foot 领取证书中: the first three rows are completed, and card collection is in
            // progress with its arrow shown.
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.GONE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.has_completed);
            mProgressOnlineTrainStateTv.setText("已完成");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.GONE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.has_completed);
            mProgressCheckingCardStateTv.setText("已完成");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_checking_card_ll_bg_color);
            mProgressCheckingCardArrowImg.setVisibility(View.GONE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.in_progress);
            mProgressGetCardStateTv.setText("进行中");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_get_card_ll_bg_color);
            mProgressGetCardArrowImg.setVisibility(View.VISIBLE);

        }else if (resultEntity.get(0).getCon().equals("第一次学习") && !resultFootEntity.isEmpty() && resultFootEntity.get(0).getCon().equals("领取证书成功")){
            // State 6, foot 领取证书成功: all four rows are completed, with only the card-collection
            // arrow shown. Across the six states the single visible arrow belongs to the furthest
            // row reached, e.g. the checking row in state 4 even though it is already completed.
            mProgressSignUpStateImg.setImageResource(R.mipmap.has_completed);
            mProgressSignUpStateTv.setText("已完成");
            mProgressSignUpLl.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
            mProgressSignUpArrowImg.setVisibility(View.GONE);
            mProgressOnlineTrainStateImg.setImageResource(R.mipmap.has_completed);
            mProgressOnlineTrainStateTv.setText("已完成");
            mProgressOnlineTrainLl.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
            mProgressOnlineTrainArrowImg.setVisibility(View.GONE);
            mProgressCheckingCardStateImg.setImageResource(R.mipmap.has_completed);
            mProgressCheckingCardStateTv.setText("已完成");
            mProgressCheckingCardLl.setBackgroundResource(R.color.progress_checking_card_ll_bg_color);
            mProgressCheckingCardArrowImg.setVisibility(View.GONE);
            mProgressGetCardStateImg.setImageResource(R.mipmap.has_completed);
            mProgressGetCardStateTv.setText("已完成");
            mProgressGetCardLl.setBackgroundResource(R.color.progress_get_card_ll_bg_color);
            mProgressGetCardArrowImg.setVisibility(View.VISIBLE);
        }

        //选课完成之后的悬浮按钮
        if (mProgressOnlineTrainStateTv.getText().toString().equals("已完成")){
            // The check reads the text written just above, so states 3 to 6, which set online
            // training to 已完成, show the dialog and button, while states 1 and 2 hide the button.
            // If no branch ran, whatever text an earlier call or the layout left decides the
            // outcome. The dialog pops up on every such result, not only the first.
            showStudycompleteDialog();
            mFabHint.setVisibility(View.VISIBLE);
        }else {
            mFabHint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选课完成对话框
     */
    private void showStudycompleteDialog(){
        // Builds a new dialog on each call from dialog_study_complete_tv and recolours parts of
        // the layout's own text1 and text2 strings by fixed character offsets.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_study_complete_tv,null);
        TextView prompt = view.findViewById(R.id.text1);
        TextView hint = view.findViewById(R.id.text2);
        // Span end offsets are exclusive, so characters 17, 18 and 19 of text1 turn red. The
        // layout text must be at least 20 characters long or setSpan throws
        // IndexOutOfBoundsException, so any edit to that string means rechecking these offsets.
        SpannableStringBuilder promptBuilder = new SpannableStringBuilder(prompt.getText().toString());
        ForegroundColorSpan promptForegroundSpan = new ForegroundColorSpan(Color.RED);
        promptBuilder.setSpan(promptForegroundSpan, 17, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        prompt.setText(promptBuilder);

        SpannableStringBuilder hintBuilder = new SpannableStringBuilder(hint.getText().toString());
        ForegroundColorSpan hintForegroundSpan = new ForegroundColorSpan(Color.RED);
        // In text2, characters 2 and 3 get red text and characters 12 to 17 get a red background,
        // so that string needs at least 18 characters.
        hintBuilder.setSpan(hintForegroundSpan,2,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan hintBackgroundSpan = new BackgroundColorSpan(Color.RED);
        hintBuilder.setSpan(hintBackgroundSpan,12,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setText(hintBuilder);
        // Only the inflated view is set and no buttons or listeners are added, so the builder's
        // default cancel behaviour decides how the dialog closes.
        builder.setView(view);
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * ButterKnife routes taps on the four arrows and the floating button here. Each arrow case
     * flips its step-description panel between VISIBLE and GONE and shows arrow_up while the panel
     * is open and arrow_down while it is closed. A panel that is INVISIBLE counts as not visible,
     * so the first tap on its arrow shows it. Arrows that getData set to GONE cannot be tapped, so
     * only the panel of the row with the visible arrow can be toggled until the state changes.
     */
    @OnClick({R.id.progress_sign_up_arrow_img, R.id.progress_online_train_arrow_img, R.id.progress_checking_card_arrow_img, R.id.progress_get_card_arrow_img,R.id.fab_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.progress_sign_up_arrow_img:
                if (mProgressSignUpLlStepDescription.getVisibility()==View.VISIBLE){
                    mProgressSignUpLlStepDescription.setVisibility(View.GONE);
                    mProgressSignUpArrowImg.setImageResource(R.mipmap.arrow_down);
                }else {
                    mProgressSignUpLlStepDescription.setVisibility(View.VISIBLE);
                    mProgressSignUpArrowImg.setImageResource(R.mipmap.arrow_up);
                }
                break;

            case R.id.progress_online_train_arrow_img:
                if (mProgressOnlineTrainLlStepDescription.getVisibility() == View.VISIBLE){
                    mProgressOnlineTrainLlStepDescription.setVisibility(View.GONE);
                    mProgressOnlineTrainArrowImg.setImageResource(R.mipmap.arrow_down);
                }else {
                    mProgressOnlineTrainLlStepDescription.setVisibility(View.VISIBLE);
                    mProgressOnlineTrainArrowImg.setImageResource(R.mipmap.arrow_up);
                }
                break;

            case R.id.progress_checking_card_arrow_img:
                if (mProgressCheckingCardLlStepDescription.getVisibility() == View.VISIBLE){
                    mProgressCheckingCardLlStepDescription.setVisibility(View.GONE);
                    mProgressCheckingCardArrowImg.setImageResource(R.mipmap.arrow_down);
                }else {
                    mProgressCheckingCardLlStepDescription.setVisibility(View.VISIBLE);
                    mProgressCheckingCardArrowImg.setImageResource(R.mipmap.arrow_up);
                }
                break;

            case R.id.progress_get_card_arrow_img:
                if (mProgressGetCardLlStepDescription.getVisibility() == View.VISIBLE){
                    mProgressGetCardLlStepDescription.setVisibility(View.GONE);
                    mProgressGetCardArrowImg.setImageResource(R.mipmap.arrow_down);
                }else {
                    mProgressGetCardLlStepDescription.setVisibility(View.VISIBLE);
                    mProgressGetCardArrowImg.setImageResource(R.mipmap.arrow_up);
                }
                break;

            case R.id.fab_hint:
                // Builds and shows the same dialog afresh each time the visible button is tapped.
                showStudycompleteDialog();
                break;
        }
    }
}
