/*
 * Binds the views of a SettingActivity layout to the activity's fields and sends their clicks to
 * its onClick method, then undoes all of it in unbind. The constructor finds each required view by
 * id under a source view, which defaults to the activity's decor view. It casts each view into the
 * matching target field. Eight row layouts are also kept in private fields and given a debouncing
 * click listener that forwards to target.onClick. Two TextViews only get a field. unbind works
 * once: it clears the target reference, then the activity fields, then detaches each stored
 * listener and drops the view.
 */
package com.brasato.transportationclient.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity so unbind can clear its fields; null after unbind, which marks the
     * bindings as already cleared.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for each clickable view before it is stored in its own
        // field.
        View view;
        // The description string names the field and the click method, and is used in the error
        // raised when this id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.set_rl_clear_cache, "field 'mSetRlClearCache' and method 'onClick'");
        target.mSetRlClearCache = Utils.castView(view, R.id.set_rl_clear_cache, "field 'mSetRlClearCache'", RelativeLayout.class);
        // Kept separately from the activity field so unbind can still reach the view to remove its
        // listener after the target fields are nulled.
        this.clearCacheView = view;
        // The debouncing listener drops rapid repeat clicks; every row forwards to the same
        // target.onClick, which has to tell rows apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rl_sign_out, "field 'mSetRlSignOut' and method 'onClick'");
        target.mSetRlSignOut = Utils.castView(view, R.id.set_rl_sign_out, "field 'mSetRlSignOut'", RelativeLayout.class);
        this.signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only view with no click handler, so lookup and cast happen in one call and no
        // copy is stored here.
        target.mSetTvCoachSize = Utils.findRequiredViewAsType(source, R.id.set_tv_coach_size, "field 'mSetTvCoachSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_rl_common_question, "field 'mSetRlCommonQuestion' and method 'onClick'");
        target.mSetRlCommonQuestion = Utils.castView(view, R.id.set_rl_common_question, "field 'mSetRlCommonQuestion'", RelativeLayout.class);
        this.commonQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rl_operating_guide, "field 'mSetRlOperatingGuide' and method 'onClick'");
        target.mSetRlOperatingGuide = Utils.castView(view, R.id.set_rl_operating_guide, "field 'mSetRlOperatingGuide'", RelativeLayout.class);
        this.operatingGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rl_complaint_feedback, "field 'mSetRlComplaintFeedback' and method 'onClick'");
        target.mSetRlComplaintFeedback = Utils.castView(view, R.id.set_rl_complaint_feedback, "field 'mSetRlComplaintFeedback'", RelativeLayout.class);
        this.complaintFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rl_contact_us, "field 'mSetRlContactUs' and method 'onClick'");
        target.mSetRlContactUs = Utils.castView(view, R.id.set_rl_contact_us, "field 'mSetRlContactUs'", RelativeLayout.class);
        this.contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_rl_about_us, "field 'mSetRlAboutUs' and method 'onClick'");
        target.mSetRlAboutUs = Utils.castView(view, R.id.set_rl_about_us, "field 'mSetRlAboutUs'", RelativeLayout.class);
        this.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the coach size text, this is looked up as a TextView and gets no listener.
        target.mSetTvCurrentLine = Utils.findRequiredViewAsType(source, R.id.set_tv_current_line, "field 'mSetTvCurrentLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_rl_line_switching, "field 'mSetRlLineSwitching' and method 'onClick'");
        target.mSetRlLineSwitching = Utils.castView(view, R.id.set_rl_line_switching, "field 'mSetRlLineSwitching'", RelativeLayout.class);
        this.lineSwitchingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Overriding versions must call this one, since it owns clearing both the activity fields and
     * the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call, or one after the target is gone, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSetRlClearCache = null;
        target.mSetRlSignOut = null;
        target.mSetTvCoachSize = null;
        target.mSetRlCommonQuestion = null;
        target.mSetRlOperatingGuide = null;
        target.mSetRlComplaintFeedback = null;
        target.mSetRlContactUs = null;
        target.mSetRlAboutUs = null;
        target.mSetTvCurrentLine = null;
        target.mSetRlLineSwitching = null;

        // Each anonymous listener captures the final target, so removing it stops the views from
        // keeping the activity reachable.
        this.clearCacheView.setOnClickListener(null);
        this.clearCacheView = null;
        this.signOutView.setOnClickListener(null);
        this.signOutView = null;
        this.commonQuestionView.setOnClickListener(null);
        this.commonQuestionView = null;
        this.operatingGuideView.setOnClickListener(null);
        this.operatingGuideView = null;
        this.complaintFeedbackView.setOnClickListener(null);
        this.complaintFeedbackView = null;
        this.contactUsView.setOnClickListener(null);
        this.contactUsView = null;
        this.aboutUsView.setOnClickListener(null);
        this.aboutUsView = null;
        this.lineSwitchingView.setOnClickListener(null);
        this.lineSwitchingView = null;
    }

    /**
     * Set only in the constructor and cleared only in unbind; each holds a view that has a
     * listener attached.
     */
    private View clearCacheView;
    private View signOutView;
    private View commonQuestionView;
    private View operatingGuideView;
    private View complaintFeedbackView;
    private View contactUsView;
    private View aboutUsView;
    private View lineSwitchingView;
}
