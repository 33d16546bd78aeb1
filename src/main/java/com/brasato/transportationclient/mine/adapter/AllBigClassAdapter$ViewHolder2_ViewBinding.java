/*
 * Binds and releases the five TextView fields of an AllBigClassAdapter.ViewHolder2 for one
 * inflated row. The constructor finds each view in the row by id with
 * Utils.findRequiredViewAsType, which throws if the view is absent or has another type. It then
 * writes the view straight into the holder's package-level fields. unbind nulls those fields and
 * its own target, so it can run only once per binding.
 */
package com.brasato.transportationclient.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class AllBigClassAdapter$ViewHolder2_ViewBinding implements Unbinder {
    private AllBigClassAdapter.ViewHolder2 target;

    @UiThread
    public AllBigClassAdapter$ViewHolder2_ViewBinding(AllBigClassAdapter.ViewHolder2 target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
        target.tvTrainTime2 = Utils.findRequiredViewAsType(source, R.id.tv_train_time_2, "field 'tvTrainTime2'", TextView.class);
        target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBigClassAdapter.ViewHolder2 target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValidTime = null;
        target.tvTrainTime2 = null;
        target.btnStudy = null;
        target.tvStatus = null;
    }
}
