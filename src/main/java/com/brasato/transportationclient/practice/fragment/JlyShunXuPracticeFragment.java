/*
 * Shows one question of a sequential practice run and lets the user answer it once. onCreate takes
 * the question record and its position from the fragment arguments, and onCreateView inflates and
 * binds the layout. setTimuInfo then draws either the untouched look or the answered look,
 * depending on whether the record's chosen answer is empty. Answers come in through click
 * listeners, which write the choice into the record and then call danxuanHandle, panduanHandle or
 * duoxuanHandle. These lock the options, paint right and wrong marks, and call back into the
 * hosting JlyShunXuPracticeActivity. The record is the state shared between drawing and answering,
 * so its chosen answer decides how the question looks the next time its view is built.
 */
package com.brasato.transportationclient.practice.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.practice.JlyShunXuPracticeActivity;
import com.brasato.transportationclient.practice.bean.ShunXuPracticeEntity;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;

/**
 * 顺序练习中单道题目的展示
 * A. fragment的生命周期：
 *    onAttach()
 *    onCreate()
 *    onCreateView()
 *    onActivityCreated()
 *    onStart()
 *    onResume()
 *    onPause()
 *    onStop()
 *    onDestroyView()
 *    onDestroy()
 *    onDetach()
 */

public class JlyShunXuPracticeFragment extends BaseFragment{

    /**
     * Holds the context received in onAttach. The three answer handlers cast it to
     * JlyShunXuPracticeActivity, so this fragment can only be hosted by that activity; any other
     * host makes those casts throw ClassCastException.
     */
    private Activity mActivity;
    /**
     * The question record read from the "timu" argument. Click handlers write the user's choice
     * into it through setChooseAnswer, and setTimuInfo reads that choice back, so an empty chosen
     * answer means unanswered and anything else means answered.
     */
    private ShunXuPracticeEntity.ResultBean timuBean;
    /**
     * Read from the "position" argument in onCreate and used only in the lifecycle log lines. It
     * keeps the int default of 0 until onCreate runs, so the onAttach log and the first onCreate
     * log both print 0.
     */
    private int position;//当前题目的位置【其实就是当前是第几道题】

    @BindView(R.id.tv_timu_type)
    TextView mTvTimuType;//题目类型
    @BindView(R.id.tv_timu_title)
    TextView mTvTimuTitle;//题目标题
    @BindView(R.id.iv_timu_images)
    ImageView mIvTimuImages;//大题干图片
    /**
     * Holds the four radio buttons. It is shown for single-choice questions (states "1") and
     * true/false questions (states "2"), and hidden for multi-choice (states "3"). Its
     * single-selection rule is what lets the click listeners find the one chosen letter by asking
     * each button isChecked.
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioButtonA)
    RadioButton mRadioButtonA;
    @BindView(R.id.radioButtonB)
    RadioButton mRadioButtonB;
    @BindView(R.id.radioButtonC)
    RadioButton mRadioButtonC;
    @BindView(R.id.radioButtonD)
    RadioButton mRadioButtonD;
    /**
     * Holds the four check boxes and the submit button. It is visible only for multi-choice
     * questions and set to GONE in the radio-based branches.
     */
    @BindView(R.id.ll_checkBox)
    LinearLayout mLlCheckBox;
    @BindView(R.id.checkBoxA)
    CheckBox mCheckBoxA;
    @BindView(R.id.checkBoxB)
    CheckBox mCheckBoxB;
    @BindView(R.id.checkBoxC)
    CheckBox mCheckBoxC;
    @BindView(R.id.checkBoxD)
    CheckBox mCheckBoxD;
    /**
     * Shown only while a multi-choice question is unanswered. duoxuanHandle hides it after a
     * submission, so the same question cannot be submitted twice from this view.
     */
    @BindView(R.id.btn_timu_duoxuan_submit)
    Button mBtnTimuDuoxuanSubmit;//多选题的提交按钮
    /**
     * Container for the correct-answer letter and the analysis text. setTimuInfo shows it for any
     * answered question, the three handlers show it only after a wrong answer, and
     * showTimuExplainationOrNot toggles it.
     */
    @BindView(R.id.ll_timu_explaination)
    LinearLayout mLlTimuExplaination;//解析总的LinearLayout
    @BindView(R.id.tv_timu_explaination)
    TextView mTvTimuExplaination;//答案解析
    /**
     * Displays the record's answer string as stored, e.g. "B" for a single-choice question or
     * "ACD" for a multi-choice one. No letter-by-letter formatting is applied.
     */
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;//正确答案的字母【tv_answer】

    @Override
    public void onAttach(Context context) {
        // Logged before super.onAttach. Because arguments have not been read yet, the position
        // printed here is 0 for every question.
        UtilLog.i("******************************","position  : " + position  + "    onAttach()");
        super.onAttach(context);
        // A plain cast: if the fragment is attached to a context that is not an Activity, this
        // throws ClassCastException here instead of later in the answer handlers.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UtilLog.i("******************************","position  : " + position  + "    onCreate()");
        super.onCreate(savedInstanceState);
        // The arguments are expected to carry "position" and "timu". If there is no bundle,
        // timuBean stays null, and setTimuInfo calls methods on it without a null check during
        // onCreateView.
        Bundle bundle = getArguments();
        if (bundle != null){
            // Bundle.getInt returns 0 when the key is missing, so a missing "position" shows up as
            // question 0 in the logs rather than as an error.
            position = bundle.getInt("position");
            // The record travels as a Serializable and is cast back to
            // ShunXuPracticeEntity.ResultBean. Any other type stored under "timu" fails this cast
            // in onCreate.
            timuBean = (ShunXuPracticeEntity.ResultBean) bundle.getSerializable("timu");
        }
    }

