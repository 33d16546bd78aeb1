/*
 * Creates a dialog with the given theme and sets its layout in the constructor, so callers can
 * look up its views right after construction.
 */
package com.brasato.transportationclient.news.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 用给定主题和布局创建的对话框; 布局在构造时就设置, 所以之后可以直接 findViewById
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
