/*
 * Shows one practice question taken from the fragment arguments and lets the user answer it in
 * place. onCreate reads the position and the question bean, onCreateView inflates and binds the
 * layout, and setTimuInfo draws the question: radio buttons for states "1" and "2", check boxes
 * for "3", with any answer already stored in the bean drawn again. Click handlers write the chosen
 * letters into the bean's chooseAnswer and then call danxuanHandle, panduanHandle or
 * duoxuanHandle. Those lock the inputs, color the right and wrong options, ask the host
 * JlyZhangJiePracticeActivity to refresh its counts and move on. An empty chooseAnswer means
 * unanswered, so the host must be that activity type for the casts to succeed.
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
import com.brasato.transportationclient.practice.JlyZhangJiePracticeActivity;
import com.brasato.transportationclient.practice.bean.ZhangJiePracticeEntity;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;

/**
 * 章节练习单道题目 -Fragment
 */

public class JlyZhangJiePracticeFragment extends BaseFragment {


    //题目bean
    private ZhangJiePracticeEntity.ResultBean timuBean;
    //位置
    private int position;
    /**
     * Host activity captured in onAttach. It opens the full-size image viewer and is cast to
     * JlyZhangJiePracticeActivity by all three answer handlers, so it must be set before any click
     * can arrive.
     */
    private Activity mActivity;

    /**
     * Label filled from the question's states value: "1", "2", "3", or anything else.
     */
    @BindView(R.id.tv_timu_type)
    TextView mTvTimuType;
    /**
     * Question text, set directly from the bean's title.
     */
    @BindView(R.id.tv_timu_title)
    TextView mTvTimuTitle;
    /**
     * Question picture; it is hidden when the bean's images value is exactly "" and otherwise
     * loaded from the server and made clickable.
     */
    @BindView(R.id.iv_timu_images)
    ImageView mIvTimuImages;

    /**
     * Group holding the A–D radio buttons, used for both single-choice and true/false questions
     * and hidden for multiple choice. The click handlers read its buttons' checked states in
     * A-to-D order and record the first one found checked.
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    /**
     * Option A; for true/false questions this and option B are the only two buttons shown.
     */
    @BindView(R.id.radioButtonA)
    RadioButton mRadioButtonA;
    /**
     * Option B; shown for single choice when its text is non-empty and always shown for
     * true/false.
     */
    @BindView(R.id.radioButtonB)
    RadioButton mRadioButtonB;
    /**
     * Option C; hidden for true/false questions.
     */
    @BindView(R.id.radioButtonC)
    RadioButton mRadioButtonC;
    /**
     * Option D; hidden for true/false questions.
     */
    @BindView(R.id.radioButtonD)
    RadioButton mRadioButtonD;

    /**
     * Container of the four check boxes, made visible only for multiple-choice questions (states
     * "3") and hidden by the other two branches.
     */
    @BindView(R.id.ll_checkBox)
    LinearLayout mLlCheckBox;
    /**
     * Check box A; its checked state is turned into the letter "A" when the submit button is
     * pressed.
     */
    @BindView(R.id.checkBoxA)
    CheckBox mCheckBoxA;
    /**
     * Check box B; contributes "B" to the submitted string when checked.
     */
    @BindView(R.id.checkBoxB)
    CheckBox mCheckBoxB;
    /**
     * Check box C; contributes "C" to the submitted string when checked.
     */
    @BindView(R.id.checkBoxC)
    CheckBox mCheckBoxC;
    /**
     * Check box D; contributes "D" to the submitted string when checked.
     */
    @BindView(R.id.checkBoxD)
    CheckBox mCheckBoxD;

    /**
     * Submit button for multiple choice, visible only while the question is unanswered;
     * multiple-choice answers are recorded only through this button, not on each check.
     */
    @BindView(R.id.btn_timu_duoxuan_submit)
    Button mBtnTimuDuoxuanSubmit;

    /**
     * Panel showing the correct answer and its explanation; setTimuInfo, the three handlers and
     * showTimuExplainationOrNot all switch its visibility.
     */
    @BindView(R.id.ll_timu_explaination)
    LinearLayout mLlTimuExplaination;
    /**
     * Shows the raw answer string, for example "A" or "BD".
     */
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    /**
     * Shows the bean's analytical text.
     */
    @BindView(R.id.tv_timu_explaination)
    TextView mTvTimuExplaination;



    /**
     * No-argument constructor; the question data arrives through the arguments Bundle instead,
     * which the framework keeps when it recreates a fragment with this constructor.
     */
    public JlyZhangJiePracticeFragment() {

    }


