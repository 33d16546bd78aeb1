/*
 * A confirmation dialog that shows a period's or a study item's payment details and reports which
 * button was pressed. Its views are looked up in onCreate, so the owner must call show before
 * either setData overload. Pay only notifies the listener and leaves the dialog open. Cancel
 * notifies the listener and then closes the dialog, and touching outside does not close it.
 */
package com.brasato.transportationclient.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.learn.bean.GetPayInfoBean;

public class PayInfoDialog extends Dialog implements View.OnClickListener  {
    private TextView message1,message2,message3,message4,message5,message6,message2name;
    private TextView cancel, pay;// 取消、支付
    private Context mContext;
    /**
     * Optional. With no listener set, both buttons still work, but only cancel has any effect,
     * which is closing the dialog.
     */
    private DialogClickListener mListener;

    public PayInfoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PayInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected PayInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public void setOnDialogListener(DialogClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_pay_info);
        // Outside taps do not close the dialog; whether back does depends on the cancelable flag.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        message1 = findViewById(R.id.tv_message1);
        message2 = findViewById(R.id.tv_message2);
        message2name = findViewById(R.id.tv_message2name);
        message3 = findViewById(R.id.tv_message3);
        message4 = findViewById(R.id.tv_message4);
        message5 = findViewById(R.id.tv_message5);
        message6 = findViewById(R.id.tv_message6);
        cancel = findViewById(R.id.tv_cancel_btn);
        pay = findViewById(R.id.tv_pay_btn);
        cancel.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    /**
     * Period details. message2 and its label are shown again in case the other overload hid them,
     * and the price fills both message5 and message6.
     */
    public void setData(GetPayInfoBean.PeriodInfoBean bean){
        message1.setText(bean.getName());
        message2.setText(bean.getStudyDate());
        message3.setText(bean.getStudyXueShi());
        message4.setText(bean.getSchool());
        message5.setText(bean.getPrice());
        message6.setText(bean.getPrice());
        message2.setVisibility(View.VISIBLE);
        message2name.setVisibility(View.VISIBLE);
    }

    /**
     * Hides message2 and its label. The other overload shows both again.
     */
    public void setData(GetPayInfoBean.StudyInfoBean bean){
        // message2 is not updated here, so it keeps its last text while hidden.
        message1.setText(bean.getName());
        message2.setVisibility(View.GONE);
        message3.setText(bean.getStudyXueShi());
        message4.setText(bean.getSchool());
        message5.setText(bean.getPrice());
        message6.setText(bean.getPrice());
        message2name.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel_btn:
                // The listener is told first, then the dialog cancels itself, which also runs any
                // OnCancelListener given to the constructor.
                if(mListener!=null) mListener.onCancel();
                cancel();
                break;
            case R.id.tv_pay_btn:
                // The dialog stays open after pay; closing it is left to the listener.
                if(mListener!=null) mListener.onPay();
                break;
        }
    }

    /**
     * Callback set by the owner to learn which button was pressed.
     */
    public interface DialogClickListener {
        void onPay();
        void onCancel();
    }
}
