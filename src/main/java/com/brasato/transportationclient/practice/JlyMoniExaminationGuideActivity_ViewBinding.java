/*
 * Connects a JlyMoniExaminationGuideActivity to its layout. The two-argument constructor finds the
 * start button and the type text view under the given root and stores them in the activity's
 * fields. It also sends clicks on the button to onViewClicked through a debouncing listener.
 * unbind undoes this once: it clears the fields and the listener, and a second call throws because
 * target is already null.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyMoniExaminationGuideActivity_ViewBinding implements Unbinder {
  private JlyMoniExaminationGuideActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own button field has been
   * nulled.
   */
  private View viewStartMoniExamination;

  @UiThread
  public JlyMoniExaminationGuideActivity_ViewBinding(JlyMoniExaminationGuideActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyMoniExaminationGuideActivity_ViewBinding(final JlyMoniExaminationGuideActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_moni_examination, "field 'mBtnStartMoniExamination' and method 'onViewClicked'");
    target.mBtnStartMoniExamination = Utils.castView(view, R.id.btn_start_moni_examination, "field 'mBtnStartMoniExamination'", Button.class);
    viewStartMoniExamination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoniExaminationType = Utils.findRequiredViewAsType(source, R.id.tv_moni_examination_type, "field 'mTvMoniExaminationType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyMoniExaminationGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStartMoniExamination = null;
    target.mTvMoniExaminationType = null;

    viewStartMoniExamination.setOnClickListener(null);
    viewStartMoniExamination = null;
  }
}
