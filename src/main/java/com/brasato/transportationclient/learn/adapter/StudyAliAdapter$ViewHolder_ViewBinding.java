/*
 * Binds the six row views of a StudyAliAdapter.ViewHolder by finding each one by id inside the row
 * view, and unbind later clears them again. The constructor must run before any holder field is
 * read, and unbind may be called only once.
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

public class StudyAliAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyAliAdapter.ViewHolder target;

  @UiThread
  public StudyAliAdapter$ViewHolder_ViewBinding(StudyAliAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type, and names the
    // field in the message, so a layout mismatch fails here instead of with a later null.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.study_tv_content, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.study_iv_video, "field 'ivVideo'", ImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'ivNew'", ImageView.class);
    // rlContent is declared as a plain View, so this lookup makes no type check.
    target.rlContent = Utils.findRequiredView(source, R.id.study_rl_content, "field 'rlContent'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.study_tv_video_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.study_tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyAliAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.tvContent = null;
    target.ivVideo = null;
    target.ivNew = null;
    target.rlContent = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
