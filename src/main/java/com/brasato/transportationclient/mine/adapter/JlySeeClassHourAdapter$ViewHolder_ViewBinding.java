/*
 * Binds the four text views of a JlySeeClassHourAdapter.ViewHolder to a row view, throwing from
 * Utils.findRequiredViewAsType if the layout lacks any of the ids or one has another type. unbind
 * releases the views by nulling the holder's fields. It first nulls its own target so the binding
 * cannot be cleared twice, and a repeat call throws IllegalStateException.
 */
package com.brasato.transportationclient.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlySeeClassHourAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JlySeeClassHourAdapter.ViewHolder target;

    @UiThread
    public JlySeeClassHourAdapter$ViewHolder_ViewBinding(JlySeeClassHourAdapter.ViewHolder target, View source) {
        this.target = target;

        // The same four ids appear in SeeClassHourAdapter's binding.
        target.continueWatchTv = Utils.findRequiredViewAsType(source, R.id.continue_watch_tv, "field 'continueWatchTv'", TextView.class);
        target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", TextView.class);
        target.mModuleTv = Utils.findRequiredViewAsType(source, R.id.module_tv, "field 'mModuleTv'", TextView.class);
        target.mStudyTimeTv = Utils.findRequiredViewAsType(source, R.id.study_time_tv, "field 'mStudyTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JlySeeClassHourAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueWatchTv = null;
        target.mUnitTv = null;
        target.mModuleTv = null;
        target.mStudyTimeTv = null;
    }
}
