/*
 * Connects a JlyZhangJiePracticeFragment to the views of an inflated layout and later lets them
 * go. The constructor finds each view by id under source and stores it in a field of the fragment.
 * unbind nulls those same fields. The fragment's view fields are usable only between the two
 * calls, and unbind may run once per binding.
 */
package com.brasato.transportationclient.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyZhangJiePracticeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private JlyZhangJiePracticeFragment target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the field if an id is absent
   * from source or the view is not of the given class, so a layout change that drops or retypes
   * any of these ids fails here on the UI thread.
   */
  @UiThread
  public JlyZhangJiePracticeFragment_ViewBinding(JlyZhangJiePracticeFragment target, View source) {
    this.target = target;

    target.mTvTimuType = Utils.findRequiredViewAsType(source, R.id.tv_timu_type, "field 'mTvTimuType'", TextView.class);
    target.mTvTimuTitle = Utils.findRequiredViewAsType(source, R.id.tv_timu_title, "field 'mTvTimuTitle'", TextView.class);
    target.mIvTimuImages = Utils.findRequiredViewAsType(source, R.id.iv_timu_images, "field 'mIvTimuImages'", ImageView.class);
    target.mRadioButtonA = Utils.findRequiredViewAsType(source, R.id.radioButtonA, "field 'mRadioButtonA'", RadioButton.class);
    target.mRadioButtonB = Utils.findRequiredViewAsType(source, R.id.radioButtonB, "field 'mRadioButtonB'", RadioButton.class);
    target.mRadioButtonC = Utils.findRequiredViewAsType(source, R.id.radioButtonC, "field 'mRadioButtonC'", RadioButton.class);
    target.mRadioButtonD = Utils.findRequiredViewAsType(source, R.id.radioButtonD, "field 'mRadioButtonD'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // Only four CheckBox ids, A to D, are bound here, so the layout needs no checkBoxE.
    target.mCheckBoxA = Utils.findRequiredViewAsType(source, R.id.checkBoxA, "field 'mCheckBoxA'", CheckBox.class);
    target.mCheckBoxB = Utils.findRequiredViewAsType(source, R.id.checkBoxB, "field 'mCheckBoxB'", CheckBox.class);
    target.mCheckBoxC = Utils.findRequiredViewAsType(source, R.id.checkBoxC, "field 'mCheckBoxC'", CheckBox.class);
    target.mCheckBoxD = Utils.findRequiredViewAsType(source, R.id.checkBoxD, "field 'mCheckBoxD'", CheckBox.class);
    target.mLlCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkBox, "field 'mLlCheckBox'", LinearLayout.class);
    target.mBtnTimuDuoxuanSubmit = Utils.findRequiredViewAsType(source, R.id.btn_timu_duoxuan_submit, "field 'mBtnTimuDuoxuanSubmit'", Button.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvTimuExplaination = Utils.findRequiredViewAsType(source, R.id.tv_timu_explaination, "field 'mTvTimuExplaination'", TextView.class);
    target.mLlTimuExplaination = Utils.findRequiredViewAsType(source, R.id.ll_timu_explaination, "field 'mLlTimuExplaination'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyZhangJiePracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second call fail the check above.
    this.target = null;

    // Dropping every view reference lets the view tree be collected after the fragment's view is
    // destroyed; fragment code that runs later sees null fields.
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
    target.mLlCheckBox = null;
    target.mBtnTimuDuoxuanSubmit = null;
    target.mTvAnswer = null;
    target.mTvTimuExplaination = null;
    target.mLlTimuExplaination = null;
  }
}
