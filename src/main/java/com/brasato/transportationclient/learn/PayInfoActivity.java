/*
 * Shows the payment details for the stored study period and starts a WeChat app payment. onCreate
 * fetches the period info and the video list. Once they arrive, periodInfo fills the header and
 * lets the pay dialog open. Confirming in the dialog requests payment parameters from the server
 * for the same period and passes them to the WeChat SDK as a PayReq. The screen also publishes
 * itself in a static field so other code can reach it.
 */
package com.brasato.transportationclient.learn;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.adapter.PayInfoAdapter;
import com.brasato.transportationclient.learn.bean.GetPayInfoBean;
import com.brasato.transportationclient.learn.bean.WxPayInfoBean;
import com.brasato.transportationclient.util.UtilSps;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayInfoActivity extends BaseActivity {

    @BindView(R.id.message_1)
    TextView message1;
    @BindView(R.id.message_2)
    TextView message2;
    @BindView(R.id.message_3)
    TextView message3;
    @BindView(R.id.message_4)
    TextView message4;
    @BindView(R.id.message_5)
    TextView message5;
    @BindView(R.id.btn_pay)
    Button payBtn;
    @BindView(R.id.title_rl_return)
    RelativeLayout back;
    @BindView(R.id.pay_listview)
    ListView lsv;

    private PayInfoAdapter lsvAdapter;
    private List<GetContinueStudyByBigIdBean.ResultBean> list;
    private PayInfoDialog dialog;

    /**
     * Holds the most recently created instance; it is set in onCreate and never cleared in this
     * class.
     */
    public static PayInfoActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
        setTitle(R.string.app_name);
        instance = this;
        initData();
    }

    private void initData(){
        lsvAdapter = new PayInfoAdapter(this);
        // The dialog is built once and reused; its views exist only after its first show.
        dialog = new PayInfoDialog(this, R.style.CustomDialogII);
        lsv.setAdapter(lsvAdapter);
        // Results arrive asynchronously, so a pay tap before they do finds periodInfo null and
        // does nothing.
        getPayOrderInfo();
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPayDialog(){
        // Nothing happens until getPayOrderInfo has stored periodInfo.
        if(periodInfo != null) {
            // show must come before setData because the dialog finds its views in onCreate, which
            // runs on the first show; calling setData earlier would hit null views.
            dialog.show();
            dialog.setData(periodInfo);
            // The listener is replaced on every open. Cancel needs no action here because the
            // dialog closes itself.
            dialog.setOnDialogListener(new PayInfoDialog.DialogClickListener() {
                @Override
                public void onPay() {
                    // 调用接口，获取微信支付信息
                    startWXPay();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, with no extra handling.
        finish();
    }

    // 获取支付信息
    private void getPayOrderInfo(){
        // Uses the same stored period id as elsewhere, -1 when absent. The token is appended to
        // "", so a null token is sent as the text "null".
        int periodId = (int) UtilSps.get("periodId",-1);
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.application.token+"");
        map.put("periodId", periodId+"");
        BaseManager.getInstance().getWebData(AppData.getPeriodInfo, GetPayInfoBean.class, map, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                GetPayInfoBean bean = (GetPayInfoBean) result;
                // The video list and the header come from the same response; periodInfo is kept
                // here for the pay dialog.
                lsvAdapter.setList(bean.getVideos());
                periodInfo = bean.getPeriodInfo();
                setData(periodInfo);
            }
            @Override
            public void onFailure(BaseResult result) {
                // Failure only closes the loading dialog. Nothing is shown to the user and
                // periodInfo stays unset.
                removeLoadDialog();
            }
            @Override
            public void onNetError() {
                super.onNetError();
            }
        });
    }

    private void setData(GetPayInfoBean.PeriodInfoBean bean){
        message1.setText(bean.getName());
        message2.setText(bean.getStudyDate());
        message3.setText(bean.getStudyXueShi());
        message4.setText(bean.getSchool());
        message5.setText(bean.getPrice());
    }

    private void startWXPay(){
        int periodId = (int) UtilSps.get("periodId",-1);
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.application.token+"");
        map.put("periodId", periodId+"");
        // tradeType APP asks the server for app payment parameters, which startWeChatPay passes
        // on.
        map.put("tradeType","APP");
        BaseManager.getInstance().getWebData(AppData.getPayInfo, WxPayInfoBean.class, map, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                WxPayInfoBean bean = (WxPayInfoBean) result;
                startWeChatPay(bean);

            }
            @Override
            public void onFailure(BaseResult result) {
                removeLoadDialog();
            }
            @Override
            public void onNetError() {
                super.onNetError();
            }
        });
    }

    /**
     * Period details from the last successful load, null before that.
     */
    private GetPayInfoBean.PeriodInfoBean periodInfo;
    private void startWeChatPay(WxPayInfoBean bean){
        // The SDK object is created and registered with the same app id before the request is
        // sent.
        IWXAPI wXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wXapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = bean.getAppId();
        request.partnerId = bean.getMchId();
        request.prepayId = bean.getPrepayId();
        // packageValue is fixed at "Sign=WXPay", the value the WeChat SDK app-payment request
        // expects. The other fields, including the signature, come unchanged from the server.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // sendReq only hands the request to WeChat; this class does not handle the payment result.
        wXapi.sendReq(request);    }
}
