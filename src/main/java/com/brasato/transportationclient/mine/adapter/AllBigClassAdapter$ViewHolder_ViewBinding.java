/*
 * Binds the two text views and the linear layout of an AllBigClassAdapter.ViewHolder from a row
 * view, then releases them. Each lookup goes through Utils.findRequiredViewAsType, so a layout
 * without one of these ids fails when the binding is built. unbind clears the holder's fields and
 * the stored target, and calling it again throws.
 */
package com.brasato.transportationclient.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class AllBigClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllBigClassAdapter.ViewHolder target;

    @UiThread
    public AllBigClassAdapter$ViewHolder_ViewBinding(AllBigClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLessonState = Utils.findRequiredViewAsType(source, R.id.tv_lesson_state, "field 'tvLessonState'", TextView.class);
        target.adapterAllbigLl = Utils.findRequiredViewAsType(source, R.id.adapter_allbig_ll, "field 'adapterAllbigLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBigClassAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the stored reference first means the fields below are cleared through the local
        // copy, and any later unbind sees null.
        this.target = null;

        target.tvContent = null;
        target.tvLessonState = null;
        target.adapterAllbigLl = null;
    }
}
