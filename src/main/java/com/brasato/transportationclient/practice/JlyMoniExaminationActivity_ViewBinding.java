/*
 * Connects each field of JlyMoniExaminationActivity to the view with the matching id under a
 * source view, checking each view's type. The index and explanation layouts also get click
 * listeners that pass taps to the activity's onViewClicked. Those two views are kept in fields so
 * that unbind can remove their listeners, and unbind also clears every field it set.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyMoniExaminationActivity_ViewBinding implements Unbinder {
    private JlyMoniExaminationActivity target;
    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View indexView;
    private View seeExplainationView;
    @UiThread
    public JlyMoniExaminationActivity_ViewBinding(JlyMoniExaminationActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JlyMoniExaminationActivity_ViewBinding(final JlyMoniExaminationActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mTvJlyMoniExaminationIndex = Utils.findRequiredViewAsType(source, R.id.tv_jly_moni_examination_index, "field 'mTvJlyMoniExaminationIndex'", TextView.class);
        View view;
        // This view is used twice, as a field and as a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ll_jly_moni_examination_index, "field 'mLlJlyMoniExaminationIndex' and method 'onViewClicked'");
        target.mLlJlyMoniExaminationIndex = Utils.castView(view, R.id.ll_jly_moni_examination_index, "field 'mLlJlyMoniExaminationIndex'", LinearLayout.class);
        indexView = view;
        // The debouncing listener ignores a second tap that arrives before the first one has been
        // handled, so one quick double tap cannot open the answer card twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJlyMoniExaminationSeeExplaination = Utils.findRequiredViewAsType(source, R.id.tv_jly_moni_examination_see_explaination, "field 'mTvJlyMoniExaminationSeeExplaination'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jly_moni_examination_see_explaination, "field 'mLlJlyMoniExaminationSeeExplaination' and method 'onViewClicked'");
        target.mLlJlyMoniExaminationSeeExplaination = Utils.castView(view, R.id.ll_jly_moni_examination_see_explaination, "field 'mLlJlyMoniExaminationSeeExplaination'", LinearLayout.class);
        seeExplainationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJlyMoniExaminationRigntTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_moni_examination_rignt_timu, "field 'mTvJlyMoniExaminationRigntTimu'", TextView.class);
        target.mLlJlyMoniExaminationRigntTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_moni_examination_rignt_timu, "field 'mLlJlyMoniExaminationRigntTimu'", LinearLayout.class);
        target.mTvJlyMoniExaminationWrongTimu = Utils.findRequiredViewAsType(source, R.id.tv_jly_moni_examination_wrong_timu, "field 'mTvJlyMoniExaminationWrongTimu'", TextView.class);
        target.mLlJlyMoniExaminationWrongTimu = Utils.findRequiredViewAsType(source, R.id.ll_jly_moni_examination_wrong_timu, "field 'mLlJlyMoniExaminationWrongTimu'", LinearLayout.class);
        target.mTitleRlReturn = Utils.findRequiredViewAsType(source, R.id.title_rl_return, "field 'mTitleRlReturn'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleRlNext = Utils.findRequiredViewAsType(source, R.id.title_rl_next, "field 'mTitleRlNext'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JlyMoniExaminationActivity target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mTvJlyMoniExaminationIndex = null;
        target.mLlJlyMoniExaminationIndex = null;
        target.mTvJlyMoniExaminationSeeExplaination = null;
        target.mLlJlyMoniExaminationSeeExplaination = null;
        target.mTvJlyMoniExaminationRigntTimu = null;
        target.mLlJlyMoniExaminationRigntTimu = null;
        target.mTvJlyMoniExaminationWrongTimu = null;
        target.mLlJlyMoniExaminationWrongTimu = null;
        target.mTitleRlReturn = null;
        target.mTitleTv = null;
        target.mTitleRlNext = null;

        // Removing the listeners drops their references to target, so the views no longer hold the
        // activity.
        indexView.setOnClickListener(null);
        indexView = null;
        seeExplainationView.setOnClickListener(null);
        seeExplainationView = null;
    }
}
