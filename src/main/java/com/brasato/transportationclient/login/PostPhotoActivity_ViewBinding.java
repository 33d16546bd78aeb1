/*
 * Connects PostPhotoActivity's image and button fields to views found by id under a source view.
 * Clicks on both buttons go to the activity's single onClick through debouncing listeners. unbind
 * undoes all of this.
 */
package com.brasato.transportationclient.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.view.CircularImageView;

public class PostPhotoActivity_ViewBinding implements Unbinder {
  private PostPhotoActivity target;

  private View viewTakePhoto;

  private View viewPost;

  @UiThread
  public PostPhotoActivity_ViewBinding(PostPhotoActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPhotoActivity_ViewBinding(final PostPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view with that id is missing, and the text names the field
    // in the error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_take_photo, "field 'takePhotoBt' and method 'onClick'");
    target.takePhotoBt = Utils.castView(view, R.id.bt_take_photo, "field 'takePhotoBt'", Button.class);
    viewTakePhoto = view;
    // The debouncing listener drops clicks that come too close to the previous one before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_post, "field 'postBt' and method 'onClick'");
    target.postBt = Utils.castView(view, R.id.bt_post, "field 'postBt'", Button.class);
    viewPost = view;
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
    PostPhotoActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.takePhotoBt = null;
    target.postBt = null;

    // Removes the listeners so the views no longer hold the activity through them.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
  }
}
