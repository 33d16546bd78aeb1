/*
 * Connects JlyZhangJiePracticeActivity's annotated fields to views found by id under a root view,
 * and wires the two clickable rows to onViewClicked. The constructor looks up every view and
 * stores it on the target, failing if an id is absent or has the wrong type. unbind reverses this
 * by clearing the fields and click listeners. It also nulls the target reference, which makes a
 * second unbind throw.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyZhangJiePracticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeat call is detected.
   */
  private JlyZhangJiePracticeActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View llIndexView;
  private View llSeeExplainationView;

  @UiThread
  public JlyZhangJiePracticeActivity_ViewBinding(JlyZhangJiePracticeActivity target) {
    // With no explicit root, the activity's decor view is searched; it contains the content view
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyZhangJiePracticeActivity_ViewBinding(final JlyZhangJiePracticeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class.
    // The quoted text names the field in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvJlyZhangJiePracticeIndex = Utils.findRequiredViewAsType(source, R.id.tv_jly_zhang_jie_practice_index, "field 'mTvJlyZhangJiePracticeIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jly_zhang_jie_practice_index, "field 'mLlJlyZhangJiePracticeIndex' and method 'onViewClicked'");
    target.mLlJlyZhangJiePracticeIndex = Utils.castView(view, R.id.ll_jly_zhang_jie_practice_index, "field 'mLlJlyZhangJiePracticeIndex'", LinearLayout.class);
    llIndexView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvJlyZhangJiePracticeSeeExplaination = Utils.findRequiredViewAsType(source, R.id.tv_jly_zhang_jie_practice_see_explaination, "field 'mTvJlyZhangJiePracticeSeeExplaination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jly_zhang_jie_practice_see_explaination, "field 'mLlJlyZhangJiePracticeSeeExplaination' and method 'onViewClicked'");
    target.mLlJlyZhangJiePracticeSeeExplaination = Utils.castView(view, R.id.ll_jly_zhang_jie_practice_see_explaination, "field 'mLlJlyZhangJiePracticeSeeExplaination'", LinearLayout.class);
    llSeeExplainationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvJlyZhangJiePracticeRigntTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_zhang_jie_practice_rignt_timu, "field 'mTvJlyZhangJiePracticeRigntTimu'", TextView.class);
    // These two rows are bound as fields only; no listener is attached to them.
    target.mLlJlyZhangJiePracticeRigntTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_zhang_jie_practice_rignt_timu, "field 'mLlJlyZhangJiePracticeRigntTimu'", LinearLayout.class);
    target.mTvJlyZhangJiePracticeWrongTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_zhang_jie_practice_wrong_timu, "field 'mTvJlyZhangJiePracticeWrongTimu'", TextView.class);
    target.mLlJlyZhangJiePracticeWrongTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_zhang_jie_practice_wrong_timu, "field 'mLlJlyZhangJiePracticeWrongTimu'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JlyZhangJiePracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mViewpager = null;
    target.mTvJlyZhangJiePracticeIndex = null;
    target.mLlJlyZhangJiePracticeIndex = null;
    target.mTvJlyZhangJiePracticeSeeExplaination = null;
    target.mLlJlyZhangJiePracticeSeeExplaination = null;
    target.mTvJlyZhangJiePracticeRigntTimu = null;
    target.mLlJlyZhangJiePracticeRigntTimu = null;
    target.mTvJlyZhangJiePracticeWrongTimu = null;
    target.mLlJlyZhangJiePracticeWrongTimu = null;

    // The listeners are removed so these views no longer hold a reference back to the activity.
    llIndexView.setOnClickListener(null);
    llIndexView = null;
    llSeeExplainationView.setOnClickListener(null);
    llSeeExplainationView = null;
  }
}
