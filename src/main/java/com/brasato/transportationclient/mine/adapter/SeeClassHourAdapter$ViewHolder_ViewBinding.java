/*
 * Binds the four text views of a SeeClassHourAdapter.ViewHolder from one row and clears them on
 * unbind. JlySeeClassHourAdapter also builds this holder, so this binding serves rows from both
 * adapters. Each lookup through Utils.findRequiredViewAsType throws if the id is absent or the
 * view is not a TextView, so layout changes surface when the holder is created.
 */
package com.brasato.transportationclient.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class SeeClassHourAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeeClassHourAdapter.ViewHolder target;

    @UiThread
    public SeeClassHourAdapter$ViewHolder_ViewBinding(SeeClassHourAdapter.ViewHolder target, View source) {
        this.target = target;

        target.continueWatchTv = Utils.findRequiredViewAsType(source, R.id.continue_watch_tv, "field 'continueWatchTv'", TextView.class);
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", TextView.class);
        target.mModuleTv = Utils.findRequiredViewAsType(source, R.id.module_tv, "field 'mModuleTv'", TextView.class);
        target.mStudyTimeTv = Utils.findRequiredViewAsType(source, R.id.study_time_tv, "field 'mStudyTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeClassHourAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueWatchTv = null;
        target.mUnitTv = null;
        target.mModuleTv = null;
        target.mStudyTimeTv = null;
    }
}
