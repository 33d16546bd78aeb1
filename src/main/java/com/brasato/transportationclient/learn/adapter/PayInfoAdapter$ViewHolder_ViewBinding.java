/*
 * Connects a PayInfoAdapter row holder to its layout, looking up the title text and the new icon
 * by id and clearing both on unbind.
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

public class PayInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayInfoAdapter.ViewHolder target;

    @UiThread
    public PayInfoAdapter$ViewHolder_ViewBinding(PayInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id makes the required lookup fail with the field name in its message.
        target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
        target.newIcon = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'newIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayInfoAdapter.ViewHolder target = this.target;
        // Nulling target first means that a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.newIcon = null;
    }
}
