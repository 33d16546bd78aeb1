/*
 * Connects TestOneFragment to its inflated view. The constructor looks up each required ID under
 * source, checks its type and stores it in the fragment's field. For the nine clickable IDs it
 * also attaches a listener that forwards to target.onClick. A reference to each clickable view is
 * kept here, so unbind can remove those listeners after the fragment's fields are cleared. unbind
 * works once only, and a second call throws. A missing ID or a wrong view type makes the
 * constructor throw, with the description string naming the field or method.
 */
package com.brasato.transportationclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brasato.transportationclient.R;

public class TestOneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private TestOneFragment target;

  /**
   * These hold the clickable views apart from the fragment fields. Two of them (online practice
   * and the last row) have no field at all, and unbind nulls the fields before it removes the
   * listeners.
   */
  private View viewJixuJiaoyu;
  private View viewShipingTuijianMore;
  private View viewPicOne;
  private View viewPicTwo;
  private View viewPicThree;
  private View viewPicFour;
  private View viewNewsMore;
  private View viewOnlineLianxi;
  private View viewOnlineKczs;

  @UiThread
  public TestOneFragment_ViewBinding(final TestOneFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows this pattern: look it up (failing with the description if
    // absent), cast it to the field's type, remember it, then attach a DebouncingOnClickListener.
    // That listener filters repeated clicks that come in quick succession, so onClick runs once
    // per tap.
    view = Utils.findRequiredView(source, R.id.home_frag_ll_jixu_jiaoyu, "field 'mLlJixuJiaoyu' and method 'onClick'");
    target.mLlJixuJiaoyu = Utils.castView(view, R.id.home_frag_ll_jixu_jiaoyu, "field 'mLlJixuJiaoyu'", LinearLayout.class);
    viewJixuJiaoyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_tv_shiping_tuijian_more, "field 'mTvShipingTuijianMore' and method 'onClick'");
    target.mTvShipingTuijianMore = Utils.castView(view, R.id.home_frag_tv_shiping_tuijian_more, "field 'mTvShipingTuijianMore'", TextView.class);
    viewShipingTuijianMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_iv_pic_one, "field 'mIvPicOne' and method 'onClick'");
    target.mIvPicOne = Utils.castView(view, R.id.home_frag_iv_pic_one, "field 'mIvPicOne'", ImageView.class);
    viewPicOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_iv_pic_two, "field 'mIvPicTwo' and method 'onClick'");
    target.mIvPicTwo = Utils.castView(view, R.id.home_frag_iv_pic_two, "field 'mIvPicTwo'", ImageView.class);
    viewPicTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_iv_pic_three, "field 'mIvPicThree' and method 'onClick'");
    target.mIvPicThree = Utils.castView(view, R.id.home_frag_iv_pic_three, "field 'mIvPicThree'", ImageView.class);
    viewPicThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_iv_pic_four, "field 'mIvPicFour' and method 'onClick'");
    target.mIvPicFour = Utils.castView(view, R.id.home_frag_iv_pic_four, "field 'mIvPicFour'", ImageView.class);
    viewPicFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is kept as a plain View, so it needs no cast.
    target.mVLine2 = Utils.findRequiredView(source, R.id.home_frag_v_line_2, "field 'mVLine2'");
    // Views that have a field but no click handler use findRequiredViewAsType, which does the
    // lookup and the type check in one call and keeps no extra reference.
    target.mTvNews = Utils.findRequiredViewAsType(source, R.id.home_frag_tv_news, "field 'mTvNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_frag_tv_news_more, "field 'mTvNewsMore' and method 'onClick'");
    target.mTvNewsMore = Utils.castView(view, R.id.home_frag_tv_news_more, "field 'mTvNewsMore'", TextView.class);
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvNewOne = Utils.findRequiredViewAsType(source, R.id.home_frag_iv_new_one, "field 'mIvNewOne'", ImageView.class);
    target.mIvNewTwo = Utils.findRequiredViewAsType(source, R.id.home_frag_iv_new_two, "field 'mIvNewTwo'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.home_frag_convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // This row is bound only for its click method, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.home_frag_ll_online_lianxi, "method 'onClick'");
    viewOnlineLianxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_frag_ll_online_kczs, "method 'onClick'");
    viewOnlineKczs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOneFragment target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other work, so even if the steps below throw, a later
    // unbind still sees the bindings as cleared.
    this.target = null;

    target.mLlJixuJiaoyu = null;
    target.mTvShipingTuijianMore = null;
    target.mIvPicOne = null;
    target.mIvPicTwo = null;
    target.mIvPicThree = null;
    target.mIvPicFour = null;
    target.mVLine2 = null;
    target.mTvNews = null;
    target.mTvNewsMore = null;
    target.mIvNewOne = null;
    target.mIvNewTwo = null;
    target.convenientBanner = null;

    // Listeners are removed through the saved references, because the fragment fields above are
    // already null.
    viewJixuJiaoyu.setOnClickListener(null);
    viewJixuJiaoyu = null;
    viewShipingTuijianMore.setOnClickListener(null);
    viewShipingTuijianMore = null;
    viewPicOne.setOnClickListener(null);
    viewPicOne = null;
    viewPicTwo.setOnClickListener(null);
    viewPicTwo = null;
    viewPicThree.setOnClickListener(null);
    viewPicThree = null;
    viewPicFour.setOnClickListener(null);
    viewPicFour = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
    viewOnlineLianxi.setOnClickListener(null);
    viewOnlineLianxi = null;
    viewOnlineKczs.setOnClickListener(null);
    viewOnlineKczs = null;
  }
}
