/*
 * A waiting dialog that shows its layout with a spinning image and an optional message. It is
 * centred at full width and does not close on a touch outside it.
 */
package com.brasato.transportationclient.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.util.animation.MyAnimation;

/**
 * 等待对话框
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        // The LoadDialog style resource supplies the window theme; the layout itself is only set
        // later in onCreate.
        super(context, R.style.LoadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_load);

        ImageView imageView = (ImageView) findViewById(R.id.progress_wheel);
        MyAnimation rotateAnimation = new MyAnimation();
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // A repeat count of 1000 with RESTART plays the rotation once and then restarts it 1000
        // times, 1001 passes in all, after which it stops.
        rotateAnimation.setRepeatCount(1000 );
        imageView.setAnimation(rotateAnimation);

        // Full width with wrapped height, centred vertically, so the dialog spans the screen as a
        // band rather than a small box.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 设置dialog 加载显示信息
     *
     * @param message 消息内容
     * @return dialog对象
     */
    public LoadDialog setMessage(String message) {
        // Before onCreate has set the content view this lookup finds nothing, so the null check
        // makes an early call keep the dialog but leave the text unchanged.
        TextView textView = (TextView) findViewById(R.id.progress_content);
        if (textView != null) {
            textView.setText(message);
        }
        return this;
    }
}
