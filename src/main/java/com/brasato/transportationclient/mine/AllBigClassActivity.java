/*
 * Shows the course units fetched from the server and starts study for the chosen unit, or for the
 * whole course through the commit button. network() runs on every onResume and on pull-to-refresh,
 * and uploadOrRefresh fills lsvList from its result. A continue-study request then does one of two
 * things on success. If checkUpdate flagged a new version earlier, it starts the update download.
 * Otherwise it opens NewVideoListActivity with the result. Error codes route the user to the exam
 * screen, photo upload, a payment screen or the in-app chain getPayOrderInfo → showPayDialog →
 * startWXPay → startWeChatPay. When not on WiFi, intNotice asks for confirmation before any
 * continue-study request.
 */
package com.brasato.transportationclient.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNoDialogIIResultListener;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.ExaminationActivity;
import com.brasato.transportationclient.learn.GetContinueStudyByBigIdBean;
import com.brasato.transportationclient.learn.NewVideoListActivity;
import com.brasato.transportationclient.learn.PayInfoActivity;
import com.brasato.transportationclient.learn.PayInfoDialog;
import com.brasato.transportationclient.learn.bean.GetPayInfoBean;
import com.brasato.transportationclient.learn.bean.WxPayInfoBean;
import com.brasato.transportationclient.login.PostPhotoActivity;
import com.brasato.transportationclient.mine.adapter.AllBigClassAdapter;
import com.brasato.transportationclient.mine.bean.AllBigClassBean;
import com.brasato.transportationclient.news.view.BaseDialog;
import com.brasato.transportationclient.setting.bean.IsUpdateBean;
import com.brasato.transportationclient.setting.controller.SettingContronller;
import com.brasato.transportationclient.util.ListViewHelp.ListViewHelp;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilNetStatus;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBigClassActivity extends BaseActivity {
    private AllBigClassAdapter lsvAdapter;
    private List<AllBigClassBean.ResultBean> lsvList;
    /**
     * Page counter that autoRefresh resets to 1 and load-more increments; uploadOrRefresh clears
     * lsvList only when it is 1, so other values append to the list.
     */
    private int curPage = 1;
    @BindView(R.id.lsv)
    ListView lsv;
    @BindView(R.id.load_list_layout)
    LoadMoreListViewContainer loadListLayout;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.no_data_notice)
    LinearLayout LlNoDataNotice;
    @BindView(R.id.btn_commit)
    Button commitBt;
    @BindView(R.id.no_data_progress)
    LinearLayout LlNoDataProgress;
    /**
     * Set to true only by the checkUpdate callback and never reset here. A unit picked before that
     * response arrives goes straight to the video list.
     */
    private boolean isNeedUpdate = false;
    private IsUpdateBean isUpdateBean;

    /**
     * Static so the pay dialog can be reached as AllBigClassActivity.payInfoDialog;
     * getPayOrderInfo replaces it with a new instance on each call.
     */
    public static PayInfoDialog payInfoDialog;
    /**
     * Filled from the study-info response; showPayDialog does nothing while it is null.
     */
    private GetPayInfoBean.StudyInfoBean periodInfo;
    private ListViewHelp listViewHelp;
    /**
     * Request code passed to needPermission; it comes back through onRequestPermissionsResult.
     */
    private final int WRITE_EXTERNAL_STORAGE_CODE = 3;

    ///************************************  request Permission *********************************************
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result back to PermissionUtil, which matched the request through
        // WRITE_EXTERNAL_STORAGE_CODE.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /****************************** Life Cycle ********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_big_class);
        ButterKnife.bind(this);
        setTitle(R.string.app_name);

        // For loginType 6 the whole-course button is hidden, so study can only start from a list
        // item.
        if (BaseApplication.application.loginType == 6) {
            commitBt.setVisibility(View.GONE);
        } else {
            commitBt.setVisibility(View.VISIBLE);
        }


        // Builds lsvList and listViewHelp before onResume calls network(); the failure path there
        // reads lsvList.size() and would fail on a null list.
        intListView();

        // Asynchronous; isNeedUpdate stays false until the response arrives.
        checkUpdate();

        PermissionUtil.needPermission(mActivity, WRITE_EXTERNAL_STORAGE_CODE, "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the front, so progress changes made
        // on the study screens show up.
        network();
    }


    /**
     * Fetches version info without a blocking dialog and stores the download URL in AppData.apkURL
     * for other screens. The update flag is raised only when isUpdate parses to exactly 1.
     */
    private void checkUpdate() {
        new SettingContronller(this).netWorkIsUpdate(new BaseNoDialogIIResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                isUpdateBean = (IsUpdateBean) result;
                AppData.apkURL = isUpdateBean.getResult().getUrl();
                if (1 == Integer.valueOf(isUpdateBean.getResult().getIsUpdate())) {
                    isNeedUpdate = true;
                }
            }
        });
    }


    /**
     * Receives the bundle built in networkContinueStudy. When an update is pending it starts a
     * download-only mission with the custom dialog, forces a fresh download and never opens the
     * video list, so the bundle is unused on that path.
     */
    private void updateBiz(Bundle bundle) {
        if (isNeedUpdate) {
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData(isUpdateBean.getResult().getUrl()));
            builder.setCustomVersionDialogListener(createCustomDialogTwo());
            builder.setForceRedownload(true);
            builder.executeMission(this);
        } else {
            intentLeftToRight(NewVideoListActivity.class, bundle);
        }
    }

    /**
     * The dialog shows the version content text in a custom layout and closes when touched
     * outside.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }


    /**
     * UIData内容是ui需要展示的数据
     */
    private UIData crateUIData(String url) {
        UIData uiData = UIData.create();
        uiData.setTitle("交通安全新版本");
        uiData.setDownloadUrl(url);
        return uiData;
    }

    /******************************Network************************************/
    public void networkContinueStudy(int id, String url) {
        int periodId = (int) UtilSps.get("periodId", -1);
        Map<String, String> map = new HashMap<String, String>();
        map.put("bigId", id + "");
        map.put("periodId", periodId + "");
        // Saved before the request, so the unit id and endpoint are stored even if the request
        // later fails.
        UtilSps.put("bigClassId", id);
        UtilSps.put("bigClassUrl", url);

        BaseManager.getInstance().getWebData(url,
                GetContinueStudyByBigIdBean.class,
                map, new BaseResultListener(this) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        Bundle bundle = new Bundle();
                        GetContinueStudyByBigIdBean bean = (GetContinueStudyByBigIdBean) result;
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("id", id);
                        bundle.putString("url", url);
                        // A non-empty result means there is still something to watch. An empty one
                        // means this part is complete, and the message for id 0 differs from the
                        // message for a single unit.
                        if (bean.getResult().size() > 0) {
                            updateBiz(bundle);
                        } else {
                            if (id == 0) {
                                UtilToast.d(mActivity, "  恭喜  您已学满学时,请回原报名点打印结业证明,即可完成网络继续教育,相关换审证请咨询报名点人员.\n注:铜陵地区从业人员直接到政务大厅打印结业证明.", true, null);
                            } else {
                                UtilToast.d(mActivity, "  本单元已观看完成,请选择其他单元", true, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        // Does not call super; it only removes the loading dialog before routing
                        // on the error code.
                        removeLoadDialog();
                        if (result != null) {
                            GetContinueStudyByBigIdBean bean = (GetContinueStudyByBigIdBean) result;

                            // For error "2", this branch together with the next four covers every
                            // loginType. Any "2" therefore shows the server message with a
                            // callback that opens ExaminationActivity.
                            if (bean.getError().equals("2") && BaseApplication.application.loginType != 4 && BaseApplication.application.loginType != 5 && BaseApplication.application.loginType != 6 && BaseApplication.application.loginType != 2) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(ExaminationActivity.class);
                                    }
                                });

                            } else if (bean.getError().equals("2") && BaseApplication.application.loginType == 4) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(ExaminationActivity.class);
                                    }
                                });
                            } else if (bean.getError().equals("2") && BaseApplication.application.loginType == 5) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(ExaminationActivity.class);
                                    }
                                });
                            } else if (bean.getError().equals("2") && BaseApplication.application.loginType == 6) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(ExaminationActivity.class);
                                    }
                                });

                            } else if (bean.getError().equals("2") && BaseApplication.application.loginType == 2) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(ExaminationActivity.class);
                                    }
                                });

                            } else if (bean.getError().equals("3") && BaseApplication.application.loginType == 4) {
                                // Error "3" for loginTypes 2, 4, 5 and 6 shows the message with no
                                // callback; for other types "3" falls through to the final else.
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), true, null);
                            } else if (bean.getError().equals("3") && BaseApplication.application.loginType == 5) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), true, null);
                            } else if (bean.getError().equals("3") && BaseApplication.application.loginType == 6) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), true, null);
                            } else if (bean.getError().equals("3") && BaseApplication.application.loginType == 2) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), true, null);

                            } else if (bean.getError().equals("5") && BaseApplication.application.loginType == 6) {
                                // Only for loginType 6. The activity finishes after opening photo
                                // upload, so going back does not return to this list.
                                intentLeftToRight(PostPhotoActivity.class);
                                AllBigClassActivity.this.finish();
                            } else if (bean.getError().equals("9") && BaseApplication.application.loginType == 6) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        intentLeftToRight(PayInfoActivity.class);
                                    }
                                });
                            } else if (bean.getError().equals("9") && BaseApplication.application.loginType == 1 || bean.getError().equals("9") && BaseApplication.application.loginType == 2) {
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult(), false, new Runnable() {
                                    @Override
                                    public void run() {
                                        getPayOrderInfo();
                                    }
                                });
                            } else {
                                // Fallback shows the server's message text, or the raw error code
                                // when there is no text.
                                UtilToast.d(AllBigClassActivity.this, bean.getErrorResult() != null ? bean.getErrorResult() : bean.getError(), true, null);
                            }

                        } else {
                            // A null result means there is no response body to route on, so only a
                            // generic service-error toast is shown.
                            UtilToast.t("网络服务异常");
                        }
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                    }
                });
    }

    //    支付订单
    private void getPayOrderInfo() {
        // Created before the request so that showPayDialog can display it once periodInfo arrives.
        payInfoDialog = new PayInfoDialog(this, R.style.CustomDialogII);
        int periodId = (int) UtilSps.get("periodId", -1);
        Map<String, String> map = new HashMap<>();
        map.put("token", "" + BaseApplication.application.token);
        map.put("periodId", "" + periodId);

        // Asks for the period's study and payment details with the login token. Success stores
        // periodInfo and shows the dialog; failure only removes the loading dialog.
        BaseManager.getInstance().getWebData(AppData.getStudyInfo, GetPayInfoBean.class, map, new BaseResultListener(AllBigClassActivity.this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                GetPayInfoBean bean = (GetPayInfoBean) result;
                periodInfo = bean.getStudyInfo();
                showPayDialog();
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

    private void showPayDialog() {
        // Choosing pay in the dialog moves to startWXPay; cancel does nothing here.
        if (periodInfo != null) {
            AllBigClassActivity.payInfoDialog.show();
            AllBigClassActivity.payInfoDialog.setData(periodInfo);
            AllBigClassActivity.payInfoDialog.setOnDialogListener(new PayInfoDialog.DialogClickListener() {
                @Override
                public void onPay() {
                    startWXPay();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    //    下一步为微信支付
    private void startWXPay() {
        // Requests the server-side prepay parameters for an in-app payment (tradeType APP) for the
        // stored period.
        int periodId = (int) UtilSps.get("periodId", -1);
        String tradeType = "APP";
        Map<String, String> map = new HashMap<>();
        map.put("token", "" + BaseApplication.application.token);
        map.put("periodId", "" + periodId);
        map.put("tradeType", tradeType);
        BaseManager.getInstance().getWebData(AppData.getPayInfo, WxPayInfoBean.class, map, new BaseResultListener(AllBigClassActivity.this) {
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
     * Copies the server's prepay fields into a PayReq and sends it to the WeChat app. The app is
     * registered before sendReq, and "Sign=WXPay" is the fixed package value the WeChat SDK uses
     * for app payments.
     */
    private void startWeChatPay(WxPayInfoBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getMchId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }


    /**
     * Kept so a notice already open is dismissed before a new one is built, which avoids stacked
     * dialogs.
     */
    private Dialog dialog;

    /**
     * Non-cancelable confirmation shown off WiFi. OK dismisses it and then runs
     * networkContinueStudy with the same id and url; cancel only dismisses.
     */
    private void intNotice(final int id, final String url) {
        if (dialog != null) {
            dialog.dismiss();
        }
        View noticeView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_item_custom, null);
        dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialogII).create();
        // The custom view is set on the window after show(), because setting it there replaces the
        // AlertDialog's own layout, which is installed when the dialog is shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(noticeView);
        dialog.setCancelable(false);

        TextView tvTitle = (TextView) noticeView.findViewById(R.id.update_ad_tv_title);   //标题
        tvTitle.setText("提示");
        TextView tvMessage = (TextView) noticeView.findViewById(R.id.update_ad_tv_content);   //内容
        tvMessage.setText("检测到您的网络并非在WiFi状态,\n是否继续");
        View btnOk = noticeView.findViewById(R.id.update_ad_btn_ok);
        View btnCancel = noticeView.findViewById(R.id.update_ad_btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                networkContinueStudy(id, url);

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /******************************Network************************************/
    public void network() {
        // The all-units request sends no parameters; the page counter is not included.
        Map<String, String> map = new HashMap<String, String>();

        BaseManager.getInstance().getWebMain("userApi/getAllBigClass.do",
                AllBigClassBean.class,
                map, new BaseNoDialogIIResultListener(this) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        uploadOrRefresh((AllBigClassBean) result);
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        super.onFailure(result);
                        // Passes the current item count so the helper can choose between the
                        // no-data notice and keeping the existing rows.
                        listViewHelp.getDataFail(lsvList.size());
                    }
                });
    }

    /******************************Initialization*****************************/
    private void intListView() {
        // curPage is an int and is copied here, so later changes to the field are not seen by
        // listViewHelp.
        listViewHelp = new ListViewHelp(lsv, loadListLayout, LlNoDataNotice, ptrLayout,LlNoDataProgress, curPage);

        lsvList = new ArrayList<>();
        lsvAdapter = new AllBigClassAdapter<>(this, lsvList);
        lsv.setAdapter(lsvAdapter);

        listViewHelp.initView(new ListViewHelp.MylistViewListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                autoRefresh();
            }

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more moves to the next page; pull-to-refresh resets to page 1 through
                // autoRefresh.
                curPage++;
                network();
            }
        }, true, false);

        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("itemclick --- ", pos + "");
                AllBigClassBean.ResultBean bean = lsvList.get(pos);
                String mes;
                // For loginType 6, the item's periodId is stored before the process check, so it
                // is saved even when that unit is already finished.
                if (BaseApplication.getInstance().loginType == 6) {
                    UtilSps.put("periodId", bean.getPeriodId());

                    mes = "请选择其他培训计划进行学习";
                } else {
                    mes = "该单元已结束\n请选择其他单元";
                }

                // process 1 blocks the unit and shows only the message; any other value goes on to
                // the continue-study request.
                if (bean.getProcess() == 1) {
                    UtilToast.d(mActivity, mes, false, null);
                } else {
                    // On WiFi the request goes out directly; otherwise intNotice asks first and
                    // sends the same id and endpoint.
                    if (UtilNetStatus.isWifiConnection()) {
                        networkContinueStudy(bean.getId(), "userApi/getContinueStudyByBigId.do");
                    } else {
                        intNotice(bean.getId(), "userApi/getContinueStudyByBigId.do");
                    }
                }
            }
        });
    }


    private void autoRefresh() {
        curPage = 1;
        network();
    }

    /**************************** dealWidth **************************************/
    private void uploadOrRefresh(AllBigClassBean bean) {
        boolean hasList = bean.getResult().size() > 0;
        UtilLog.i("uploadOrRefresh-hasList", hasList);
        UtilLog.i("uploadOrRefresh-hasList", bean.getResult().size());
        LlNoDataProgress.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
        loadListLayout.loadMoreFinish(true, hasList);
        if (hasList) {
            if (curPage == 1) {
                lsvList.clear();
            }
            lsvAdapter.addAll(bean.getResult());
            lsvAdapter.notifyDataSetChanged();
        } else {
            if (curPage == 1) {
                lsvList.clear();
                lsvAdapter.notifyDataSetChanged();
            } else {
                listViewHelp.uploadFail();
            }
        }
        listViewHelp.judgeLsvError(lsvList.size());
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (!UtilNetStatus.isWifiConnection()) {
                    intNotice(0, "userApi/getContinueStudy.do");
                } else {
                    networkContinueStudy(0, "userApi/getContinueStudy.do");
                }
                break;
        }
    }
}
