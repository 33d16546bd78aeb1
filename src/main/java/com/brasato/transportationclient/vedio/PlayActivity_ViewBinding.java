/*
 * Connects PlayActivity to its layout. It looks up iv_head and attaches click listeners to the
 * video container, photo and next views, each routed to target.onClick. The three views are kept
 * in fields so that unbind can detach their listeners later; unbind can succeed only once.
 */
package com.brasato.transportationclient.vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  private View viewVideoContainer;

  private View viewPhoto;

  private View viewNext;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // With no explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required id is
    // missing from source.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.default_image, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoContainer, "method 'onClick'");
    viewVideoContainer = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then passes the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewVideoContainer.setOnClickListener(null);
    viewVideoContainer = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
