/*
 * Connects a StudyAdapter row holder to its layout: the constructor finds six views by id in the
 * row and stores them in the holder, and unbind releases them. One binding object belongs to one
 * holder and can be unbound once.
 */
package com.brasato.transportationclient.learn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class StudyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyAdapter.ViewHolder target;

    @UiThread
    public StudyAdapter$ViewHolder_ViewBinding(StudyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a layout lacking one of these ids fails here with the field
        // name in the message; the row container is stored as a plain View.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.study_tv_content, "field 'tvContent'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.study_iv_video, "field 'ivVideo'", ImageView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'ivNew'", ImageView.class);
        target.rlContent = Utils.findRequiredView(source, R.id.study_rl_content, "field 'rlContent'");
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.study_tv_video_time, "field 'tvTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.study_tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyAdapter.ViewHolder target = this.target;
        // Clearing target first makes any second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivVideo = null;
        target.ivNew = null;
        target.rlContent = null;
        target.tvTime = null;
        target.tvState = null;
    }
}
