/*
 * Fills and clears VideoActivity's list view and row view fields, using the same two ids as the
 * StudyActivity binding. The one-argument constructor searches the whole window. unbind nulls both
 * fields and may run only once.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

/**
 * Assigns each bound view of VideoActivity. Every view is required, so a missing id fails at bind time.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Binding fails at this point if R.id.study_listview is not a ListView.
    target.lsv = Utils.findRequiredViewAsType(source, R.id.study_listview, "field 'lsv'", ListView.class);
    target.stuAcTvRow = Utils.findRequiredView(source, R.id.stu_ac_tv_row, "field 'stuAcTvRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsv = null;
    target.stuAcTvRow = null;
  }
}
