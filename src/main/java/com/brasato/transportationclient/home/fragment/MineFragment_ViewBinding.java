/*
 * Connects a MineFragment to the views of its inflated layout. The constructor finds each required
 * view by id under the given root and assigns all ten bound fields. Six of those views also get a
 * debouncing listener that forwards the click to the fragment's onClick(View). Those six views are
 * kept here so unbind can detach their listeners. There is no one-argument constructor, so the
 * caller must supply the root, as MineFragment does by passing its freshly inflated view.
 */
package com.brasato.transportationclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.view.CircularImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Views that received listeners, held only so unbind can clear them. Each is the same instance
   * as the matching fragment field.
   */
  private View ivHeadClickView;
  private View seeClassHourClickView;
  private View modifyPasswordClickView;
  private View progressQueryClickView;
  private View settingClickView;
  private View kefuClickView;

  /**
   * Lookups run in order and throw on a missing id or a wrong view class, which stops binding with
   * the earlier fields already set. mine_iv_head must be a CircularImageView.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", CircularImageView.class);
    ivHeadClickView = view;
    // All six listeners call the same onClick, so the fragment's switch on the view id is what
    // tells them apart. Debouncing drops a second click that arrives while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name, number, phone and id-card views are display-only and get no listener.
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    target.mineTvStudentNumber = Utils.findRequiredViewAsType(source, R.id.mine_tv_student_number, "field 'mineTvStudentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_rl_see_class_hour, "field 'mineRlSeeClassHour' and method 'onClick'");
    target.mineRlSeeClassHour = Utils.castView(view, R.id.mine_rl_see_class_hour, "field 'mineRlSeeClassHour'", RelativeLayout.class);
    seeClassHourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_modify_password, "field 'mineRlModifyPassword' and method 'onClick'");
    target.mineRlModifyPassword = Utils.castView(view, R.id.mine_rl_modify_password, "field 'mineRlModifyPassword'", RelativeLayout.class);
    modifyPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_progress_query, "field 'mineRlProgressQuery' and method 'onClick'");
    target.mineRlProgressQuery = Utils.castView(view, R.id.mine_rl_progress_query, "field 'mineRlProgressQuery'", RelativeLayout.class);
    progressQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMineTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mine_tv_phone_number, "field 'mMineTvPhoneNumber'", TextView.class);
    target.mMineTvIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.mine_tv_identity_card_number, "field 'mMineTvIdentityCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_rl_setting, "field 'mMineRlSetting' and method 'onClick'");
    target.mMineRlSetting = Utils.castView(view, R.id.mine_rl_setting, "field 'mMineRlSetting'", RelativeLayout.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_kefu, "field 'mMineRlKefu' and method 'onClick'");
    target.mMineRlKefu = Utils.castView(view, R.id.mine_rl_kefu, "field 'mMineRlKefu'", RelativeLayout.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once per binding. The first call nulls target, so a second call throws
   * IllegalStateException before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fragment fields, so MineFragment must not read them again until a new binding
    // sets them.
    target.mineIvHead = null;
    target.mineTvName = null;
    target.mineTvStudentNumber = null;
    target.mineRlSeeClassHour = null;
    target.mineRlModifyPassword = null;
    target.mineRlProgressQuery = null;
    target.mMineTvPhoneNumber = null;
    target.mMineTvIdentityCardNumber = null;
    target.mMineRlSetting = null;
    target.mMineRlKefu = null;

    // Removing each listener releases the anonymous listener object that captures the fragment.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    seeClassHourClickView.setOnClickListener(null);
    seeClassHourClickView = null;
    modifyPasswordClickView.setOnClickListener(null);
    modifyPasswordClickView = null;
    progressQueryClickView.setOnClickListener(null);
    progressQueryClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
  }
}
