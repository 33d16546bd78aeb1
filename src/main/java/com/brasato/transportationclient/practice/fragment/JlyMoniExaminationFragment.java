/*
 * Shows one practice-exam question inside a JlyMoniExaminationActivity and lets the user answer it
 * once. The question arrives as a serializable bean in the fragment arguments. onCreateView binds
 * the views, then setTimuInfo draws either the unanswered form or, when the bean already holds a
 * chosen answer, the graded form. States "1" and "2" use the radio group with four or two options,
 * and state "3" uses five checkboxes plus a submit button. Answering writes the choice into the
 * bean; a handler then locks the inputs, marks options, and asks the host to refresh counts and
 * advance.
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
import com.brasato.transportationclient.learn.bean.ShiJuanBean;
import com.brasato.transportationclient.practice.JlyMoniExaminationActivity;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.photoview.ShowPhotoView;

/**
 * Keeps no answer state of its own. The only record of the user's pick is chooseAnswer on
 * timuBean: the empty string means unanswered and any other value is treated as answered. Every
 * drawing path reads that field again, so rebuilding the view redraws the same graded state from
 * the bean alone.
 */
public class JlyMoniExaminationFragment extends BaseFragment {

    /**
     * Type label, filled in setTimuInfo from the bean's states value: "1", "2", "3", or a fallback
     * for any other value.
     */
    @BindView(R.id.tv_timu_type)
    TextView mTvTimuType;
    @BindView(R.id.tv_timu_title)
    TextView mTvTimuTitle;
    /**
     * Question picture. It is hidden when the bean's image name is exactly empty; otherwise it is
     * loaded from the server and opens a full-size viewer when tapped.
     */
    @BindView(R.id.iv_timu_images)
    ImageView mIvTimuImages;
    /**
     * Radio buttons A to D serve two question types. State "1" uses all four, hiding each one
     * whose option text is empty; state "2" uses only A and B.
     */
    @BindView(R.id.radioButtonA)
    RadioButton mRadioButtonA;
    @BindView(R.id.radioButtonB)
    RadioButton mRadioButtonB;
    @BindView(R.id.radioButtonC)
    RadioButton mRadioButtonC;
    @BindView(R.id.radioButtonD)
    RadioButton mRadioButtonD;
    /**
     * Parent of the four radio buttons. It keeps at most one button checked, and the click
     * listeners rely on that when they scan A to D for the checked one.
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    /**
     * Checkboxes A to E are used only for state "3". They sit inside mLlCheckBox, and E has no
     * radio counterpart.
     */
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
    /**
     * Submit for state "3". Ticking boxes never records an answer by itself; only this button
     * does. It is shown only while chooseAnswer is empty.
     */
    @BindView(R.id.btn_timu_duoxuan_submit)
    Button mBtnTimuDuoxuanSubmit;
    /**
     * Container of the five checkboxes, hidden for states "1" and "2" and shown for "3".
     */
    @BindView(R.id.ll_checkBox)
    LinearLayout mLlCheckBox;
    /**
     * Receives the bean's correct answer string whenever the explanation panel is filled.
     */
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_timu_explaination)
    TextView mTvTimuExplaination;
    /**
     * Panel holding the correct answer and the analysis text. Besides the grading code, the host
     * can toggle it through showTimuExplainationOrNot.
     */
    @BindView(R.id.ll_timu_explaination)
    LinearLayout mLlTimuExplaination;

    /**
     * Index read from the "position" argument. In this class it is only written into the lifecycle
     * log lines.
     */
    private int position;
    /**
     * The question being shown, supplied as the "timu" argument. setTimuInfo and the click
     * handlers dereference it without a null check, so it must be present. Its chooseAnswer is
     * read to pick the drawing path and written when the user answers.
     */
    private ShiJuanBean.ResultBean.TiMusBean timuBean;
    /**
     * Host captured in onAttach. It is later cast to JlyMoniExaminationActivity for the
     * count-refresh and next-question calls. Hosting this fragment in any other activity makes
     * those casts throw ClassCastException.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        // Logged before onCreate has read the arguments, so on a fresh instance the printed
        // position is the int default 0.
        UtilLog.i("******************************", "position  : " + position + "    onAttach()");
        super.onAttach(context);
        // The cast needs the context to be an Activity; any other Context passed here throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Also logged before the arguments are read, so a fresh instance still prints position 0
        // here.
        UtilLog.i("******************************", "position  : " + position + "    onCreate()");
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and timuBean stays null. The null bean then fails at
        // the first getStates call in setTimuInfo.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
            // A value of another type stored under "timu" makes this cast throw
            // ClassCastException. A missing key yields null.
            timuBean = (ShiJuanBean.ResultBean.TiMusBean) arguments.getSerializable("timu");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UtilLog.i("******************************", "position  : " + position + "    onCreateView()");
        // The layout is inflated with attachToRoot false; the fragment manager adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_jly_moni_examination, container, false);
        // Binding must come before setTimuInfo, because every @BindView field is null until
        // ButterKnife assigns it from this view.
        ButterKnife.bind(this, view);

        // Runs on every view creation, not only the first one. A view rebuilt for an already
        // answered question is therefore drawn straight into its graded form from the bean.
        setTimuInfo();

        return view;
    }

    /**
     * Draws the whole question from timuBean in three stages. First come the type label, title and
     * optional image. Next the option widgets for the question type are set up, in unanswered or
     * graded form, with listeners attached. Last comes the explanation panel. Unanswered versus
     * graded is decided only by whether chooseAnswer equals "", so a null chooseAnswer or a null
     * states value would throw on the equals calls.
     */
    private void setTimuInfo() {
        // Picks the label from states. Only "1", "2" and "3" also get option widgets further down.
        // Any other value gets the fallback label and leaves the radio group, the checkbox
        // container and the submit button as the layout inflated them.
        if (timuBean.getStates().equals("1")) {
            mTvTimuType.setText("单选");
        } else if (timuBean.getStates().equals("2")) {
            mTvTimuType.setText("判断");
        } else if (timuBean.getStates().equals("3")) {
            mTvTimuType.setText("多选");
        } else {
            mTvTimuType.setText("其他");
        }
        // The title is set as-is; a null title simply shows no text.
        mTvTimuTitle.setText(timuBean.getTitle());
        // Only the exact empty string hides the picture. A null image name reaches the else branch
        // and is concatenated into the URL as the text "null".
        if ("".equals(timuBean.getImages())) {
            mIvTimuImages.setVisibility(View.GONE);
        } else {
            mIvTimuImages.setVisibility(View.VISIBLE);
            // The URL is the server address from AppData, then "page/", then the image name. The
            // tap handler below rebuilds the same URL for the full-screen viewer.
            Tools.imageLoader(mIvTimuImages, AppData.getIPPort() + "page/" + timuBean.getImages());
            mIvTimuImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPhotoView.imageBrower(mActivity, AppData.getIPPort() + "page/" + timuBean.getImages());
                }
            });
        }

        // State "1": each radio button is shown only when its option text is non-empty. For
        // example, a question whose D text is empty shows just A, B and C.
        if (timuBean.getStates().equals("1")) {
            mRadioGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(timuBean.getA())) {
                mRadioButtonA.setVisibility(View.VISIBLE);
                mRadioButtonA.setText(timuBean.getA());
            } else {
                mRadioButtonA.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getB())) {
                mRadioButtonB.setVisibility(View.VISIBLE);
                mRadioButtonB.setText(timuBean.getB());
            } else {
                mRadioButtonB.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getC())) {
                mRadioButtonC.setVisibility(View.VISIBLE);
                mRadioButtonC.setText(timuBean.getC());
            } else {
                mRadioButtonC.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getD())) {
                mRadioButtonD.setVisibility(View.VISIBLE);
                mRadioButtonD.setText(timuBean.getD());
            } else {
                mRadioButtonD.setVisibility(View.GONE);
            }

            // The group is cleared before both paths, so no radio button starts checked. In the
            // graded path the buttons therefore stay unchecked, and the user's earlier pick is
            // visible only through icons and text colours.
            mRadioGroup.clearCheck();
            // Unanswered: the buttons are re-enabled and given the plain letter icons and the
            // default text colour, replacing any right or wrong marks left on them.
            if (timuBean.getChooseAnswer().equals("")) {
                mRadioGroup.clearCheck();
                mRadioButtonA.setEnabled(true);
                mRadioButtonB.setEnabled(true);
                mRadioButtonC.setEnabled(true);
                mRadioButtonD.setEnabled(true);

                Drawable drawableA = getResources().getDrawable(R.mipmap.icon_a);
                // setCompoundDrawables draws a drawable with its current bounds and does not size
                // it. Setting the bounds to the minimum width and height first keeps the icon from
                // being drawn at zero size. The same two steps repeat for every icon in this
                // class.
                drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawableA, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));
                Drawable drawableB = getResources().getDrawable(R.mipmap.icon_b);
                drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawableB, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));
                Drawable drawableC = getResources().getDrawable(R.mipmap.icon_c);
                drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawableC, null, null, null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.main_text_color));
                Drawable drawableD = getResources().getDrawable(R.mipmap.icon_d);
                drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawableD, null, null, null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                // Answered: the four buttons are disabled, so no click can reach the listeners and
                // change the recorded choice.
                mRadioButtonA.setEnabled(false);
                mRadioButtonB.setEnabled(false);
                mRadioButtonC.setEnabled(false);
                mRadioButtonD.setEnabled(false);

                // Graded display. A correct pick needs only the green right icon on the answer's
                // button. For a wrong pick, the answer's button gets the green right icon and the
                // chosen button the red wrong icon; they always differ, because the two strings
                // differ in this branch. Example: answer "C", chosen "A" gives C green, A red, and
                // B and D keep their current icons. An answer outside A to D marks nothing green.
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                    //答对
                    if (timuBean.getAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("C")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("D")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }
                } else {
                    //答错
                    if (timuBean.getAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("C")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("D")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
                    }

                    // Second step of the wrong case: the chosen letter gets the red cross. It runs
                    // after the green mark, and the two letters differ here, so neither mark
                    // overwrites the other.
                    if (timuBean.getChooseAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    } else if (timuBean.getChooseAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    } else if (timuBean.getChooseAnswer().equals("C")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
                    } else if (timuBean.getChooseAnswer().equals("D")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
                    }
                }
            }
            // The checkbox block is hidden for state "1". The listeners below are attached whether
            // or not the question is already answered, but disabled buttons receive no clicks, so
            // they only fire for an unanswered question.
            mLlCheckBox.setVisibility(View.GONE);
            // RadioButton toggles itself before its click listener runs, and the group unchecks
            // the others. Scanning A to D therefore finds the button just tapped. Example: tapping
            // C leaves only C checked, and chooseAnswer becomes "C". The choice is written to the
            // bean before danxuanHandle, which reads it back.
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    } else if (mRadioButtonC.isChecked()) {
                        timuBean.setChooseAnswer("C");
                    } else if (mRadioButtonD.isChecked()) {
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
            // Same body as A's listener. All four scan every button, so the owning button does not
            // matter; any change to the recorded letters has to be made in all four.
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    } else if (mRadioButtonC.isChecked()) {
                        timuBean.setChooseAnswer("C");
                    } else if (mRadioButtonD.isChecked()) {
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
            // Identical scan; tapping C records "C" because the group has already moved the check
            // to C.
            mRadioButtonC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    } else if (mRadioButtonC.isChecked()) {
                        timuBean.setChooseAnswer("C");
                    } else if (mRadioButtonD.isChecked()) {
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
            // Identical scan; after it, danxuanHandle disables all four buttons, so this listener
            // can fire only once per unanswered question.
            mRadioButtonD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    } else if (mRadioButtonC.isChecked()) {
                        timuBean.setChooseAnswer("C");
                    } else if (mRadioButtonD.isChecked()) {
                        timuBean.setChooseAnswer("D");
                    }
                    danxuanHandle();
                }
            });
        } else if (timuBean.getStates().equals("2")) {
            // State "2" uses only buttons A and B. Both are always shown, and their text is set
            // even when empty. C and D are hidden, so their listeners from an earlier draw cannot
            // be clicked.
            mRadioGroup.setVisibility(View.VISIBLE);
            mRadioButtonA.setVisibility(View.VISIBLE);
            mRadioButtonA.setText(timuBean.getA());
            mRadioButtonB.setVisibility(View.VISIBLE);
            mRadioButtonB.setText(timuBean.getB());
            mRadioButtonC.setVisibility(View.GONE);
            mRadioButtonD.setVisibility(View.GONE);

            // Same reset and unanswered/graded split as state "1", reduced to two buttons.
            mRadioGroup.clearCheck();
            // Unanswered: A and B are re-enabled with their plain letter icons and the default
            // colour.
            if (timuBean.getChooseAnswer().equals("")) {
                mRadioGroup.clearCheck();
                mRadioButtonA.setEnabled(true);
                mRadioButtonB.setEnabled(true);
                Drawable drawableA = getResources().getDrawable(R.mipmap.icon_a);
                drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawableA, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.main_text_color));
                Drawable drawableB = getResources().getDrawable(R.mipmap.icon_b);
                drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawableB, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                // Answered: A and B are locked. The marking below mirrors state "1" for letters A
                // and B only, so a stored answer of "C" or "D" marks nothing green.
                mRadioButtonA.setEnabled(false);
                mRadioButtonB.setEnabled(false);
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                    //答对
                    if (timuBean.getAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }
                } else {
                    //答错
                    if (timuBean.getAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
                    } else if (timuBean.getAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
                    }

                    // Wrong pick: the chosen letter gets the red cross. Example: answer "A",
                    // chosen "B" leaves A green and B red.
                    if (timuBean.getChooseAnswer().equals("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
                    } else if (timuBean.getChooseAnswer().equals("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                        mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
                    }
                }
            }
            // State "2" hides the checkbox container, the same as state "1".
            mLlCheckBox.setVisibility(View.GONE);
            // Scans only A and B, then hands off to panduanHandle. Tapping either button records
            // its own letter, because the group has already moved the check to it.
            mRadioButtonA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    }
                    panduanHandle();
                }
            });
            // Same scan as A's listener; both must stay in step if the recorded letters change.
            mRadioButtonB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRadioButtonA.isChecked()) {
                        timuBean.setChooseAnswer("A");
                    } else if (mRadioButtonB.isChecked()) {
                        timuBean.setChooseAnswer("B");
                    }
                    panduanHandle();
                }
            });
        } else if (timuBean.getStates().equals("3")) {
            // State "3": the radio group is hidden and the checkbox container shown. Each box
            // appears only when its option text is non-empty, and box E exists only in this state.
            mRadioGroup.setVisibility(View.GONE);
            mLlCheckBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(timuBean.getA())) {
                mCheckBoxA.setVisibility(View.VISIBLE);
                mCheckBoxA.setText(timuBean.getA());
            } else {
                mCheckBoxA.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getB())) {
                mCheckBoxB.setVisibility(View.VISIBLE);
                mCheckBoxB.setText(timuBean.getB());
            } else {
                mCheckBoxB.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getC())) {
                mCheckBoxC.setVisibility(View.VISIBLE);
                mCheckBoxC.setText(timuBean.getC());
            } else {
                mCheckBoxC.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getD())) {
                mCheckBoxD.setVisibility(View.VISIBLE);
                mCheckBoxD.setText(timuBean.getD());
            } else {
                mCheckBoxD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(timuBean.getE())) {
                mCheckBoxE.setVisibility(View.VISIBLE);
                mCheckBoxE.setText(timuBean.getE());
            } else {
                mCheckBoxE.setVisibility(View.GONE);
            }
            // The submit button is the only way to record a multi-choice answer, so it is offered
            // only while chooseAnswer is empty.
            if (timuBean.getChooseAnswer().equals("")) {
                mBtnTimuDuoxuanSubmit.setVisibility(View.VISIBLE);
            } else {
                mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);
            }

            // Every box is unchecked on each draw. An answered question is then shown through
            // icons and colours rather than ticks, and an unanswered one starts with no ticks.
            mCheckBoxA.setChecked(false);
            mCheckBoxB.setChecked(false);
            mCheckBoxC.setChecked(false);
            mCheckBoxD.setChecked(false);
            mCheckBoxE.setChecked(false);
            if (timuBean.getChooseAnswer().equals("")) {
                mCheckBoxA.setChecked(false);
                mCheckBoxB.setChecked(false);
                mCheckBoxC.setChecked(false);
                mCheckBoxD.setChecked(false);
                mCheckBoxE.setChecked(false);

                // Unanswered: the boxes are enabled and given the letter drawables. Their text
                // colour is a ColorStateList, so it follows each box's state instead of staying
                // one fixed colour.
                mCheckBoxA.setEnabled(true);
                mCheckBoxB.setEnabled(true);
                mCheckBoxC.setEnabled(true);
                mCheckBoxD.setEnabled(true);
                mCheckBoxE.setEnabled(true);
                Drawable drawableA = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_a);
                drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
                mCheckBoxA.setCompoundDrawables(drawableA, null, null, null);
                mCheckBoxA.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));
                Drawable drawableB = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_b);
                drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                mCheckBoxB.setCompoundDrawables(drawableB, null, null, null);
                mCheckBoxB.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));
                Drawable drawableC = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_c);
                drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
                mCheckBoxC.setCompoundDrawables(drawableC, null, null, null);
                mCheckBoxC.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));
                Drawable drawableD = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_d);
                drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
                mCheckBoxD.setCompoundDrawables(drawableD, null, null, null);
                mCheckBoxD.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));
                Drawable drawableE = getResources().getDrawable(R.drawable.selector_practice_timu_drawleft_bg_e);
                drawableE.setBounds(0, 0, drawableE.getMinimumWidth(), drawableE.getMinimumHeight());
                mCheckBoxE.setCompoundDrawables(drawableE, null, null, null);
                mCheckBoxE.setTextColor(getResources().getColorStateList(R.color.selector_practice_timu_text));
            } else {
                // Answered: the five boxes are locked before grading, so ticking cannot change
                // anything.
                mCheckBoxA.setEnabled(false);
                mCheckBoxB.setEnabled(false);
                mCheckBoxC.setEnabled(false);
                mCheckBoxD.setEnabled(false);
                mCheckBoxE.setEnabled(false);
                // An exact string match means every letter is right, so only letters found in the
                // answer get the green right icon. Submit always builds the choice in A to E
                // order, so a match also needs the stored answer in that order. Any other
                // mismatch, including reordered letters, goes to the per-letter branch instead.
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                    //同时答对的时候
                    if (timuBean.getAnswer().contains("A")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                        mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (timuBean.getAnswer().contains("B")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                        mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (timuBean.getAnswer().contains("C")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                        mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (timuBean.getAnswer().contains("D")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                        mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                    }
                    if (timuBean.getAnswer().contains("E")) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                        mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
                    }
                } else {
                    //选项
                    if (timuBean.getAnswer().contains("A")) {
                        // Per-letter grading, shown for A and repeated for B to E, with each
                        // letter tested with contains. A letter in both answer and choice gets the
                        // right icon. One only in the answer gets the green letter icon. One only
                        // in the choice gets the red wrong icon. A letter in neither keeps its
                        // drawable. Example: answer "ABD", chosen "AC" gives A right, B green
                        // letter, C red wrong, D green letter, E unchanged.
                        if (timuBean.getChooseAnswer().contains("A")) {
                            //答对
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            //A未答或答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_a_green);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        // A is not part of the answer, so only a chosen A is marked; an unchosen A
                        // is left exactly as it was.
                        if (timuBean.getChooseAnswer().contains("A")) {
                            //答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }
                    // Same three-way test for B; a missed B gets the green B letter icon.
                    if (timuBean.getAnswer().contains("B")) {
                        if (timuBean.getChooseAnswer().contains("B")) {
                            //答对
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            //未答或答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_b_green);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        if (timuBean.getChooseAnswer().contains("B")) {
                            //答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }
                    // Same three-way test for C.
                    if (timuBean.getAnswer().contains("C")) {
                        if (timuBean.getChooseAnswer().contains("C")) {
                            //答对
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            //未答或答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_c_green);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        if (timuBean.getChooseAnswer().contains("C")) {
                            //答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }
                    // Same three-way test for D.
                    if (timuBean.getAnswer().contains("D")) {
                        if (timuBean.getChooseAnswer().contains("D")) {
                            //答对
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            //未答或答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_d_green);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        if (timuBean.getChooseAnswer().contains("D")) {
                            //答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }
                    // Same three-way test for E, the fifth option, which only checkboxes have.
                    if (timuBean.getAnswer().contains("E")) {
                        if (timuBean.getChooseAnswer().contains("E")) {
                            //答对
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            //未答或答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_e_green);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
                        }
                    } else {
                        if (timuBean.getChooseAnswer().contains("E")) {
                            //答错
                            Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                            mCheckBoxE.setTextColor(getResources().getColor(R.color.red_));
                        }
                    }
                }
            }
            // Builds the choice by appending ticked letters in fixed A to E order, so ticking C
            // and then A yields "AC". If nothing is ticked, it only shows a toast; the question
            // stays unanswered and the boxes stay enabled. Otherwise the letters are stored on the
            // bean before duoxuanHandle reads them.
            mBtnTimuDuoxuanSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userAnswer = "";
                    if (mCheckBoxA.isChecked()) {
                        userAnswer += "A";
                    }
                    if (mCheckBoxB.isChecked()) {
                        userAnswer += "B";
                    }
                    if (mCheckBoxC.isChecked()) {
                        userAnswer += "C";
                    }
                    if (mCheckBoxD.isChecked()) {
                        userAnswer += "D";
                    }
                    if (mCheckBoxE.isChecked()) {
                        userAnswer += "E";
                    }
                    // An empty result would mean "unanswered" to every other path, so it is never
                    // stored.
                    if (userAnswer.equals("")) {
                        UtilToast.t("请至少选择一个选项");
                    } else {
                        timuBean.setChooseAnswer(userAnswer);
                        duoxuanHandle();
                    }
                }
            });
        }
        // Runs for every state, including unrecognised ones. An unanswered question hides the
        // panel. An answered one shows it with the correct answer and the analysis, whether the
        // stored choice was right or wrong.
        if (timuBean.getChooseAnswer().equals("")) {
            //没做
            mLlTimuExplaination.setVisibility(View.GONE);
        } else {
            mLlTimuExplaination.setVisibility(View.VISIBLE);
            mTvAnswer.setText(timuBean.getAnswer());
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }
    }

    /**
     * Grades a single-choice pick just recorded by a click. It locks the buttons, shows the
     * explanation panel only for a wrong pick, asks the host to refresh its counts, and marks the
     * options as setTimuInfo's graded path does. Last, it asks the host to advance. Both host
     * calls come after chooseAnswer is written, and the advance comes after all marks are set.
     */
    private void danxuanHandle() {
        mRadioButtonA.setEnabled(false);
        mRadioButtonB.setEnabled(false);
        mRadioButtonC.setEnabled(false);
        mRadioButtonD.setEnabled(false);

        // chooseAnswer stays empty only if the scan found no checked button; the panel then stays
        // hidden. Here a correct pick also keeps the panel hidden, whereas setTimuInfo shows it
        // for any answered question, so the panel can appear once the view is rebuilt.
        if (timuBean.getChooseAnswer().equals("")) {
            //没做
            mLlTimuExplaination.setVisibility(View.GONE);
        } else {
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                mLlTimuExplaination.setVisibility(View.GONE);
            } else {
                // Wrong pick: the panel opens with the correct answer and the analysis text.
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }

        //显示做对做错题目数
        ((JlyMoniExaminationActivity) mActivity).showRightTimuOrWrongTimuNumber();
        // The correct option is marked in both branches; a wrong pick adds the red cross on the
        // chosen button. Example: answer "B", chosen "D" gives B green with the right icon, D red
        // with the wrong icon, and A and C keep their letter icons.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
            //答对
            if (timuBean.getAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("C")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("D")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }
        } else {
            //答错
            if (timuBean.getAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("C")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("D")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.green));
            }

            // The chosen letter differs from the answer in this branch, so this red mark never
            // lands on the button just marked green.
            if (timuBean.getChooseAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            } else if (timuBean.getChooseAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            } else if (timuBean.getChooseAnswer().equals("C")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonC.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonC.setTextColor(getResources().getColor(R.color.red_));
            } else if (timuBean.getChooseAnswer().equals("D")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonD.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonD.setTextColor(getResources().getColor(R.color.red_));
            }
        }

        //自动进入下一个
        ((JlyMoniExaminationActivity) mActivity).AutoGotoNextTimu();
    }

    /**
     * Counterpart of danxuanHandle for state "2", limited to buttons A and B. It follows the same
     * order: lock, panel, host count refresh, marking, host advance.
     */
    private void panduanHandle() {
        mRadioButtonA.setEnabled(false);
        mRadioButtonB.setEnabled(false);

        // The panel stays hidden for a correct pick and opens with the answer and analysis for a
        // wrong one.
        if (timuBean.getChooseAnswer().equals("")) {
            mLlTimuExplaination.setVisibility(View.GONE);
        } else {
            // Exact string comparison; answer and choice are single letters here.
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                mLlTimuExplaination.setVisibility(View.GONE);
            } else {
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }

        //显示做对做错题目数
        ((JlyMoniExaminationActivity) mActivity).showRightTimuOrWrongTimuNumber();
        // Example: answer "A", chosen "B" gives A green with the right icon and B red with the
        // wrong icon. A correct pick marks only the answer's button.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
            //答对
            if (timuBean.getAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }
        } else {
            //答错
            if (timuBean.getAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.green));
            } else if (timuBean.getAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.green));
            }

            // The chosen wrong letter gets the red cross after the green mark on the other button.
            if (timuBean.getChooseAnswer().equals("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonA.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonA.setTextColor(getResources().getColor(R.color.red_));
            } else if (timuBean.getChooseAnswer().equals("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRadioButtonB.setCompoundDrawables(drawable, null, null, null);
                mRadioButtonB.setTextColor(getResources().getColor(R.color.red_));
            }
        }

        //自动进入下一个
        ((JlyMoniExaminationActivity) mActivity).AutoGotoNextTimu();
    }

    /**
     * Grades a multiple-choice answer after submit. Beyond the steps it shares with danxuanHandle,
     * it hides the submit button so the answer cannot be sent twice. Its letter marking repeats
     * setTimuInfo's graded path for state "3".
     */
    private void duoxuanHandle() {
        mCheckBoxA.setEnabled(false);
        mCheckBoxB.setEnabled(false);
        mCheckBoxC.setEnabled(false);
        mCheckBoxD.setEnabled(false);
        mCheckBoxE.setEnabled(false);

        // Submit only calls this with a non-empty choice, so the else branch is the one taken: the
        // panel is hidden on an exact match and shown otherwise.
        if (timuBean.getChooseAnswer().equals("")) {
            //没做
            mLlTimuExplaination.setVisibility(View.GONE);
        } else {
            if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                mLlTimuExplaination.setVisibility(View.GONE);
            } else {
                // Any mismatch, including a partly right choice, opens the panel with the full
                // correct answer.
                mLlTimuExplaination.setVisibility(View.VISIBLE);
                mTvAnswer.setText(timuBean.getAnswer());
                mTvTimuExplaination.setText(timuBean.getAnalytical());
            }
        }
        // Hidden after the panel update; the boxes are already disabled above, so nothing on
        // screen can resubmit.
        mBtnTimuDuoxuanSubmit.setVisibility(View.GONE);

        //显示做对做错题目数
        ((JlyMoniExaminationActivity) mActivity).showRightTimuOrWrongTimuNumber();
        // An exact match needs identical letter order, and submit always produces A to E order.
        // Example: answer "BE", chosen "BE" gives B and E the right icon in green, while A, C and
        // D keep their letter drawables.
        if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
            //同时答对的时候
            if (timuBean.getAnswer().contains("A")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
            }
            if (timuBean.getAnswer().contains("B")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
            }
            if (timuBean.getAnswer().contains("C")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
            }
            if (timuBean.getAnswer().contains("D")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
            }
            if (timuBean.getAnswer().contains("E")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
            }
        } else {
            //选项
            if (timuBean.getAnswer().contains("A")) {
                // Per-letter grading, the same rules as in setTimuInfo. Example: answer "ACE",
                // chosen "AB" gives A the right icon, B the red wrong icon, C and E green letter
                // icons, and D unchanged. The strings differ, so the panel above is shown too.
                if (timuBean.getChooseAnswer().contains("A")) {
                    //答对
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                } else {
                    //A未答或答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_a_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                // A letter outside the answer is marked only when chosen; otherwise it keeps its
                // drawable.
                if (timuBean.getChooseAnswer().contains("A")) {
                    //答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxA.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxA.setTextColor(getResources().getColor(R.color.red_));
                }
            }
            if (timuBean.getAnswer().contains("B")) {
                // B in both strings: right icon; B only in the answer: green B letter icon.
                if (timuBean.getChooseAnswer().contains("B")) {
                    //答对
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                } else {
                    //未答或答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_b_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                if (timuBean.getChooseAnswer().contains("B")) {
                    //答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxB.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxB.setTextColor(getResources().getColor(R.color.red_));
                }
            }
            if (timuBean.getAnswer().contains("C")) {
                // Same rule for C.
                if (timuBean.getChooseAnswer().contains("C")) {
                    //答对
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                } else {
                    //未答或答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_c_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                if (timuBean.getChooseAnswer().contains("C")) {
                    //答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxC.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxC.setTextColor(getResources().getColor(R.color.red_));
                }
            }
            if (timuBean.getAnswer().contains("D")) {
                // Same rule for D.
                if (timuBean.getChooseAnswer().contains("D")) {
                    //答对
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                } else {
                    //未答或答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_d_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                if (timuBean.getChooseAnswer().contains("D")) {
                    //答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxD.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxD.setTextColor(getResources().getColor(R.color.red_));
                }
            }
            if (timuBean.getAnswer().contains("E")) {
                // Same rule for E, the last letter checked.
                if (timuBean.getChooseAnswer().contains("E")) {
                    //答对
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
                } else {
                    //未答或答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_e_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxE.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                if (timuBean.getChooseAnswer().contains("E")) {
                    //答错
                    Drawable drawable = getResources().getDrawable(R.mipmap.timu_wrong_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCheckBoxE.setCompoundDrawables(drawable, null, null, null);
                    mCheckBoxE.setTextColor(getResources().getColor(R.color.red_));
                }
            }
        }
        //自动进入下一个
        ((JlyMoniExaminationActivity) mActivity).AutoGotoNextTimu();
    }

    /**
     * Toggles the explanation panel on request from the host. Showing it refills the answer and
     * analysis text, so the panel has content even for an unanswered question whose panel was
     * never filled. Call it only while the view is bound; before onCreateView the view fields are
     * null.
     */
    public void showTimuExplainationOrNot() {
        // The panel's current visibility is the only toggle state, so the grading code and this
        // method share it.
        if (mLlTimuExplaination.getVisibility() == View.VISIBLE) {
            mLlTimuExplaination.setVisibility(View.GONE);
        } else {
            mLlTimuExplaination.setVisibility(View.VISIBLE);
            mTvAnswer.setText(timuBean.getAnswer());
            mTvTimuExplaination.setText(timuBean.getAnalytical());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // From here on, the lifecycle overrides only log the callback with position and defer to
        // the superclass. By this point onCreate has read the arguments, so the logged position is
        // the real index.
        UtilLog.i("******************************", "position  : " + position + "    onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Logging only; no view or bean work is done on start.
        UtilLog.i("******************************", "position  : " + position + "    onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        // Logging only; the question is not redrawn on resume, only in onCreateView.
        UtilLog.i("******************************", "position  : " + position + "    onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Logging only; chooseAnswer already holds any answer given, so nothing needs saving here.
        UtilLog.i("******************************", "position  : " + position + "    onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        // Logging only.
        UtilLog.i("******************************", "position  : " + position + "    onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A later onCreateView binds the fields to the new views and redraws from the bean, so the
        // graded state survives the view being rebuilt.
        UtilLog.i("******************************", "position  : " + position + "    onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Logging only.
        UtilLog.i("******************************", "position  : " + position + "    onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Logging only; mActivity is assigned in onAttach and not cleared here.
        UtilLog.i("******************************", "position  : " + position + "    onDetach()");
        super.onDetach();
    }
}
