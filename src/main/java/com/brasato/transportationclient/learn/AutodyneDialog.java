/*
 * Dialog that shows a photo and three tappable texts (cancel, confirm, take photo), and reports
 * each tap to an optional onMyClickListener. onCreate inflates the layout and looks up the views,
 * so setPhotoUrl should be called only after the dialog is created, because it draws into ivPhoto.
 * Only the cancel tap closes the dialog itself. Confirm and take photo leave it open for the
 * listener to handle.
 */
package com.brasato.transportationclient.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasato.transportationclient.R;

public class AutodyneDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private TextView tvCancel,tvConfirm, tvTakePhoto;
    private ImageView ivPhoto;

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The URL is stored even when it is null or empty, but only a non-empty one is loaded. An
     * empty URL leaves whatever image is already shown.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;

        if (!TextUtils.isEmpty(photoUrl)){
            Glide.with(mContext).load(photoUrl).into(ivPhoto);
        }
    }

    public AutodyneDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AutodyneDialog(Context context, onMyClickListener onMyClickListener) {
        super(context);
        this.mContext = context;
        this.mLinstener = onMyClickListener;
    }

    /**
     * This constructor and the protected one set no listener, so taps do nothing until
     * setmLinstener is called.
     */
    public AutodyneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected AutodyneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    private onMyClickListener mLinstener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_autodyne);
        // Touches outside the dialog no longer dismiss it, which forces a choice through the
        // buttons.
        setCanceledOnTouchOutside(false);
        initView();

    }
    private void initView() {
        tvCancel = findViewById(R.id.dialog_cancel);
        tvConfirm = findViewById(R.id.dialog_confirm);
        tvTakePhoto = findViewById(R.id.take_photo);
        ivPhoto = findViewById(R.id.iv_photo);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
    }
    public void setmLinstener(onMyClickListener onMyClickListener) {
        this.mLinstener = onMyClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. A null listener is skipped in every case, so the dialog works
        // without one.
        switch (v.getId()){
            case R.id.dialog_cancel:
                if (mLinstener != null) {
                    mLinstener.onCancel();
                }
                // The listener is told first, then the dialog cancels itself whether or not a
                // listener is set.
                cancel();
                break;
            case R.id.dialog_confirm:
                if (mLinstener != null) {
                    mLinstener.onConfirm();
                }
                break;
            case R.id.take_photo:
                if (mLinstener != null) {
                    mLinstener.onTakePhoto();
                }
                break;
        }
    }
    public interface onMyClickListener {
        void onCancel();
        void onConfirm();
        void onTakePhoto();
    }
}