    /**
     * Only logs; position has not been read from the arguments yet at this point, so the first
     * attach logs position 0, the int field's default.
     */
    @Override
    public void onAttach(Context context) {
        UtilLog.i("******************************", "position  : "+position+"    onAttach()");
        // After the superclass attach the context is kept as the host Activity; the plain cast
        // assumes an Activity host, and the handlers later cast it further to
        // JlyZhangJiePracticeActivity.
        super.onAttach(context);
        //activity更应该写到onAttach
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Logs before arguments are read, so the position shown here is still the field's current
        // value.
        UtilLog.i("******************************", "position  : "+position+"    onCreate()");
        super.onCreate(savedInstanceState);
        // The arguments must carry a ResultBean under "timu": setTimuInfo dereferences timuBean
        // with no null check, so a fragment created without arguments fails at its first getStates
        // call.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 when the "position" key is absent; position is only used in log
            // lines here.
            position = arguments.getInt("position");
            // The Serializable stored under "timu" is cast to ResultBean; another type stored
            // under that key throws ClassCastException here.
            timuBean = (ZhangJiePracticeEntity.ResultBean) arguments.getSerializable("timu");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs the view creation step; this runs each time the view is rebuilt, not just once per
        // fragment.
        UtilLog.i("******************************", "position  : "+position+"    onCreateView()");
        // attachToRoot is false because the container the framework passes in adds the returned
        // view itself.
        View layout = inflater.inflate(R.layout.fragment_jly_zhang_jie_practice,container,false);
        // Binding must happen before setTimuInfo, which writes to nearly every bound view; before
        // this call the @BindView fields are still null.
        ButterKnife.bind(this,layout);
        // Redraws the whole question from the bean on every view creation, so a question answered
        // earlier comes back locked and colored as long as the bean still holds the chosen
        // letters.
        setTimuInfo();
        return layout;

    }

