/*
 * Connects ExaminationActivity's view fields to its layout, and routes taps on four rows to the
 * activity's onViewClicked. The one-argument constructor uses the window's decor view as the root,
 * so it must be called after the activity's content view is set. The two-argument constructor
 * fills each field with a required, type-checked lookup. For the four clickable rows it also
 * records the view and attaches a debouncing listener. unbind nulls every field it set on the
 * activity and detaches those four listeners. It can run only once.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class ExaminationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses it to refuse a second call.
     */
    private ExaminationActivity target;

    /**
     * References kept only so unbind can remove the click listeners from these four rows.
     */
    private View viewExaminationIndex;
    private View viewExaminationTime;
    private View viewExaminationLastQuestion;
    private View viewExaminationNextQuestion;

    @UiThread
    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both looks up and casts the view. It throws if the id is absent
        // or the view is not a TextView, and the quoted text names the field in that error.
        target.mTvExaminationIndex = Utils.findRequiredViewAsType(source, R.id.tv_examination_index, "field 'mTvExaminationIndex'", TextView.class);
        // Each clickable row is found once as a plain View and then cast, so the field, the stored
        // reference and the listener all share one object. The description names both the field
        // and the method, so a lookup failure reports both.
        view = Utils.findRequiredView(source, R.id.ll_examination_index, "field 'mLlExaminationIndex' and method 'onViewClicked'");
        target.mLlExaminationIndex = Utils.castView(view, R.id.ll_examination_index, "field 'mLlExaminationIndex'", LinearLayout.class);
        viewExaminationIndex = view;
        // All four rows call the same onViewClicked, which receives the clicked view to tell them
        // apart. Debouncing drops a rapid second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_examination_time, "field 'mLlExaminationTime' and method 'onViewClicked'");
        target.mLlExaminationTime = Utils.castView(view, R.id.ll_examination_time, "field 'mLlExaminationTime'", LinearLayout.class);
        viewExaminationTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_examination_last_question, "field 'mLlExaminationLastQuestion' and method 'onViewClicked'");
        target.mLlExaminationLastQuestion = Utils.castView(view, R.id.ll_examination_last_question, "field 'mLlExaminationLastQuestion'", LinearLayout.class);
        viewExaminationLastQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_examination_next_question, "field 'mLlExaminationNextQuestion' and method 'onViewClicked'");
        target.mLlExaminationNextQuestion = Utils.castView(view, R.id.ll_examination_next_question, "field 'mLlExaminationNextQuestion'", LinearLayout.class);
        viewExaminationNextQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The remaining fields are bound without listeners: question text and image, four radio
        // buttons with their group, five checkboxes with their container, the chronometer and the
        // answer input.
        target.mTvTimuType = Utils.findRequiredViewAsType(source, R.id.tv_timu_type, "field 'mTvTimuType'", TextView.class);
        target.mTvTimuTitle = Utils.findRequiredViewAsType(source, R.id.tv_timu_title, "field 'mTvTimuTitle'", TextView.class);
        target.mIvTimuImages = Utils.findRequiredViewAsType(source, R.id.iv_timu_images, "field 'mIvTimuImages'", ImageView.class);
        target.mRadioButtonA = Utils.findRequiredViewAsType(source, R.id.radioButtonA, "field 'mRadioButtonA'", RadioButton.class);
        target.mRadioButtonB = Utils.findRequiredViewAsType(source, R.id.radioButtonB, "field 'mRadioButtonB'", RadioButton.class);
        target.mRadioButtonC = Utils.findRequiredViewAsType(source, R.id.radioButtonC, "field 'mRadioButtonC'", RadioButton.class);
        target.mRadioButtonD = Utils.findRequiredViewAsType(source, R.id.radioButtonD, "field 'mRadioButtonD'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mCheckBoxA = Utils.findRequiredViewAsType(source, R.id.checkBoxA, "field 'mCheckBoxA'", CheckBox.class);
        target.mCheckBoxB = Utils.findRequiredViewAsType(source, R.id.checkBoxB, "field 'mCheckBoxB'", CheckBox.class);
        target.mCheckBoxC = Utils.findRequiredViewAsType(source, R.id.checkBoxC, "field 'mCheckBoxC'", CheckBox.class);
        target.mCheckBoxD = Utils.findRequiredViewAsType(source, R.id.checkBoxD, "field 'mCheckBoxD'", CheckBox.class);
        target.mCheckBoxE = Utils.findRequiredViewAsType(source, R.id.checkBoxE, "field 'mCheckBoxE'", CheckBox.class);
        target.mLlCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkBox, "field 'mLlCheckBox'", LinearLayout.class);
        target.mChronometerExaminationTime = Utils.findRequiredViewAsType(source, R.id.chronometer_examination_time, "field 'mChronometerExaminationTime'", Chronometer.class);
        target.answerET = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'answerET'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled first and the activity's fields still be cleared
        // through the local.
        ExaminationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbind, and a later use
        // of them fails fast.
        target.mTvExaminationIndex = null;
        target.mLlExaminationIndex = null;
        target.mLlExaminationTime = null;
        target.mLlExaminationLastQuestion = null;
        target.mLlExaminationNextQuestion = null;
        target.mTvTimuType = null;
        target.mTvTimuTitle = null;
        target.mIvTimuImages = null;
        target.mRadioButtonA = null;
        target.mRadioButtonB = null;
        target.mRadioButtonC = null;
        target.mRadioButtonD = null;
        target.mRadioGroup = null;
        target.mCheckBoxA = null;
        target.mCheckBoxB = null;
        target.mCheckBoxC = null;
        target.mCheckBoxD = null;
        target.mCheckBoxE = null;
        target.mLlCheckBox = null;
        target.mChronometerExaminationTime = null;
        target.answerET = null;

        // Removing the listeners stops taps from reaching onViewClicked after unbind.
        viewExaminationIndex.setOnClickListener(null);
        viewExaminationIndex = null;
        viewExaminationTime.setOnClickListener(null);
        viewExaminationTime = null;
        viewExaminationLastQuestion.setOnClickListener(null);
        viewExaminationLastQuestion = null;
        viewExaminationNextQuestion.setOnClickListener(null);
        viewExaminationNextQuestion = null;
    }
}
