/*
 * Connects a HomeActivity to its layout. The constructor looks up each required view by id and
 * stores typed references in the activity's fields. It also attaches a debouncing click listener
 * to eight views, and each listener forwards the click to the activity's onClick(View). Those
 * eight views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind may be called only once: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.brasato.transportationclient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings were
   * already cleared.
   */
  private HomeActivity target;

  /**
   * Each of these eight fields holds a view that received a click listener, kept only so unbind
   * can set its listener back to null. Four of them (home_rl_head and the three menu rows) have no
   * matching field on the activity, so these are their only references.
   */
  private View rlBorrowMoneyClickView;
  private View rlPlatformDataClickView;
  private View rlMineClickView;
  private View rlHomeClickView;
  private View homeRlHeadClickView;
  private View menuRlQuitLoginClickView;
  private View menuRlUpdateClickView;
  private View menuRlSwitchLineClickView;

  /**
   * Searches the whole window from the decor view as root, so this only works once the activity's
   * content view has been set.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If an id is missing from source, or the found view is not of the
   * expected class, the Utils lookup throws and binding stops partway, leaving the earlier fields
   * already assigned.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same found instance is
    // cast into the field and remembered for unbind.
    View view;
    target.tv_borrow_money = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'tv_borrow_money'", TextView.class);
    target.iv_borrow_money = Utils.findRequiredViewAsType(source, R.id.iv_borrow_money, "field 'iv_borrow_money'", ImageView.class);
    // The text names the field and method that depend on this id and goes into the error message
    // when the view is absent.
    view = Utils.findRequiredView(source, R.id.rl_borrow_money, "field 'rl_borrow_money' and method 'onClick'");
    target.rl_borrow_money = Utils.castView(view, R.id.rl_borrow_money, "field 'rl_borrow_money'", RelativeLayout.class);
    rlBorrowMoneyClickView = view;
    // Every one of the eight listeners calls the same onClick, so the clicked view passed in is
    // the only thing that tells them apart. Debouncing drops a click that arrives while another
    // debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_platform_data = Utils.findRequiredViewAsType(source, R.id.tv_platform_data, "field 'tv_platform_data'", TextView.class);
    target.iv_platform_data = Utils.findRequiredViewAsType(source, R.id.iv_platform_data, "field 'iv_platform_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_platform_data, "field 'rl_platform_data' and method 'onClick'");
    target.rl_platform_data = Utils.castView(view, R.id.rl_platform_data, "field 'rl_platform_data'", RelativeLayout.class);
    rlPlatformDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onClick'");
    target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    rlMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onClick'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    // The drawer, title and switch-line text views are bound as fields only and get no listener
    // here.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.home_tv_title, "field 'title'", TextView.class);
    target.menu_tv_switch_line = Utils.findRequiredViewAsType(source, R.id.menu_tv_switch_line, "field 'menu_tv_switch_line'", TextView.class);
    // Bound only for its click. No activity field receives this view, so afterwards it is
    // reachable only through homeRlHeadClickView.
    view = Utils.findRequiredView(source, R.id.home_rl_head, "method 'onClick'");
    homeRlHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_rl_quit_login, "method 'onClick'");
    menuRlQuitLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_rl_update, "method 'onClick'");
    menuRlUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_rl_switch_line, "method 'onClick'");
    menuRlSwitchLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: target is read and cleared first so that a repeated call fails fast. Then the
   * fifteen activity fields are nulled, and then the eight listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_borrow_money = null;
    target.iv_borrow_money = null;
    target.rl_borrow_money = null;
    target.tv_platform_data = null;
    target.iv_platform_data = null;
    target.rl_platform_data = null;
    target.tv_mine = null;
    target.ivMine = null;
    target.rlMine = null;
    target.tvHome = null;
    target.rlHome = null;
    target.ivHome = null;
    target.mDrawerLayout = null;
    target.title = null;
    target.menu_tv_switch_line = null;

    // Removing each listener releases the anonymous listener object, which captures target, so the
    // views stop keeping the activity reachable through it.
    rlBorrowMoneyClickView.setOnClickListener(null);
    rlBorrowMoneyClickView = null;
    rlPlatformDataClickView.setOnClickListener(null);
    rlPlatformDataClickView = null;
    rlMineClickView.setOnClickListener(null);
    rlMineClickView = null;
    rlHomeClickView.setOnClickListener(null);
    rlHomeClickView = null;
    homeRlHeadClickView.setOnClickListener(null);
    homeRlHeadClickView = null;
    menuRlQuitLoginClickView.setOnClickListener(null);
    menuRlQuitLoginClickView = null;
    menuRlUpdateClickView.setOnClickListener(null);
    menuRlUpdateClickView = null;
    menuRlSwitchLineClickView.setOnClickListener(null);
    menuRlSwitchLineClickView = null;
  }
}
