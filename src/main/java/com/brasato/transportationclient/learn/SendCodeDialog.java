package com.brasato.transportationclient.learn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brasato.transportationclient.R;

/**
 * SMS-code dialog showing the mobile the code goes to. Only AliyunVideoActivity's unused initDialog1 builds it.
 */
public class SendCodeDialog extends Dialog {
    private String mobile;

    public SendCodeDialog(Context context, String mobile) {
        super(context);
        this.mobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_send_code);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.send_code_tv_phone)).setText(mobile);
    }
}