    /**
     * 设置题目的信息
     */
    private void setTimuInfo() {

        //1 设置题目类型（单选、判断、多选、其他题型）
        if (timuBean.getStates().equals("1")){
            // States "1" is labeled single choice; the comparison calls equals on getStates(), so
            // a null states value throws before any label is set.
            mTvTimuType.setText("单选");
        }else if (timuBean.getStates().equals("2")){
            // States "2" is labeled true/false and later uses only radio buttons A and B.
            mTvTimuType.setText("判断");
        }else if (timuBean.getStates().equals("3")){
            // States "3" is labeled multiple choice and later switches to the check box layout.
            mTvTimuType.setText("多选");
        }else{
            // Any other states value, for example "4", gets the "other" label, and none of the
            // option branches below match it, so the radio group and check box container keep
            // their layout visibility.
            mTvTimuType.setText("其他");
        }

        //2 设置题目文字
        mTvTimuTitle.setText(timuBean.getTitle());

        //3 设置题目图片
        if (("").equals(timuBean.getImages())){
            // Only an exact "" hides the picture; the comparison is written as "".equals(...), so
            // a null images value does not throw but takes the visible branch.
            mIvTimuImages.setVisibility(View.GONE);
        }else{
            // Made visible explicitly so the picture shows even when the layout starts it hidden.
            mIvTimuImages.setVisibility(View.VISIBLE);
            // URL is the server prefix from AppData, then "page/", then the bean's images value;
            // for images "x.jpg" the URL ends in "page/x.jpg".
            Tools.imageLoader(mIvTimuImages,AppData.getIPPort()+"page/"+timuBean.getImages());

            // Tapping the thumbnail opens the same URL in the full-size viewer, which needs the
            // host activity stored in onAttach.
            mIvTimuImages.setOnClickListener(new View.OnClickListener() {
                // Rebuilds the URL from the bean at tap time rather than capturing the string
                // built above.
                @Override
                public void onClick(View v) {
                    //显示大图
                    ShowPhotoView.imageBrower(mActivity,AppData.getIPPort()+"page/"+timuBean.getImages());
                }
            });
        }

        //4 设置选项内容

        //4.1 单选时
        if (timuBean.getStates().equals("1")){
            // Single-choice branch: the radio group is shown, then each option A–D is shown or
            // hidden by its own text.
            mRadioGroup.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty treats null and "" alike, so a question with only A and B filled
            // shows two buttons and hides C and D.
            if (!TextUtils.isEmpty(timuBean.getA())){
                // VISIBLE is set explicitly so a filled option shows even when the layout starts
                // it hidden.
                mRadioButtonA.setVisibility(View.VISIBLE);
                mRadioButtonA.setText(timuBean.getA());
            }else{
                // Empty options are removed with GONE, so the remaining buttons close up without a
                // gap.
                mRadioButtonA.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option B.
            if (!TextUtils.isEmpty(timuBean.getB())){
                mRadioButtonB.setVisibility(View.VISIBLE);
                mRadioButtonB.setText(timuBean.getB());
            }else{
                mRadioButtonB.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option C.
            if (!TextUtils.isEmpty(timuBean.getC())){
                mRadioButtonC.setVisibility(View.VISIBLE);
                mRadioButtonC.setText(timuBean.getC());
            }else{
                mRadioButtonC.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option D.
            if (!TextUtils.isEmpty(timuBean.getD())){
                mRadioButtonD.setVisibility(View.VISIBLE);
                mRadioButtonD.setText(timuBean.getD());
            }else{
                mRadioButtonD.setVisibility(View.GONE);
            }

            //需要清除RadioGroup中的选择，因为回收复用可能有用户的选择
            mRadioGroup.clearCheck();


            //用户尚未选择答案
            if (timuBean.getChooseAnswer().equals("")){
                //1 清理单选按钮组的选择
                mRadioGroup.clearCheck();

                //2 恢复可选，去掉答题后单选按钮的变色
                mRadioButtonA.setEnabled(true);
                // Enabling all four is needed because the answered path below disables them;
                // hidden buttons are enabled too, which has no visible effect.
                mRadioButtonB.setEnabled(true);
                mRadioButtonC.setEnabled(true);
                mRadioButtonD.setEnabled(true);


                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // minimum size first; without setBounds the icon would be drawn with empty bounds.
                Drawable drawableA = getResources().getDrawable(R.mipmap.icon_a);
                drawableA.setBounds(0,0,drawableA.getMinimumWidth(),drawableA.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawableA,null,null,null);
                // main_text_color replaces the green or red text color that an answered question
                // uses.
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));

                // Default letter icon for option B, sized the same way as A's.
                Drawable drawableB = getResources().getDrawable(R.mipmap.icon_b);
                drawableB.setBounds(0,0,drawableB.getMinimumWidth(),drawableB.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawableB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));

                // Default letter icon for option C.
                Drawable drawableC = getResources().getDrawable(R.mipmap.icon_c);
                drawableC.setBounds(0,0,drawableC.getMinimumWidth(),drawableC.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawableC,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.main_text_color));

                // Default letter icon for option D.
                Drawable drawableD = getResources().getDrawable(R.mipmap.icon_d);
                drawableD.setBounds(0,0,drawableD.getMinimumWidth(),drawableD.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawableD,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.main_text_color));

            }else{
                //已答题，禁用单选按钮
                mRadioButtonA.setEnabled(false);
                // An already answered question is drawn locked, so a stored answer cannot be
                // changed by tapping again.
                mRadioButtonB.setEnabled(false);
                mRadioButtonC.setEnabled(false);
                mRadioButtonD.setEnabled(false);

                //（2）答题正确 改变单选按钮的样式（图标+字体颜色）
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                    // Correct answer: only the button named by the answer letter gets the right
                    // icon and green text; e.g. answer "C" with chosen "C" turns C green while A,
                    // B and D keep their layout icons. An answer other than "A"–"D" marks nothing.
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("C")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("D")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }
                }else{
                    //（3） 答题错误 改变单选按钮样式  （正确选项样式）
                    if (timuBean.getAnswer().equals("A")){
                        // Wrong answer, first step: the correct option is marked green whatever
                        // was chosen; e.g. answer "B" with chosen "D" turns B green here.
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("C")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("D")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }

                    //改变选错的选项 样式
                    if (timuBean.getChooseAnswer().equals("A")){
                        // Second step: the chosen option gets the wrong icon and red text; since
                        // chosen and answer differ in this branch, the two steps never restyle the
                        // same button.
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("C")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("D")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
                    }


                }


            }

            //隐藏多选布局
            mLlCheckBox.setVisibility(View.GONE);


            //单选点击
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                // CompoundButton toggles before running the click listener, so the checked states
                // read here already include this tap; all four listeners share the same body, so
                // the recorded letter depends on which button is checked, not which one was
                // clicked.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        // Letters are stored as single characters "A"–"D"; if no button is checked
                        // the bean keeps its previous value and danxuanHandle still runs.
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }

                    //2.0 单选按钮 逻辑处理
                    danxuanHandle();
                }
            });
            //单选点击
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                // Same recording logic as A's listener, then the same single-choice handling.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }

                    //2.0 单选按钮 逻辑处理
                    danxuanHandle();
                }
            });
            //单选点击
            mRadioButtonC.setOnClickListener(new View.OnClickListener() {
                // Same recording logic for a tap on C.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }

                    //2.0 单选按钮 逻辑处理
                    danxuanHandle();
                }
            });
            //单选点击
            mRadioButtonD.setOnClickListener(new View.OnClickListener() {
                // Same recording logic for a tap on D.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }else if (mRadioButtonC.isChecked()){
                        timuBean.setChooseAnswer("C");
                    }else if (mRadioButtonD.isChecked()){
                        timuBean.setChooseAnswer("D");
                    }

                    //2.0 单选按钮 逻辑处理
                    danxuanHandle();
                }
            });


        }else if (timuBean.getStates().equals("2")){
            //执行判断逻辑处理
            mRadioGroup.setVisibility(View.VISIBLE);

            // True/false branch: A and B are always shown with the bean's texts, with no emptiness
            // check unlike single choice.
            mRadioButtonA.setVisibility(View.VISIBLE);
            mRadioButtonA.setText(timuBean.getA());
            mRadioButtonB.setVisibility(View.VISIBLE);
            mRadioButtonB.setText(timuBean.getB());
            // C and D are hidden so only two choices remain; their enabled state and icons are
            // left untouched.
            mRadioButtonC.setVisibility(View.GONE);
            mRadioButtonD.setVisibility(View.GONE);
            //需要清除RadioGroup中的选择，因为回收复用可能有用户的选择
            mRadioGroup.clearCheck();


            //用户尚未选择答案
            if (timuBean.getChooseAnswer().equals("")){
                //1 清理单选按钮组的选择
                mRadioGroup.clearCheck();

                //2 恢复可选，去掉答题后单选按钮的变色
                mRadioButtonA.setEnabled(true);
                // Only A and B are re-enabled, since C and D are gone for this question type.
                mRadioButtonB.setEnabled(true);


                // Default letter icons for the two choices, sized before use for the same bounds
                // reason as in single choice.
                Drawable drawableA = getResources().getDrawable(R.mipmap.icon_a);
                drawableA.setBounds(0,0,drawableA.getMinimumWidth(),drawableA.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawableA,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));

                Drawable drawableB = getResources().getDrawable(R.mipmap.icon_b);
                drawableB.setBounds(0,0,drawableB.getMinimumWidth(),drawableB.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawableB,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));

            }else{
                //已答题，禁用单选按钮
                mRadioButtonA.setEnabled(false);
                // Locks both choices for a question that already has an answer.
                mRadioButtonB.setEnabled(false);

                //（2）答题正确 改变单选按钮的样式（图标+字体颜色）
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                    // Correct true/false answer: only "A" or "B" is handled, so an answer of any
                    // other value leaves both buttons in their layout style.
                    if (timuBean.getAnswer().equals("A")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }
                }else{
                    //（3） 答题错误 改变单选按钮样式  （正确选项样式）
                    if (timuBean.getAnswer().equals("A")){
                        // Wrong answer: the correct one of the two choices is marked green first.
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    }else if (timuBean.getAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }

                    //改变选错的选项 样式
                    if (timuBean.getChooseAnswer().equals("A")){
                        // Then the chosen choice is marked red; e.g. answer "A" with chosen "B"
                        // gives A green and B red.
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    }else if (timuBean.getChooseAnswer().equals("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    }

                }

            }

            //隐藏多选布局
            mLlCheckBox.setVisibility(View.GONE);

            //判断点击
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                // Reads the checked state after the tap has toggled it and records "A" or "B"; C
                // and D are not read here.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        // Stores the letter before panduanHandle runs, because that handler reads
                        // it from the bean.
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }

                    //2.0 判断题 逻辑处理
                    panduanHandle();
                }
            });
            //判断点击
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                // Same recording logic for a tap on B.
                @Override
                public void onClick(View v) {

                    //1.0 将用户的选择结果 保存到 ResultBean
                    if (mRadioButtonA.isChecked()){
                        timuBean.setChooseAnswer("A");
                    }else if (mRadioButtonB.isChecked()){
                        timuBean.setChooseAnswer("B");
                    }

                    //2.0 判断题 逻辑处理
                    panduanHandle();
                }
            });


        }else if (timuBean.getStates().equals("3")){
            //执行多选逻辑处理


            //隐藏单选布局
            mRadioGroup.setVisibility(View.GONE);


            //4.2 多选时
            mLlCheckBox.setVisibility(View.VISIBLE);

            // Each check box is shown only when its option text is non-empty, using the same rule
            // as single choice.
            if (!TextUtils.isEmpty(timuBean.getA())){
                mCheckBoxA.setVisibility(View.VISIBLE);
                mCheckBoxA.setText(timuBean.getA());
            }else{
                mCheckBoxA.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option B.
            if (!TextUtils.isEmpty(timuBean.getB())){
                mCheckBoxB.setVisibility(View.VISIBLE);
                mCheckBoxB.setText(timuBean.getB());
            }else{
                mCheckBoxB.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option C.
            if (!TextUtils.isEmpty(timuBean.getC())){
                mCheckBoxC.setVisibility(View.VISIBLE);
                mCheckBoxC.setText(timuBean.getC());
            }else{
                mCheckBoxC.setVisibility(View.GONE);
            }
            // Same show-or-hide rule for option D.
            if (!TextUtils.isEmpty(timuBean.getD())){
                mCheckBoxD.setVisibility(View.VISIBLE);
                mCheckBoxD.setText(timuBean.getD());
            }else{
                mCheckBoxD.setVisibility(View.GONE);
            }

            // Empty chooseAnswer means unanswered, the only case where the submit button is
            // offered.
            if (timuBean.getChooseAnswer().equals("")){
                // Submit is offered only while unanswered.
                mBtnTimuDuoxuanSubmit.setVisibility(View.VISIBLE);
            }else{
                // An answered question hides submit, so it cannot be submitted a second time after
                // a redraw.
                mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);
            }

            //需要清除CheckBox中的选择，因为回收复用可能有用户的选择
            mCheckBoxA.setChecked(false);
            // Boxes are unchecked in both cases; an answered question is never re-checked from
            // chooseAnswer, so its result shows only through icons and text colors.
            mCheckBoxB.setChecked(false);
            mCheckBoxC.setChecked(false);
            mCheckBoxD.setChecked(false);


            //用户尚未选择答案
            if (timuBean.getChooseAnswer().equals("")){
                //1 清理多选框的选择
                mCheckBoxA.setChecked(false);
                // Redundant with the reset above but harmless; boxes start unchecked for an
                // unanswered question.
                mCheckBoxB.setChecked(false);
                mCheckBoxC.setChecked(false);
                mCheckBoxD.setChecked(false);

                //2 恢复可选，去掉答题后多选框的变色
                mCheckBoxA.setEnabled(true);
                // Re-enabled because the answered path disables them.
                mCheckBoxB.setEnabled(true);
                mCheckBoxC.setEnabled(true);
                mCheckBoxD.setEnabled(true);




                // Unanswered boxes get the selector drawable for their letter instead of a fixed
                // icon; bounds are set first as setCompoundDrawables requires.
                Drawable drawableA = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_a);
                drawableA.setBounds(0,0,drawableA.getMinimumWidth(),drawableA.getMinimumHeight());
                mCheckBoxA.setCompoundDrawables(drawableA,null,null,null);
                // Text color is a ColorStateList, so it changes with the box's state rather than
                // staying one fixed color.
                mCheckBoxA.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));


                // Selector drawable and state-dependent text color for B.
                Drawable drawableB = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_b);
                drawableB.setBounds(0,0,drawableB.getMinimumWidth(),drawableB.getMinimumHeight());
                mCheckBoxB.setCompoundDrawables(drawableB,null,null,null);
                mCheckBoxB.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));


                // Selector drawable and state-dependent text color for C.
                Drawable drawableC = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_c);
                drawableC.setBounds(0,0,drawableC.getMinimumWidth(),drawableC.getMinimumHeight());
                mCheckBoxC.setCompoundDrawables(drawableC,null,null,null);
                mCheckBoxC.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));


                // Selector drawable and state-dependent text color for D.
                Drawable drawableD = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_d);
                drawableD.setBounds(0,0,drawableD.getMinimumWidth(),drawableD.getMinimumHeight());
                mCheckBoxD.setCompoundDrawables(drawableD,null,null,null);
                mCheckBoxD.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));

            }else{
                //已答题，禁用多选框
                mCheckBoxA.setEnabled(false);
                // Locks all four boxes for an answered question.
                mCheckBoxB.setEnabled(false);
                mCheckBoxC.setEnabled(false);
                mCheckBoxD.setEnabled(false);



                //（2）答题正确 改变多选框的样式（图标+字体颜色）
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){

                    // Correct means an exact string match, and the submit handler always builds
                    // letters in A-to-D order, so a match needs the stored answer in that same
                    // order. Each letter the answer contains is then marked green; e.g. answer
                    // "AC" marks A and C.
                    if (timuBean.getAnswer().contains("A")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                        mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                    }

                    // Same marking for B when the answer contains it.
                    if (timuBean.getAnswer().contains("B")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                        mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                    }

                    // Same marking for C when the answer contains it.
                    if (timuBean.getAnswer().contains("C")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                        mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                    }

                    // Same marking for D when the answer contains it.
                    if (timuBean.getAnswer().contains("D")){
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                        mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                    }




                }else{
                    //（3） 答题错误 改变多选框样式  （正确选项样式）

                    //是正确选项
                    if (timuBean.getAnswer().contains("A")){
                        //选对
                        if (timuBean.getChooseAnswer().contains("A")){
                            //正确答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            // Correct and chosen: right icon with green text.
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            // Correct but missed: green letter icon with green text, so missed
                            // options look different from chosen ones. Worked example: answer
                            // "ABD", chosen "AC" gives A right icon, B green letter, C wrong icon
                            // in red, D green letter.
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_a_green);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        }

                    }else{
                        //不是正确选项，但是选了
                        if (timuBean.getChooseAnswer().contains("A")){
                            //选错的答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            // Chosen but not in the answer: wrong icon with red text.
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                        }


                    }

                    // Same four-case rule for B.
                    if (timuBean.getAnswer().contains("B")){
                        //选对
                        if (timuBean.getChooseAnswer().contains("B")){
                            //正确答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            // B is correct but was not chosen, so it gets the green letter icon.
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_b_green);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        }


                    }else{
                        //不是正确选项，但是选了
                        if (timuBean.getChooseAnswer().contains("B")){
                            //选错的答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            // B was chosen but is not in the answer.
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                        }


                    }

                    // Same four-case rule for C.
                    if (timuBean.getAnswer().contains("C")){
                        //选对
                        if (timuBean.getChooseAnswer().contains("C")){
                            //正确答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_c_green);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        }

                    }else{
                        //不是正确选项，但是选了
                        if (timuBean.getChooseAnswer().contains("C")){
                            //选错的答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                        }


                    }

                    // Same four-case rule for D.
                    if (timuBean.getAnswer().contains("D")){
                        //选对
                        if (timuBean.getChooseAnswer().contains("D")){
                            //正确答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        }else{
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_d_green);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        }

                    }else{
                        //不是正确选项，但是选了
                        if (timuBean.getChooseAnswer().contains("D")){
                            //选错的答案
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                        }


                    }



                }

            }




            //多选题提交
            mBtnTimuDuoxuanSubmit.setOnClickListener(new View.OnClickListener() {
                // The bean is changed only when at least one box is checked.
                @Override
                public void onClick(View v) {
                    //1.0 将用户的选择结果 保存到 ResultBean
                    //（1）将checkbox的结果 转化为 ABCD

                    String checkBoxresult="";
                    // Letters are appended in fixed A, B, C, D order, whatever order the boxes
                    // were checked in; e.g. D then B checked gives "BD".
                    if (mCheckBoxA.isChecked()){
                        checkBoxresult=checkBoxresult+"A";
                    }
                    if (mCheckBoxB.isChecked()){
                        checkBoxresult=checkBoxresult+"B";
                    }
                    if (mCheckBoxC.isChecked()){
                        checkBoxresult=checkBoxresult+"C";
                    }
                    if (mCheckBoxD.isChecked()){
                        checkBoxresult=checkBoxresult+"D";
                    }

                    //（2） 判断用户选择结果的有效性
                    if (checkBoxresult.equals("")){
                        // Nothing checked: only a toast is shown, the bean stays unanswered and
                        // submit remains visible, so the user can try again.
                        UtilToast.t("请至少选择一个选项");
                    }else{
                        //（3）用户选择结果有效，将结果保存到bean，然后进行逻辑处理
                        timuBean.setChooseAnswer(checkBoxresult);

                        //（4）多选逻辑处理
                        duoxuanHandle();
                    }
                }
            });


        }


        //是否已有用户选择的答案
        if (timuBean.getChooseAnswer().equals("")){
            // Unanswered questions start with the explanation hidden.
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            //用户选择答案 （答案解析）
            mLlTimuExplaination.setVisibility(View.VISIBLE);
            // An answered question shows the answer and explanation on redraw whether it was right
            // or wrong, unlike the handlers, which open the panel only for wrong answers.
            mTvAnswer.setText(timuBean.getAnswer());
            //设置答案解析的内容
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }

    }

    /**
     * 单选逻辑处理
     */
    private void danxuanHandle() {
        //答题后禁用单选按钮
        mRadioButtonA.setEnabled(false);
        // Sequence after a tap: lock the buttons, update the explanation, ask the host to refresh
        // its right/wrong counts, restyle the options, and last ask the host to move to the next
        // question. The counts are requested only after the letter is stored in the bean, and the
        // move comes after the styling.
        mRadioButtonB.setEnabled(false);
        mRadioButtonC.setEnabled(false);
        mRadioButtonD.setEnabled(false);

        //----修改答案解析情况start----

        if (timuBean.getChooseAnswer().equals("")){
            //没用选择答案  （答案解析隐藏）
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            //判断选择的答案是否正确
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                //用户选择的答案正确  （答案解析隐藏）
                mLlTimuExplaination.setVisibility(View.GONE);
            }else {
                //用户选择的答案错误  （答案解析显示）
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                // The panel opens only for a wrong answer; a correct one hides it. The empty check
                // above covers a tap that left no letter stored.
                mTvAnswer.setText(timuBean.getAnswer());
                //设置答案解析的内容
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }
        //----修改答案解析情况end----

        //更新答对/答错题的个数
        ((JlyZhangJiePracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();

        //（2）答题正确 改变单选按钮的样式（图标+字体颜色）
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
            // Correct: the answer letter's button gets the right icon and green text, matching
            // what setTimuInfo draws for a stored correct answer.
            if (timuBean.getAnswer().equals("A")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("C")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("D")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }
        }else{
            //（3） 答题错误 改变单选按钮样式  （正确选项样式）
            if (timuBean.getAnswer().equals("A")){
                // Wrong: the correct button is marked green first.
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("C")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("D")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }

            //改变选错的选项 样式
            if (timuBean.getChooseAnswer().equals("A")){
                // Then the chosen button is marked red; e.g. answer "A" with chosen "C" gives A
                // green and C red.
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("C")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("D")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
            }


        }

        //答题后 自动跳到下一题
        ((JlyZhangJiePracticeActivity)mActivity).AutoGotoNextTimu();

    }


    /**
     * 判断逻辑处理
     */
    private void panduanHandle() {
        //答题后禁用单选按钮
        mRadioButtonA.setEnabled(false);
        // Locks only A and B, the two choices a true/false question shows.
        mRadioButtonB.setEnabled(false);



        //----修改答案解析情况start----
        if (timuBean.getChooseAnswer().equals("")){
            //没用选择答案  （答案解析隐藏）
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            //判断选择的答案是否正确
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                //用户选择的答案正确  （答案解析隐藏）
                mLlTimuExplaination.setVisibility(View.GONE);
            }else {
                //用户选择的答案错误  （答案解析显示）
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                // Wrong answer: the panel opens with the correct letter and the analytical text; a
                // correct answer hides it.
                mTvAnswer.setText(timuBean.getAnswer());
                //设置答案解析的内容
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }
        //----修改答案解析情况end----

        //更新答对/答错题的个数
        ((JlyZhangJiePracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();

        //（2）答题正确 改变单选按钮的样式（图标+字体颜色）
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
            // Correct: marks the answer among "A" and "B" only.
            if (timuBean.getAnswer().equals("A")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }
        }else{
            //（3） 答题错误 改变单选按钮样式  （正确选项样式）
            if (timuBean.getAnswer().equals("A")){
                // Wrong: marks the correct choice green.
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            }else if (timuBean.getAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }

            //改变选错的选项 样式
            if (timuBean.getChooseAnswer().equals("A")){
                // Then marks the chosen choice red; e.g. answer "B" with chosen "A" gives B green
                // and A red.
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            }else if (timuBean.getChooseAnswer().equals("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable,null,null,null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            }

        }

        //答题后 自动跳到下一题
        ((JlyZhangJiePracticeActivity)mActivity).AutoGotoNextTimu();

    }

    /**
     * 多选逻辑处理
     */
    private void duoxuanHandle() {
        //答题后禁用多选框
        mCheckBoxA.setEnabled(false);
        // Locks all four boxes once the submission has been recorded.
        mCheckBoxB.setEnabled(false);
        mCheckBoxC.setEnabled(false);
        mCheckBoxD.setEnabled(false);




        //----修改答案解析情况start----
        if (timuBean.getChooseAnswer().equals("")){
            //没用选择答案  （答案解析隐藏）
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            //判断选择的答案是否正确
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){
                //用户选择的答案正确  （答案解析隐藏）
                mLlTimuExplaination.setVisibility(View.GONE);
            }else {
                //用户选择的答案错误  （答案解析显示）
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                // Wrong submission: the correct letters and the explanation are shown; an exact
                // match hides the panel.
                mTvAnswer.setText(timuBean.getAnswer());
                //设置答案解析的内容
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }
        //----修改答案解析情况end----


        //多选提交按钮隐藏
        mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);





        //更新答对/答错题的个数
        ((JlyZhangJiePracticeActivity)mActivity).showRightTimuOrWrongTimuNumber();

        //（2）答题正确 改变多选框的样式（图标+字体颜色）
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())){

            // Exact match: every letter in the answer is marked green, the same rule setTimuInfo
            // uses for a stored correct answer.
            if (timuBean.getAnswer().contains("A")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
            }

            // Same marking for B.
            if (timuBean.getAnswer().contains("B")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
            }

            // Same marking for C.
            if (timuBean.getAnswer().contains("C")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
            }

            // Same marking for D.
            if (timuBean.getAnswer().contains("D")){
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
            }


        }else{
            //（3） 答题错误 改变多选框样式  （正确选项样式）

            //是正确选项
            if (timuBean.getAnswer().contains("A")){
                //选对
                if (timuBean.getChooseAnswer().contains("A")){
                    //正确答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    // A is correct and was chosen.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                }else{
                    // A is correct but was missed.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_a_green);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                }

            }else{
                //不是正确选项，但是选了
                if (timuBean.getChooseAnswer().contains("A")){
                    //选错的答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    // A was chosen but is not in the answer.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                }


            }

            // Same four-case rule for B.
            if (timuBean.getAnswer().contains("B")){
                //选对
                if (timuBean.getChooseAnswer().contains("B")){
                    //正确答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                }else{
                    // B is correct but was missed.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_b_green);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                }


            }else{
                //不是正确选项，但是选了
                if (timuBean.getChooseAnswer().contains("B")){
                    //选错的答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    // B was chosen but is not in the answer.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                }


            }

            // Same four-case rule for C.
            if (timuBean.getAnswer().contains("C")){
                //选对
                if (timuBean.getChooseAnswer().contains("C")){
                    //正确答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                }else{
                    // C is correct but was missed.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_c_green);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                }

            }else{
                //不是正确选项，但是选了
                if (timuBean.getChooseAnswer().contains("C")){
                    //选错的答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    // C was chosen but is not in the answer.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                }


            }

            // Same four-case rule for D.
            if (timuBean.getAnswer().contains("D")){
                //选对
                if (timuBean.getChooseAnswer().contains("D")){
                    //正确答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                }else{
                    // D is correct but was missed.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_d_green);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                }

            }else{
                //不是正确选项，但是选了
                if (timuBean.getChooseAnswer().contains("D")){
                    //选错的答案
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    // D was chosen but is not in the answer.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable,null,null,null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                }


            }



        }

        //答题后 自动跳到下一题
        ((JlyZhangJiePracticeActivity)mActivity).AutoGotoNextTimu();

    }

    /**
     * 切换显示答案和答案解析
     */
    public void showTimuExplainationOrNot() {
        // Public, so code outside this class can call it. It toggles the panel from its current
        // visibility and needs the bound views, so it only works after onCreateView has run.
        if (mLlTimuExplaination.getVisibility()==View.VISIBLE){
            mLlTimuExplaination.setVisibility(View.GONE);
        }else{
            // Opening refreshes both texts from the bean, so the panel can be shown even for an
            // unanswered question.
            mLlTimuExplaination.setVisibility(View.VISIBLE);
            //设置答案和答案解析内容
            mTvAnswer.setText(timuBean.getAnswer());
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only logs the step with the position, then defers to the superclass.
        UtilLog.i("******************************", "position  : "+position+"    onActivityCreated()");
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onStart() {
        // Logs the start step with the position.
        UtilLog.i("******************************", "position  : "+position+"    onStart()");
        super.onStart();
    }



    @Override
    public void onResume() {
        // Logs the resume step with the position.
        UtilLog.i("******************************", "position  : "+position+"    onResume()");
        super.onResume();
    }



    @Override
    public void onPause() {
        // Logs the pause step with the position.
        UtilLog.i("******************************", "position  : "+position+"    onPause()");
        super.onPause();
    }


    @Override
    public void onStop() {
        // Logs the stop step with the position.
        UtilLog.i("******************************", "position  : "+position+"    onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Logs the view teardown; a later onCreateView inflates a new layout and redraws it from
        // the bean.
        UtilLog.i("******************************", "position  : "+position+"    onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Logs the destroy step with the position.
        UtilLog.i("******************************", "position  : "+position+"    onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Logs the detach step; mActivity keeps its reference, since nothing here clears it.
        UtilLog.i("******************************", "position  : "+position+"    onDetach()");
        super.onDetach();
    }
}
