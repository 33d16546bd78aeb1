/*
 * Connects a NewVideoAdapter row holder to its layout: the constructor looks up six views by id
 * inside the row and stores them in the holder's fields, and unbind later clears those fields.
 * Each binding object serves one holder and can be unbound only once.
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

public class NewVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewVideoAdapter.ViewHolder target;

    @UiThread
    public NewVideoAdapter$ViewHolder_ViewBinding(NewVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout missing any of these ids fails here with the
        // field name in the message; the row container is stored as a plain View.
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
        NewVideoAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // repeating.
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
