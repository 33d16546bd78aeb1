/*
 * Binds the practice screen's views from a root view into the activity's fields and wires two
 * clickable rows to the activity's shared click handler; unbind later reverses both. The
 * constructor looks up each required view by id, failing with an exception that names the field if
 * a view is absent or of the wrong type. It keeps the two clickable rows in its own fields so
 * unbind can detach their listeners after the activity's fields are cleared. unbind may run only
 * once per binding, since a second call finds the target cleared and throws.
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

public class JlyShunXuPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how a repeated
   * unbind is detected.
   */
  private JlyShunXuPracticeActivity target;

  /**
   * Held only so unbind can remove the click listener from the index row even after the activity's
   * own field is nulled.
   */
  private View indexLayoutView;
  private View seeExplainationLayoutView;

  @UiThread
  public JlyShunXuPracticeActivity_ViewBinding(JlyShunXuPracticeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyShunXuPracticeActivity_ViewBinding(final JlyShunXuPracticeActivity target, View source
      ) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'",
        ViewPager.class);
    target.mTvJlyShunXuPracticeIndex = Utils.findRequiredViewAsType(source, R.id.tv_jly_shun_xu_practice_index, "field 'mTvJlyShunXuPracticeIndex'", TextView.class);
    View view;
    // Fetched as a plain View first because the same reference is both cast into the activity
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_jly_shun_xu_practice_index, "field 'mLlJlyShunXuPracticeIndex' and method 'onViewClicked'");
    target.mLlJlyShunXuPracticeIndex = Utils.castView(view, R.id.ll_jly_shun_xu_practice_index, "field 'mLlJlyShunXuPracticeIndex'", LinearLayout.class);
    indexLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable rows call this one method with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvJlyShunXuPracticeSeeExplaination = Utils.findRequiredViewAsType(source, R.id.tv_jly_shun_xu_practice_see_explaination, "field 'mTvJlyShunXuPracticeSeeExplaination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jly_shun_xu_practice_see_explaination, "field 'mLlJlyShunXuPracticeSeeExplaination' and method 'onViewClicked'");
    target.mLlJlyShunXuPracticeSeeExplaination = Utils.castView(view, R.id.ll_jly_shun_xu_practice_see_explaination, "field 'mLlJlyShunXuPracticeSeeExplaination'", LinearLayout.class);
    seeExplainationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right and wrong count rows get no listeners, so unbind only has to null their fields.
    target.mTvJlyShunXuPracticeRigntTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_shun_xu_practice_rignt_timu, "field 'mTvJlyShunXuPracticeRigntTimu'", TextView.class);
    target.mLlJlyShunXuPracticeRigntTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_shun_xu_practice_rignt_timu, "field 'mLlJlyShunXuPracticeRigntTimu'", LinearLayout.class);
    target.mTvJlyShunXuPracticeWrongTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_shun_xu_practice_wrong_timu, "field 'mTvJlyShunXuPracticeWrongTimu'", TextView.class);
    target.mLlJlyShunXuPracticeWrongTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_shun_xu_practice_wrong_timu, "field 'mLlJlyShunXuPracticeWrongTimu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyShunXuPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else means any later call hits the exception above instead of
    // touching released views.
    this.target = null;

    target.mViewpager = null;
    target.mTvJlyShunXuPracticeIndex = null;
    target.mLlJlyShunXuPracticeIndex = null;
    target.mTvJlyShunXuPracticeSeeExplaination = null;
    target.mLlJlyShunXuPracticeSeeExplaination = null;
    target.mTvJlyShunXuPracticeRigntTimu = null;
    target.mLlJlyShunXuPracticeRigntTimu = null;
    target.mTvJlyShunXuPracticeWrongTimu = null;
    target.mLlJlyShunXuPracticeWrongTimu = null;

    // The listeners capture target, so leaving them attached would keep the activity reachable
    // from these views.
    indexLayoutView.setOnClickListener(null);
    indexLayoutView = null;
    seeExplainationLayoutView.setOnClickListener(null);
    seeExplainationLayoutView = null;
  }
}
