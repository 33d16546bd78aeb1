/*
 * Wires the state icon, two text views and the background layout of a
 * JlyProgressQueryAdapter.ViewHolder to the views in one row, and later clears them. Lookups use
 * Utils.findRequiredViewAsType, so a missing id or wrong view type fails when the binding is built
 * rather than later in getView. unbind nulls the stored target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.brasato.transportationclient.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyProgressQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JlyProgressQueryAdapter.ViewHolder target;

    @UiThread
    public JlyProgressQueryAdapter$ViewHolder_ViewBinding(JlyProgressQueryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mTvStateStr = Utils.findRequiredViewAsType(source, R.id.tv_stateStr, "field 'mTvStateStr'", TextView.class);
        target.mTvFlowStr = Utils.findRequiredViewAsType(source, R.id.tv_flowStr, "field 'mTvFlowStr'", TextView.class);
        // The background layout is what getView recolors for each state.
        target.mLlStateBg = Utils.findRequiredViewAsType(source, R.id.ll_state_bg, "field 'mLlStateBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JlyProgressQueryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvState = null;
        target.mTvStateStr = null;
        target.mTvFlowStr = null;
        target.mLlStateBg = null;
    }
}
