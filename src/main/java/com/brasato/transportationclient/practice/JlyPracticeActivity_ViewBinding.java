/*
 * Binds the three entry rows of JlyPracticeActivity. The two-argument constructor finds each
 * required view under source, casts it into the activity's LinearLayout field and keeps its own
 * reference to it. Each row gets a debouncing listener that forwards the click to onViewClicked,
 * which tells the rows apart by id. unbind nulls target first, so a repeated call throws; it then
 * clears the activity fields and removes each listener through the kept references.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyPracticeActivity_ViewBinding implements Unbinder {
  private JlyPracticeActivity target;

  /**
   * These three references exist only so unbind can detach listeners after the activity fields are
   * cleared.
   */
  private View viewShunxuPractice;

  private View viewZhangjiePractice;

  private View viewMoniExamination;

  @UiThread
  public JlyPracticeActivity_ViewBinding(JlyPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyPracticeActivity_ViewBinding(final JlyPracticeActivity target, View source) {
    this.target = target;

    // The description string names the field and method this view serves and appears in the error
    // raised when the id is absent. The local view is reused, and each listener is set before it
    // is reassigned, so each listener lands on its own row.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_shunxu_practice, "field 'mLlShunxuPractice' and method 'onViewClicked'");
    target.mLlShunxuPractice = Utils.castView(view, R.id.ll_shunxu_practice, "field 'mLlShunxuPractice'", LinearLayout.class);
    viewShunxuPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhangjie_practice, "field 'mLlZhangjiePractice' and method 'onViewClicked'");
    target.mLlZhangjiePractice = Utils.castView(view, R.id.ll_zhangjie_practice, "field 'mLlZhangjiePractice'", LinearLayout.class);
    viewZhangjiePractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moni_examination, "field 'mLlMoniExamination' and method 'onViewClicked'");
    target.mLlMoniExamination = Utils.castView(view, R.id.ll_moni_examination, "field 'mLlMoniExamination'", LinearLayout.class);
    viewMoniExamination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlShunxuPractice = null;
    target.mLlZhangjiePractice = null;
    target.mLlMoniExamination = null;

    // Listeners are removed through this class's own references because the activity fields were
    // already nulled above.
    viewShunxuPractice.setOnClickListener(null);
    viewShunxuPractice = null;
    viewZhangjiePractice.setOnClickListener(null);
    viewZhangjiePractice = null;
    viewMoniExamination.setOnClickListener(null);
    viewMoniExamination = null;
  }
}
