/*
 * Builds a dialog from a layout with a title, a message and one optional positive button. Builder
 * only stores the values. create inflates the layout, fills it and wires the button; it does not
 * show the dialog, so the caller must call show.
 */
package com.brasato.transportationclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brasato.transportationclient.R;

/**
 * 提示对话框: 标题, 内容, 一个确定按钮 (用 Builder 创建)
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        /**
         * Receives the dialog itself and BUTTON_POSITIVE; when set, this listener decides whether
         * the dialog closes.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 按钮的监听收到的是这个对话框本身
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.BaseDialog);
            // Inflating with a null parent drops the root's own layout parameters; setContentView
            // then sizes the view as the dialog's content.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
            Button positiveButton = (Button) layout.findViewById(R.id.custom_dialog_positive_btn);
            // Without button text the button is hidden, so the dialog has no button at all.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener replaces the default dismiss, so a listener that wants the
                        // dialog closed has to dismiss it itself.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
