/*
 * Connects NewVideoListActivity's view fields to the views with matching ids and clears them
 * again. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, fails at bind time instead of leaving a null field. unbind may run only once.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class NewVideoListActivity_ViewBinding implements Unbinder {
  private NewVideoListActivity target;

  /**
   * The one-argument form searches the whole window through its decor view, so setContentView must
   * already have run.
   */
  @UiThread
  public NewVideoListActivity_ViewBinding(NewVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoListActivity_ViewBinding(NewVideoListActivity target, View source) {
    this.target = target;

    // Each field gets the view with its id, cast to the field's type. The string names the field
    // in the error raised when the view is missing or has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'changeTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarLarge, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'completeTime'", TextView.class);
    target.completeTime2 = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_2, "field 'completeTime2'", TextView.class);
    target.lsv = Utils.findRequiredViewAsType(source, R.id.study_listview, "field 'lsv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoListActivity target = this.target;
    // A second unbind throws instead of passing silently; the target reference is dropped before
    // the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topView = null;
    target.changeTv = null;
    target.progressBar = null;
    target.progressTv = null;
    target.completeTime = null;
    target.completeTime2 = null;
    target.lsv = null;
  }
}