    /**
     * Builds the question view. The layout is inflated with attachToRoot false because the
     * fragment manager attaches the returned view itself. Binding must come before setTimuInfo,
     * since that method writes into every bound widget.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UtilLog.i("******************************","position  : " + position  + "    onCreateView()");
        View view = inflater.inflate(R.layout.fragment_jly_shun_xu_practice,container,false);
        // After this call the @BindView fields point into the freshly inflated view. Calling
        // setTimuInfo before it would hit null widgets.
        ButterKnife.bind(this,view);
        // Draws the question from timuBean's current state. A view rebuilt after the user has
        // already answered comes up in the answered look, because the choice was stored in the
        // record.
        setTimuInfo();
        return view;
    }


    private void setTimuInfo() {
        //设置题目类型
        if (timuBean.getStates().equals("1")){
            mTvTimuType.setText("\u5355\u9009");
        }else if (timuBean.getStates().equals("2")){
            mTvTimuType.setText("\u5224\u65ad");
        }else if (timuBean.getStates().equals("3")){
            mTvTimuType.setText("\u591a\u9009");
        }else{
            mTvTimuType.setText("\u5176\u4ed6");
        }

        //设置题目标题
        mTvTimuTitle.setText(timuBean.getTitle());

        //设置试题图片,如果没有图片就隐藏
        String images = timuBean.getImages();
        if ("".equals(images)){
            mIvTimuImages.setVisibility(View.GONE);
        }else{
            mIvTimuImages.setVisibility(View.VISIBLE);
            // The image URL is the server base from AppData.getIPPort() followed by "page/" and
            // the stored image name. For an image name "q1.jpg" the URL therefore ends in
            // "page/q1.jpg".
            Tools.imageLoader(mIvTimuImages,AppData.getIPPort() + "page/" + timuBean.getImages());
            mIvTimuImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the question image opens the same URL in the full-screen photo
                    // viewer, using the activity captured in onAttach as the context.
                    ShowPhotoView.imageBrower(mActivity,
                            AppData.getIPPort() + "page/" + timuBean.getImages());
                }
            });
        }

        //1:单选
        if (timuBean.getStates().equals("1")){
            // Single-choice branch (states "1"). Options A to D are shown only when their text is
            // non-empty; TextUtils.isEmpty treats null and "" alike, so a question with only A and
            // B filled shows two buttons.
            mRadioGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(timuBean.getA())){
                mRadioButtonA.setVisibility(View.VISIBLE);
                mRadioButtonA.setText(timuBean.getA());
            }else{
                mRadioButtonA.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getB())){
                mRadioButtonB.setVisibility(View.VISIBLE);
                mRadioButtonB.setText(timuBean.getB());
            }else{
                mRadioButtonB.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getC())){
                mRadioButtonC.setVisibility(View.VISIBLE);
                mRadioButtonC.setText(timuBean.getC());
            }else{
                mRadioButtonC.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getD())){
                mRadioButtonD.setVisibility(View.VISIBLE);
                mRadioButtonD.setText(timuBean.getD());
            }else{
                mRadioButtonD.setVisibility(View.GONE);
            }

            // The group is cleared in both the answered and unanswered cases. An answered question
            // is shown through icons and text colors, not through a checked button.
            mRadioGroup.clearCheck();
            // An empty chosen answer is the only marker of an unanswered question in this
            // fragment. Any non-empty value, even one that is not a letter A to D, takes the
            // answered branch.
            if (timuBean.getChooseAnswer().equals("")){//未答题
                mRadioGroup.clearCheck();
                // Enabling all four buttons, hidden ones included, is what lets a click reach the
                // listeners installed further down.
                mRadioButtonA.setEnabled(true);
                mRadioButtonB.setEnabled(true);
                mRadioButtonC.setEnabled(true);
                mRadioButtonD.setEnabled(true);

                // getMinimumWidth and getMinimumHeight return the drawable's intrinsic size when
                // it is positive and 0 otherwise. setBounds must run before setCompoundDrawables,
                // because that method draws with the bounds already on the drawable; without them
                // the icon would have an empty rectangle and not appear.
                Drawable drawable_a = getResources().getDrawable(R.mipmap.icon_a);
                int mimap_a = drawable_a.getMinimumWidth();
                int miHeight_a = drawable_a.getMinimumHeight();
                drawable_a.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawable_a,null,null,null);
                // Together with the letter icon, this default text color is the unanswered look.
                // The answered paths replace it with green or red.
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));

                Drawable drawable_b = getResources().getDrawable(R.mipmap.icon_b);
                int mimap_b = drawable_b.getMinimumWidth();
                int miHeight_b = drawable_b.getMinimumHeight();
                drawable_b.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawable_b,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));

                Drawable drawable_c = getResources().getDrawable(R.mipmap.icon_c);
                int mimap_c = drawable_c.getMinimumWidth();
                int miHeight_c = drawable_c.getMinimumHeight();
                drawable_c.setBounds(0,0,mimap_c,miHeight_c);
                mRadioButtonC.setCompoundDrawables(drawable_c,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.main_text_color));

                Drawable drawable_d = getResources().getDrawable(R.mipmap.icon_d);
                int mimap_d = drawable_d.getMinimumWidth();
                int miHeight_d = drawable_d.getMinimumHeight();
                drawable_d.setBounds(0,0,mimap_d,miHeight_d);
                mRadioButtonD.setCompoundDrawables(drawable_d,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.main_text_color));


            }else{//已经答过题
                // Disabled buttons deliver no clicks, so for an answered question the listeners
                // below never fire and the stored choice cannot change.
                mRadioButtonA.setEnabled(false);
                mRadioButtonB.setEnabled(false);
                mRadioButtonC.setEnabled(false);
                mRadioButtonD.setEnabled(false);

                // A correct single-choice answer needs only one mark: the button whose letter
                // equals the answer gets the tick icon and green text. The other buttons keep the
                // drawables the layout was inflated with.
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_a = drawA.getMinimumWidth();
                        int miHeight_a = drawA.getMinimumHeight();
                        drawA.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_b = drawB.getMinimumWidth();
                        int miHeight_b = drawB.getMinimumHeight();
                        drawB.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("C")){
                        Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_c = drawC.getMinimumWidth();
                        int miHeight_c = drawC.getMinimumHeight();
                        drawC.setBounds(0,0,mimap_c,miHeight_c);
                        mRadioButtonC.setCompoundDrawables(drawC,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("D")){
                        Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_d = drawD.getMinimumWidth();
                        int miHeight_d = drawD.getMinimumHeight();
                        drawD.setBounds(0,0,mimap_d,miHeight_d);
                        mRadioButtonD.setCompoundDrawables(drawD,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }

                }else{//答案错误
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_a = drawA.getMinimumWidth();
                        int miHeight_a = drawA.getMinimumHeight();
                        drawA.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_b = drawB.getMinimumWidth();
                        int miHeight_b = drawB.getMinimumHeight();
                        drawB.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("C")){
                        Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_c = drawC.getMinimumWidth();
                        int miHeight_c = drawC.getMinimumHeight();
                        drawC.setBounds(0,0,mimap_c,miHeight_c);
                        mRadioButtonC.setCompoundDrawables(drawC,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("D")){
                        Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_d = drawD.getMinimumWidth();
                        int miHeight_d = drawD.getMinimumHeight();
                        drawD.setBounds(0,0,mimap_d,miHeight_d);
                        mRadioButtonD.setCompoundDrawables(drawD,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }

                    if (timuBean.getChooseAnswer().equals("A")){
                        Drawable drawA_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_a = drawA_wrong.getMinimumWidth();
                        int miHeight_a = drawA_wrong.getMinimumHeight();
                        drawA_wrong.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA_wrong,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("B")){
                        Drawable drawB_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_b = drawB_wrong.getMinimumWidth();
                        int miHeight_b = drawB_wrong.getMinimumHeight();
                        drawB_wrong.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB_wrong,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("C")){
                        Drawable drawC_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_c = drawC_wrong.getMinimumWidth();
                        int miHeight_c = drawC_wrong.getMinimumHeight();
                        drawC_wrong.setBounds(0,0,mimap_c,miHeight_c);
                        mRadioButtonC.setCompoundDrawables(drawC_wrong,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("D")){
                        Drawable drawD_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_d = drawD_wrong.getMinimumWidth();
                        int miHeight_d = drawD_wrong.getMinimumHeight();
                        drawD_wrong.setBounds(0,0,mimap_d,miHeight_d);
                        mRadioButtonD.setCompoundDrawables(drawD_wrong,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
                    }
                }
            }
            // The check-box area is hidden so that only the radio buttons are shown for a
            // single-choice question.
            mLlCheckBox.setVisibility(View.GONE);
            // Each of the four listeners reads the whole group rather than its own button and
            // takes the first checked letter in A to D order. The radio group allows at most one
            // checked button, so the result is the letter just tapped, e.g. tapping C stores "C".
            // If none is checked, the stored choice is left as it was before danxuanHandle runs.
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
            // Same logic as the listener on A. A tap on B resolves through the group's checked
            // state to "B".
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
            // Same logic as the other listeners. With C checked, the chain skips A and B and
            // stores "C".
            mRadioButtonC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });

            // Same logic again. D is reached only when A, B and C are all unchecked.
            mRadioButtonD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });

        }else if (timuBean.getStates().equals("2")){//判断
            // True/false branch (states "2"). It always shows exactly A and B and hides C and D.
            // Unlike the single-choice branch, the texts are set without an emptiness check, so an
            // empty A or B still gets a visible button.
            mRadioGroup.setVisibility(View.VISIBLE);

            mRadioButtonA.setVisibility(View.VISIBLE);
            mRadioButtonA.setText(timuBean.getA());

            mRadioButtonB.setVisibility(View.VISIBLE);
            mRadioButtonB.setText(timuBean.getB());

            mRadioButtonC.setVisibility(View.GONE);
            mRadioButtonD.setVisibility(View.GONE);
            mRadioGroup.clearCheck();

            // Same unanswered test as the single-choice branch. Only A and B are enabled and given
            // their letter icons, since C and D are hidden for this type.
            if (timuBean.getChooseAnswer().equals("")){//未答题
                mRadioGroup.clearCheck();
                mRadioButtonA.setEnabled(true);
                mRadioButtonB.setEnabled(true);

                Drawable drawable_a = getResources().getDrawable(R.mipmap.icon_a);
                int mimap_a = drawable_a.getMinimumWidth();
                int miHeight_a = drawable_a.getMinimumHeight();
                drawable_a.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawable_a,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));

                Drawable drawable_b = getResources().getDrawable(R.mipmap.icon_b);
                int mimap_b = drawable_b.getMinimumWidth();
                int miHeight_b = drawable_b.getMinimumHeight();
                drawable_b.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawable_b,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));

            }else{//已经答过题
                // Answered true/false question: both buttons are disabled so no further clicks
                // reach the listeners. Marks are then painted with the same rules as single
                // choice, limited to A and B.
                mRadioButtonA.setEnabled(false);
                mRadioButtonB.setEnabled(false);
                // If the stored answer is a letter other than A or B, neither inner branch matches
                // and no tick is painted.
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_a = drawA.getMinimumWidth();
                        int miHeight_a = drawA.getMinimumHeight();
                        drawA.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_b = drawB.getMinimumWidth();
                        int miHeight_b = drawB.getMinimumHeight();
                        drawB.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }
                }else{//答案错误
                    // Wrong answer: the correct letter turns green with a tick, then the chosen
                    // one red with a cross. For answer "A" and choice "B", A shows green and B
                    // shows red.
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_a = drawA.getMinimumWidth();
                        int miHeight_a = drawA.getMinimumHeight();
                        drawA.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_b = drawB.getMinimumWidth();
                        int miHeight_b = drawB.getMinimumHeight();
                        drawB.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }

                    if (timuBean.getChooseAnswer().equals("A")){
                        Drawable drawA_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_a = drawA_wrong.getMinimumWidth();
                        int miHeight_a = drawA_wrong.getMinimumHeight();
                        drawA_wrong.setBounds(0,0,mimap_a,miHeight_a);
                        mRadioButtonA.setCompoundDrawables(drawA_wrong,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("B")){
                        Drawable drawB_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        int mimap_b = drawB_wrong.getMinimumWidth();
                        int miHeight_b = drawB_wrong.getMinimumHeight();
                        drawB_wrong.setBounds(0,0,mimap_b,miHeight_b);
                        mRadioButtonB.setCompoundDrawables(drawB_wrong,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    }
                }

            }
            // The check-box area stays hidden for true/false questions, as it does for single
            // choice.
            mLlCheckBox.setVisibility(View.GONE);
            // Only A and B are consulted here, matching the two visible buttons. A tap on A stores
            // "A", and then panduanHandle takes over.
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }
                    panduanHandle();
                }
            });
            // Mirror of the listener on A. With B checked, the chain stores "B" before calling
            // panduanHandle.
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }
                    panduanHandle();
                }
            });

        }else if (timuBean.getStates().equals("3")){//多选题
            // Multi-choice branch (states "3"). The radio group is hidden and the check boxes are
            // shown, with empty option texts hidden through the same TextUtils.isEmpty rule used
            // for single choice.
            mRadioGroup.setVisibility(View.GONE);
            mLlCheckBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(timuBean.getA())){
                mCheckBoxA.setVisibility(View.VISIBLE);
                mCheckBoxA.setText(timuBean.getA());
            }else{
                mCheckBoxA.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getB())){
                mCheckBoxB.setVisibility(View.VISIBLE);
                mCheckBoxB.setText(timuBean.getB());
            }else{
                mCheckBoxB.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getC())){
                mCheckBoxC.setVisibility(View.VISIBLE);
                mCheckBoxC.setText(timuBean.getC());
            }else{
                mCheckBoxC.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(timuBean.getD())){
                mCheckBoxD.setVisibility(View.VISIBLE);
                mCheckBoxD.setText(timuBean.getD());
            }else{
                mCheckBoxD.setVisibility(View.GONE);
            }

            // The submit button exists only while the question is unanswered. Once a choice is
            // stored it stays hidden, and there is no other path in this class that saves a
            // multi-choice answer.
            if (timuBean.getChooseAnswer().equals("")){//未答题
                mBtnTimuDuoxuanSubmit.setVisibility(View.VISIBLE);
            }else{//已答题
                mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);
            }

            // Every box starts unchecked. For an answered question they also stay unchecked and
            // disabled, so the result is shown only through icons and colors.
            mCheckBoxA.setChecked(false);
            mCheckBoxB.setChecked(false);
            mCheckBoxC.setChecked(false);
            mCheckBoxD.setChecked(false);
            if (timuBean.getChooseAnswer().equals("")){//未答题
                mCheckBoxA.setChecked(false);
                mCheckBoxB.setChecked(false);
                mCheckBoxC.setChecked(false);
                mCheckBoxD.setChecked(false);
                mCheckBoxA.setEnabled(true);
                mCheckBoxB.setEnabled(true);
                mCheckBoxC.setEnabled(true);
                mCheckBoxD.setEnabled(true);

                // While unanswered, each box gets a selector drawable and a selector text color.
                // Icon and text then follow the checked state as the user ticks boxes, with no
                // listener code needed. setBounds is needed here for the same reason as with the
                // radio icons.
                Drawable mDrawableA = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_a);
                int mIntrinsicWidthA = mDrawableA.getMinimumWidth();
                int mIntrinsicHeightA = mDrawableA.getMinimumHeight();
                mDrawableA.setBounds(0,0,mIntrinsicWidthA,mIntrinsicHeightA);
                mCheckBoxA.setCompoundDrawables(mDrawableA,null,null,null);
                mCheckBoxA.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));

                Drawable mDrawableB = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_b);
                int mIntrinsicWidthB = mDrawableB.getMinimumWidth();
                int mIntrinsicHeightB = mDrawableB.getMinimumHeight();
                mDrawableB.setBounds(0,0,mIntrinsicWidthB,mIntrinsicHeightB);
                mCheckBoxB.setCompoundDrawables(mDrawableB,null,null,null);
                mCheckBoxB.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));

                Drawable mDrawableC = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_c);
                int mIntrinsicWidthC = mDrawableC.getMinimumWidth();
                int mIntrinsicHeightC = mDrawableC.getMinimumHeight();
                mDrawableC.setBounds(0,0,mIntrinsicWidthC,mIntrinsicHeightC);
                mCheckBoxC.setCompoundDrawables(mDrawableC,null,null,null);
                mCheckBoxC.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));

                Drawable mDrawableD = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_d);
                int mIntrinsicWidthD = mDrawableD.getMinimumWidth();
                int mIntrinsicHeightD = mDrawableD.getMinimumHeight();
                mDrawableD.setBounds(0,0,mIntrinsicWidthD,mIntrinsicHeightD);
                mCheckBoxD.setCompoundDrawables(mDrawableD,null,null,null);
                mCheckBoxD.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));

            }else{//已经答过题
                mCheckBoxA.setEnabled(false);
                mCheckBoxB.setEnabled(false);
                mCheckBoxC.setEnabled(false);
                mCheckBoxD.setEnabled(false);
                // A correct multi-choice answer is an exact string match between the stored choice
                // and the stored answer. The submit handler builds the choice in A, B, C, D order,
                // so a match needs the answer stored in that same order; each letter contained in
                // the answer then gets a tick and green text.
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
                    if (timuBean.getAnswer().contains("A")){
                        Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_a = drawA.getMinimumWidth();
                        int miHeight_a = drawA.getMinimumHeight();
                        drawA.setBounds(0,0,mimap_a,miHeight_a);
                        mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                        mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (timuBean.getAnswer().contains("B")){
                        Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_b = drawB.getMinimumWidth();
                        int miHeight_b = drawB.getMinimumHeight();
                        drawB.setBounds(0,0,mimap_b,miHeight_b);
                        mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                        mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                    }

                    if (timuBean.getAnswer().contains("C")){
                        Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_c = drawC.getMinimumWidth();
                        int miHeight_c = drawC.getMinimumHeight();
                        drawC.setBounds(0,0,mimap_c,miHeight_c);
                        mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                        mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                    }

                    if (timuBean.getAnswer().contains("D")){
                        Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                        int mimap_d = drawD.getMinimumWidth();
                        int miHeight_d = drawD.getMinimumHeight();
                        drawD.setBounds(0,0,mimap_d,miHeight_d);
                        mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                        mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                    }
                }else{//答案错误
                    // Wrong multi-choice answer, checked letter by letter for A to D. A letter in
                    // both the answer and the choice gets a tick. A letter in the answer but not
                    // chosen gets the green letter icon. A chosen letter not in the answer gets a
                    // red cross, and a letter in neither is left unchanged. For answer "AB" and
                    // choice "BC": A green letter, B tick, C cross, D unchanged.
                    if (timuBean.getAnswer().contains("A")){
                        if (timuBean.getChooseAnswer().contains("A")){
                            Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                            int mimap_a = drawA.getMinimumWidth();
                            int miHeight_a = drawA.getMinimumHeight();
                            drawA.setBounds(0,0,mimap_a,miHeight_a);
                            mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawA_green = getResources().getDrawable(R.mipmap.icon_a_green);
                            int miWidth_drawable_a_green = drawA_green.getMinimumWidth();
                            int miHeight_drawable_a_green = drawA_green.getMinimumHeight();
                            drawA_green.setBounds(0,0,miWidth_drawable_a_green,miHeight_drawable_a_green);
                            mCheckBoxA.setCompoundDrawables(drawA_green,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        }
                    }else{
                        if (timuBean.getChooseAnswer().contains("A")){
                            Drawable drawA = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            int mimap_a = drawA.getMinimumWidth();
                            int miHeight_a = drawA.getMinimumHeight();
                            drawA.setBounds(0,0,mimap_a,miHeight_a);
                            mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }

                    // Same four-way rule applied to B. contains works on single characters here
                    // because each option letter appears at most once in a string built by the
                    // submit handler.
                    if (timuBean.getAnswer().contains("B")){
                        if (timuBean.getChooseAnswer().contains("B")){
                            Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                            int mimap_b = drawB.getMinimumWidth();
                            int miHeight_b = drawB.getMinimumHeight();
                            drawB.setBounds(0,0,mimap_b,miHeight_b);
                            mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawB_green = getResources().getDrawable(R.mipmap.icon_b_green);
                            int miWidth_drawable_b_green = drawB_green.getMinimumWidth();
                            int miHeight_drawable_b_green = drawB_green.getMinimumHeight();
                            drawB_green.setBounds(0,0,miWidth_drawable_b_green,miHeight_drawable_b_green);
                            mCheckBoxB.setCompoundDrawables(drawB_green,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        }
                    }else{
                        if (timuBean.getChooseAnswer().contains("B")){
                            Drawable drawB = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            int mimap_b = drawB.getMinimumWidth();
                            int miHeight_b = drawB.getMinimumHeight();
                            drawB.setBounds(0,0,mimap_b,miHeight_b);
                            mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }

                    // Same four-way rule for C. A C that is neither chosen nor correct keeps
                    // whatever drawable the inflated layout gave it.
                    if (timuBean.getAnswer().contains("C")){
                        if (timuBean.getChooseAnswer().contains("C")){
                            Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                            int mimap_c = drawC.getMinimumWidth();
                            int miHeight_c = drawC.getMinimumHeight();
                            drawC.setBounds(0,0,mimap_c,miHeight_c);
                            mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawC_green = getResources().getDrawable(R.mipmap.icon_c_green);
                            int miWidth_drawable_c_green = drawC_green.getMinimumWidth();
                            int miHeight_drawable_c_green = drawC_green.getMinimumHeight();
                            drawC_green.setBounds(0,0,miWidth_drawable_c_green,miHeight_drawable_c_green);
                            mCheckBoxC.setCompoundDrawables(drawC_green,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        }
                    }else{
                        if (timuBean.getChooseAnswer().contains("C")){
                            Drawable drawC = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            int mimap_c = drawC.getMinimumWidth();
                            int miHeight_c = drawC.getMinimumHeight();
                            drawC.setBounds(0,0,mimap_c,miHeight_c);
                            mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }

                    // Same four-way rule for D, the last letter checked.
                    if (timuBean.getAnswer().contains("D")){
                        if (timuBean.getChooseAnswer().contains("D")){
                            Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                            int mimap_d = drawD.getMinimumWidth();
                            int miHeight_d = drawD.getMinimumHeight();
                            drawD.setBounds(0,0,mimap_d,miHeight_d);
                            mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawD_green = getResources().getDrawable(R.mipmap.icon_d_green);
                            int miWidth_drawable_d_green = drawD_green.getMinimumWidth();
                            int miHeight_drawable_d_green = drawD_green.getMinimumHeight();
                            drawD_green.setBounds(0,0,miWidth_drawable_d_green,miHeight_drawable_d_green);
                            mCheckBoxD.setCompoundDrawables(drawD_green,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        }
                    }else{

                        if (timuBean.getChooseAnswer().contains("D")){
                            Drawable drawD = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            int mimap_d = drawD.getMinimumWidth();
                            int miHeight_d = drawD.getMinimumHeight();
                            drawD.setBounds(0,0,mimap_d,miHeight_d);
                            mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }

                }
            }

            // Submit builds the choice by appending the checked letters in fixed A, B, C, D order,
            // so checking D and then A still yields "AD". With nothing checked, a toast is shown
            // and the method returns without storing anything, so the question stays unanswered
            // and the button stays visible.
            mBtnTimuDuoxuanSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String checkedString = "";
                    if (mCheckBoxA.isChecked()){
                        checkedString = checkedString + "A";
                    }
                    if (mCheckBoxB.isChecked()){
                        checkedString = checkedString + "B";
                    }
                    if (mCheckBoxC.isChecked()){
                        checkedString = checkedString + "C";
                    }
                    if (mCheckBoxD.isChecked()){
                        checkedString = checkedString + "D";
                    }
                    if (checkedString.equals("")){
                        UtilToast.t("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u9009\u9879");
                        return;
                    }
                    // The choice is stored before duoxuanHandle runs, because that method compares
                    // the stored choice against the answer.
                    timuBean.setChooseAnswer(checkedString);
                    duoxuanHandle();
                }
            });

        }
        // On the first drawing, the explanation block follows only whether an answer exists. Any
        // answered question, right or wrong, shows it filled with the answer and analysis. The
        // three handlers work differently and show it only after a wrong answer.
        if (timuBean.getChooseAnswer().equals("")){//没做过题，解析隐藏
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{//做过题
            mLlTimuExplaination.setVisibility(View.VISIBLE);
            // The answer and analysis texts are filled only in this answered branch. For an
            // unanswered question they keep the layout's text until a handler or
            // showTimuExplainationOrNot fills them.
            mTvAnswer.setText(timuBean.getAnswer());
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }
    }

    /**
     * 单选题的处理
     */
    private void danxuanHandle(){
        // Finishes a single-choice answer after a listener has stored the choice. It locks all
        // four buttons, sets the explanation block, asks the activity to refresh its counts
        // through showRightTimuOrWrongTimuNumber, and paints the marks. As its last step it calls
        // AutoGotoNextTimu on the activity, so the marks are set before the activity is told to
        // move on. Both activity calls use a cast that needs a JlyShunXuPracticeActivity host.
        mRadioButtonA.setEnabled(false);
        mRadioButtonB.setEnabled(false);
        mRadioButtonC.setEnabled(false);
        mRadioButtonD.setEnabled(false);

        // An empty choice can reach this point when a listener found no checked button. In that
        // case the explanation is hidden, but the buttons above have already been disabled.
        if (timuBean.getChooseAnswer().equals("")){
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            // Correct answers keep the explanation hidden. A wrong answer shows it, with the
            // correct letter and the analysis text.
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                mLlTimuExplaination.setVisibility(View.GONE);
            }else{
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }

        ((JlyShunXuPracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();
        // Painting repeats the answered branch of setTimuInfo, so a question drawn later from the
        // stored choice looks the same as it does right after the tap.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
            if (timuBean.getAnswer().equals("A")){
                Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_a = drawA.getMinimumWidth();
                int miHeight_a = drawA.getMinimumHeight();
                drawA.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_b = drawB.getMinimumWidth();
                int miHeight_b = drawB.getMinimumHeight();
                drawB.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("C")){
                Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_c = drawC.getMinimumWidth();
                int miHeight_c = drawC.getMinimumHeight();
                drawC.setBounds(0,0,mimap_c,miHeight_c);
                mRadioButtonC.setCompoundDrawables(drawC,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("D")){
                Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_d = drawD.getMinimumWidth();
                int miHeight_d = drawD.getMinimumHeight();
                drawD.setBounds(0,0,mimap_d,miHeight_d);
                mRadioButtonD.setCompoundDrawables(drawD,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }

        }else{//答案错误
            // The correct letter is painted first, then the chosen wrong letter. For answer "C"
            // and choice "A", C ends green with a tick and A red with a cross.
            if (timuBean.getAnswer().equals("A")){
                Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_a = drawA.getMinimumWidth();
                int miHeight_a = drawA.getMinimumHeight();
                drawA.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_b = drawB.getMinimumWidth();
                int miHeight_b = drawB.getMinimumHeight();
                drawB.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("C")){
                Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_c = drawC.getMinimumWidth();
                int miHeight_c = drawC.getMinimumHeight();
                drawC.setBounds(0,0,mimap_c,miHeight_c);
                mRadioButtonC.setCompoundDrawables(drawC,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("D")){
                Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_d = drawD.getMinimumWidth();
                int miHeight_d = drawD.getMinimumHeight();
                drawD.setBounds(0,0,mimap_d,miHeight_d);
                mRadioButtonD.setCompoundDrawables(drawD,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }

            // Choice letters outside A to D match no branch and leave every button as it is, apart
            // from the green mark on the correct letter.
            if (timuBean.getChooseAnswer().equals("A")){
                Drawable drawA_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_a = drawA_wrong.getMinimumWidth();
                int miHeight_a = drawA_wrong.getMinimumHeight();
                drawA_wrong.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA_wrong,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("B")){
                Drawable drawB_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_b = drawB_wrong.getMinimumWidth();
                int miHeight_b = drawB_wrong.getMinimumHeight();
                drawB_wrong.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB_wrong,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("C")){
                Drawable drawC_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_c = drawC_wrong.getMinimumWidth();
                int miHeight_c = drawC_wrong.getMinimumHeight();
                drawC_wrong.setBounds(0,0,mimap_c,miHeight_c);
                mRadioButtonC.setCompoundDrawables(drawC_wrong,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("D")){
                Drawable drawD_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_d = drawD_wrong.getMinimumWidth();
                int miHeight_d = drawD_wrong.getMinimumHeight();
                drawD_wrong.setBounds(0,0,mimap_d,miHeight_d);
                mRadioButtonD.setCompoundDrawables(drawD_wrong,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
            }

        }
        ((JlyShunXuPracticeActivity)mActivity).AutoGotoNextTimu();
    }

    /**
     * 判断题的处理
     */
    private void panduanHandle(){
        // Finishes a true/false answer. The sequence matches danxuanHandle but covers only A and
        // B: lock both buttons, set the explanation block, ask the activity to refresh its counts,
        // paint the marks, and finally call AutoGotoNextTimu on the activity.
        mRadioButtonA.setEnabled(false);
        mRadioButtonB.setEnabled(false);

        // An empty choice hides the explanation. A correct choice also hides it, and a wrong one
        // shows the answer letter and analysis.
        if (timuBean.getChooseAnswer().equals("")){
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                mLlTimuExplaination.setVisibility(View.GONE);
            }else{
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }
        ((JlyShunXuPracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();
        // Correct answer: the single matching button, A or B, gets a tick and green text.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
            if (timuBean.getAnswer().equals("A")){
                Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_a = drawA.getMinimumWidth();
                int miHeight_a = drawA.getMinimumHeight();
                drawA.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_b = drawB.getMinimumWidth();
                int miHeight_b = drawB.getMinimumHeight();
                drawB.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }

        }else{//答案错误
            // Wrong answer: green tick on the correct letter, then red cross on the chosen one.
            // With only two options, e.g. answer "A" and choice "B", both buttons end up marked.
            if (timuBean.getAnswer().equals("A")){
                Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_a = drawA.getMinimumWidth();
                int miHeight_a = drawA.getMinimumHeight();
                drawA.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_b = drawB.getMinimumWidth();
                int miHeight_b = drawB.getMinimumHeight();
                drawB.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }

            if (timuBean.getChooseAnswer().equals("A")){
                Drawable drawA_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_a = drawA_wrong.getMinimumWidth();
                int miHeight_a = drawA_wrong.getMinimumHeight();
                drawA_wrong.setBounds(0,0,mimap_a,miHeight_a);
                mRadioButtonA.setCompoundDrawables(drawA_wrong,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("B")){
                Drawable drawB_wrong = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                int mimap_b = drawB_wrong.getMinimumWidth();
                int miHeight_b = drawB_wrong.getMinimumHeight();
                drawB_wrong.setBounds(0,0,mimap_b,miHeight_b);
                mRadioButtonB.setCompoundDrawables(drawB_wrong,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            }
        }
        ((JlyShunXuPracticeActivity)mActivity).AutoGotoNextTimu();
    }

    /**
     * 多选题处理
     */
    private void duoxuanHandle(){

        // Finishes a multi-choice submission. It locks all four boxes, sets the explanation block,
        // hides the submit button, asks the activity to refresh its counts, paints each letter,
        // and finally calls AutoGotoNextTimu on the activity. The boxes keep their checked state
        // from the submission, but the icons painted here replace the selector drawables.
        mCheckBoxA.setEnabled(false);
        mCheckBoxB.setEnabled(false);
        mCheckBoxC.setEnabled(false);
        mCheckBoxD.setEnabled(false);

        // Same explanation rule as the other handlers: the block appears only when the stored
        // choice differs from the answer as a string. A choice "BA" against an answer "AB" would
        // count as different, but the submit handler never builds "BA".
        if (timuBean.getChooseAnswer().equals("")){
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                mLlTimuExplaination.setVisibility(View.GONE);
            }else{
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }

        // Hiding the button here stops a second submission. setTimuInfo keeps it hidden on later
        // drawings because the stored choice is no longer empty.
        mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);

        ((JlyShunXuPracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();
        // Correct: every letter contained in the answer gets a tick and green text. The loop over
        // A to D is written out as four independent ifs, so several letters can be marked.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){//答案正确
            if (timuBean.getAnswer().contains("A")){
                Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_a = drawA.getMinimumWidth();
                int miHeight_a = drawA.getMinimumHeight();
                drawA.setBounds(0,0,mimap_a,miHeight_a);
                mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
            }

            if (timuBean.getAnswer().contains("B")){
                Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_b = drawB.getMinimumWidth();
                int miHeight_b = drawB.getMinimumHeight();
                drawB.setBounds(0,0,mimap_b,miHeight_b);
                mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
            }

            if (timuBean.getAnswer().contains("C")){
                Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_c = drawC.getMinimumWidth();
                int miHeight_c = drawC.getMinimumHeight();
                drawC.setBounds(0,0,mimap_c,miHeight_c);
                mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
            }
            if (timuBean.getAnswer().contains("D")){
                Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                int mimap_d = drawD.getMinimumWidth();
                int miHeight_d = drawD.getMinimumHeight();
                drawD.setBounds(0,0,mimap_d,miHeight_d);
                mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
            }
        }else{//答案错误
            // Wrong: the same four-way per-letter rule as the answered branch of setTimuInfo. For
            // answer "ACD" and choice "AB": A tick, B red cross, C and D green letter icons as
            // missed answers.
            if (timuBean.getAnswer().contains("A")){
                if (timuBean.getChooseAnswer().contains("A")){
                    Drawable drawA = getResources().getDrawable(R.mipmap.timu_right_icon);
                    int mimap_a = drawA.getMinimumWidth();
                    int miHeight_a = drawA.getMinimumHeight();
                    drawA.setBounds(0,0,mimap_a,miHeight_a);
                    mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                }else{
                    Drawable drawA_green = getResources().getDrawable(R.mipmap.icon_a_green);
                    int miWidth_drawable_a_green = drawA_green.getMinimumWidth();
                    int miHeight_drawable_a_green = drawA_green.getMinimumHeight();
                    drawA_green.setBounds(0,0,miWidth_drawable_a_green,miHeight_drawable_a_green);
                    mCheckBoxA.setCompoundDrawables(drawA_green,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                }
            }else{
                if (timuBean.getChooseAnswer().contains("A")){
                    Drawable drawA = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    int mimap_a = drawA.getMinimumWidth();
                    int miHeight_a = drawA.getMinimumHeight();
                    drawA.setBounds(0,0,mimap_a,miHeight_a);
                    mCheckBoxA.setCompoundDrawables(drawA,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                }
            }

            // B follows the same rule. Chosen and correct gives a tick, missed gives the green
            // letter icon, chosen but wrong gives a red cross.
            if (timuBean.getAnswer().contains("B")){
                if (timuBean.getChooseAnswer().contains("B")){
                    Drawable drawB = getResources().getDrawable(R.mipmap.timu_right_icon);
                    int mimap_b = drawB.getMinimumWidth();
                    int miHeight_b = drawB.getMinimumHeight();
                    drawB.setBounds(0,0,mimap_b,miHeight_b);
                    mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                }else{
                    Drawable drawB_green = getResources().getDrawable(R.mipmap.icon_b_green);
                    int miWidth_drawable_b_green = drawB_green.getMinimumWidth();
                    int miHeight_drawable_b_green = drawB_green.getMinimumHeight();
                    drawB_green.setBounds(0,0,miWidth_drawable_b_green,miHeight_drawable_b_green);
                    mCheckBoxB.setCompoundDrawables(drawB_green,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                }
            }else{
                if (timuBean.getChooseAnswer().contains("B")){
                    Drawable drawB = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    int mimap_b = drawB.getMinimumWidth();
                    int miHeight_b = drawB.getMinimumHeight();
                    drawB.setBounds(0,0,mimap_b,miHeight_b);
                    mCheckBoxB.setCompoundDrawables(drawB,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                }
            }

            // C follows the same rule. Its green letter icon, icon_c_green, marks a correct option
            // the user did not tick.
            if (timuBean.getAnswer().contains("C")){
                if (timuBean.getChooseAnswer().contains("C")){
                    Drawable drawC = getResources().getDrawable(R.mipmap.timu_right_icon);
                    int mimap_c = drawC.getMinimumWidth();
                    int miHeight_c = drawC.getMinimumHeight();
                    drawC.setBounds(0,0,mimap_c,miHeight_c);
                    mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                }else{
                    Drawable drawC_green = getResources().getDrawable(R.mipmap.icon_c_green);
                    int miWidth_drawable_c_green = drawC_green.getMinimumWidth();
                    int miHeight_drawable_c_green = drawC_green.getMinimumHeight();
                    drawC_green.setBounds(0,0,miWidth_drawable_c_green,miHeight_drawable_c_green);
                    mCheckBoxC.setCompoundDrawables(drawC_green,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                }
            }else{
                if (timuBean.getChooseAnswer().contains("C")){
                    Drawable drawC = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    int mimap_c = drawC.getMinimumWidth();
                    int miHeight_c = drawC.getMinimumHeight();
                    drawC.setBounds(0,0,mimap_c,miHeight_c);
                    mCheckBoxC.setCompoundDrawables(drawC,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                }
            }

            // D is the last letter checked. After this block every letter in the answer or the
            // choice carries a mark.
            if (timuBean.getAnswer().contains("D")){
                if (timuBean.getChooseAnswer().contains("D")){
                    Drawable drawD = getResources().getDrawable(R.mipmap.timu_right_icon);
                    int mimap_d = drawD.getMinimumWidth();
                    int miHeight_d = drawD.getMinimumHeight();
                    drawD.setBounds(0,0,mimap_d,miHeight_d);
                    mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                }else{
                    Drawable drawD_green = getResources().getDrawable(R.mipmap.icon_d_green);
                    int miWidth_drawable_d_green = drawD_green.getMinimumWidth();
                    int miHeight_drawable_d_green = drawD_green.getMinimumHeight();
                    drawD_green.setBounds(0,0,miWidth_drawable_d_green,miHeight_drawable_d_green);
                    mCheckBoxD.setCompoundDrawables(drawD_green,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                }
            }else{

                if (timuBean.getChooseAnswer().contains("D")){
                    Drawable drawD = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    int mimap_d = drawD.getMinimumWidth();
                    int miHeight_d = drawD.getMinimumHeight();
                    drawD.setBounds(0,0,mimap_d,miHeight_d);
                    mCheckBoxD.setCompoundDrawables(drawD,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                }
            }

        }
        ((JlyShunXuPracticeActivity)mActivity).AutoGotoNextTimu();
    }

    /**
     * 显示或者隐藏解析
     */
    public void showTimuExplainationOrNot(){
        // Toggles the explanation block. Hiding only changes visibility, while showing also
        // refreshes the answer letter and analysis text from the record, so the block can be
        // opened even before the question is answered. It uses bound views, so it needs
        // onCreateView to have run; on a fragment without a view mLlTimuExplaination is null and
        // this throws.
        if (mLlTimuExplaination.getVisibility() == View.VISIBLE){
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            mLlTimuExplaination.setVisibility(View.VISIBLE);

            mTvAnswer.setText(timuBean.getAnswer());
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Like every lifecycle override below, this one only logs the position and then defers to
        // the superclass. By this point onCreate has read the arguments, so the real position is
        // printed.
        UtilLog.i("******************************","position  : " + position  + "    onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Logs the start of this page's visible lifecycle, tagged with its position so logs from
        // several question pages can be told apart.
        UtilLog.i("******************************","position  : " + position  + "    onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        // Logs resume with the page position, then passes to the superclass without further work.
        UtilLog.i("******************************","position  : " + position  + "    onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Logs pause with the page position. No answer state is saved here; the choice already
        // lives in the record object.
        UtilLog.i("******************************","position  : " + position  + "    onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        // Logs stop with the page position, then calls super.onStop.
        UtilLog.i("******************************","position  : " + position  + "    onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Logs that the view is being torn down. The next onCreateView inflates a new view and
        // redraws it from timuBean, so a stored answer reappears in its answered look.
        UtilLog.i("******************************","position  : " + position  + "    onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Logs destruction of the fragment instance with the position read from its arguments.
        UtilLog.i("******************************","position  : " + position  + "    onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Logs the final lifecycle step with the position. mActivity is not cleared here and keeps
        // referring to the former host.
        UtilLog.i("******************************","position  : " + position  + "    onDetach()");
        super.onDetach();
    }
}
