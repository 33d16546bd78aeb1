/*
 * Shows the list of study items for one course section and starts viewing each item. The intent
 * extras give the section id and the URL to fetch. Each onResume refetches that URL with the
 * stored period id, updates the progress header and swaps the new items into the adapter. Tapping
 * an unfinished item asks the server to start it through StudyController, then opens a file viewer
 * for type 3 items or a video player for any other type. The field bean carries the tapped item
 * across that round trip, so when the file viewer returns with request code 1111 the stop call
 * reports that same item.
 */
package com.brasato.transportationclient.learn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.NetworkManager.StopPlayVideoResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.learn.Contronller.StudyController;
import com.brasato.transportationclient.learn.adapter.StudyAliAdapter;
import com.brasato.transportationclient.learn.bean.PlayVideoBean;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewVideoListActivity extends BaseActivity {

    @BindView(R.id.tv_train_name)
    TextView titleTv;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.tv_change)
    TextView changeTv;
    @BindView(R.id.progressBarLarge)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView progressTv;
    @BindView(R.id.tv_complete_time)
    TextView completeTime;
    @BindView(R.id.tv_complete_time_2)
    TextView completeTime2;
    @BindView(R.id.study_listview)
    ListView lsv;

    /**
     * Item list behind the adapter. It is null until the first non-empty refresh replaces it, and
     * a refresh with no items keeps the previous list.
     */
    private List<GetContinueStudyByBigIdBean.ResultBean> list;


    private StudyController controller;
    private StudyAliAdapter<GetContinueStudyByBigIdBean.ResultBean> lsvAdapter;
    /**
     * Item last tapped. seeFile sets it and doSeeFileCompletion reads it later, so it must not
     * change while the file viewer is open.
     */
    private GetContinueStudyByBigIdBean.ResultBean bean;
    /**
     * Endpoint taken from the intent extra "url" and fetched on every refresh; it is also
     * forwarded to LeVideoActivity.
     */
    private String itemUrl;
    /**
     * Section id taken from the intent extra "id" and sent to the server as "bigId".
     */
    private int bigId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format and keep-screen-on flag are set before super.onCreate and
        // setContentView, so they apply from the first frame.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);
        ButterKnife.bind(this);
        setTitle(R.string.app_name);
        // The header stays hidden until initData decides, from the login type, whether to show it.
        topView.setVisibility(View.GONE);
        initView();
        // Only the adapter is set up here; data arrives in onResume, which runs after onCreate.
        getIntentData();


    }

    private void initView(){
        controller = new StudyController(this);

        // This is the same view as changeTv; tapping it closes this screen.
        findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnim();
            }
        });

    }

    private void getIntentData(){
        Bundle bundle = getIntent().getExtras();
        // Both extras are required. When the intent has no extras, getExtras returns null and this
        // line throws.
        bigId = bundle.getInt("id");
        itemUrl = bundle.getString("url");
        // The adapter is built with the current list, which is still null here; items arrive later
        // through refresh in getRefreshData.
        lsvAdapter = new StudyAliAdapter<>(this, list, new StudyAliAdapter.Callback() {
            @Override
            public void onItemClick(int position, ImageView v) {
                bean = list.get(position);
                // Process 1 marks a finished item, which only shows a toast and is not reopened.
                if(bean.getProcess() == 1){
                    showToast("已经完成观看");
                }else {
                    // Vtype 3 items are files opened in the file viewer; any other type is played
                    // as a video.
                    if (bean.getVtype() == 3) {
                        seeFile(position);
                    }else{
                        play(bean);
                    }
                }
            }
        });
        lsv.setAdapter(lsvAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings progress and item states up to date after the user
        // returns from a viewer or player.
        getRefreshData();
    }

    private void getRefreshData(){
        // The period id comes from shared preferences and is -1 when none is stored; both ids are
        // sent as strings.
        int periodId = (int) UtilSps.get("periodId",-1);
        Map<String, String> map = new HashMap<>();
        map.put("bigId", "" + bigId);
        map.put("periodId", "" + periodId);
        BaseManager.getInstance().getWebData(itemUrl, GetContinueStudyByBigIdBean.class, map, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                GetContinueStudyByBigIdBean bean = (GetContinueStudyByBigIdBean) result;
                // 初始化顶部信息
                initData(bean);
                // The header is updated even when the result has no items, but an empty result
                // leaves the adapter showing the old list.
                if (bean.getResult().size() > 0) {
                    list = bean.getResult();
                    lsvAdapter.refresh(list);
                }
            }
            @Override
            public void onFailure(BaseResult result) {
                // Failure does not call the super handler; it closes the loading dialog itself and
                // shows a network error toast.
                removeLoadDialog();
                UtilToast.t("网络服务异常");
            }
            @Override
            public void onNetError() {
                super.onNetError();
            }
        });
    }

    private void initData(GetContinueStudyByBigIdBean bean) {
        // Only login type 6 gets the progress header; every other type keeps it hidden.
        if (BaseApplication.getInstance().loginType == 6) {
            topView.setVisibility(View.VISIBLE);
            String periodName = bean.getPeriodName();
            int allTime = bean.getAllTime();
            int youTime = bean.getYouTime();
            // This is an integer percentage, truncated: youTime 1800 and allTime 3600 give 50, and
            // 1799 gives 49. allTime must be non-zero, since integer division by zero throws.
            int scale = youTime * 100 / allTime;
            progressBar.setProgress(scale);
            progressTv.setText(scale + "%");
            // Builds HTML that colors the two minute counts. Each count is divided by 60 and
            // truncated, so 1830 shows as 30.
            String str = "已完成:" + "<" + "font color='" + "#7cba59'" + ">"
                    + youTime / 60 + "</" + "font>" + "分钟,要求" + "<" + "font color='"
                    + "#7cba59'" + ">" + allTime / 60 + "</" + "font>" + "分钟";
            completeTime.setText(Html.fromHtml(str));
            completeTime2.setText(Tools.getTime(youTime));
            titleTv.setText(periodName);
        }else{
            topView.setVisibility(View.GONE);
        }
    }

    private void seeFile(int position) {
        // A position past the end of the current list returns without doing anything.
        if (position >= list.size()) {
            return;
        }
        bean = list.get(position);
        if (bean.getProcess() == 1) {
            // A finished file only gets a notice dialog, and its confirm action does nothing.
            UtilToast.d(this, bean.getSmallClassName() + "\n" +
                    "文件已经完成观看", false, new Runnable() {
                @Override
                public void run() {
                }
            });
        }else {
            // The server must accept the start call before the viewer opens; nothing opens unless
            // it succeeds.
            controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    super.onSuccess(result);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getSmallClassName());
                    PlayVideoBean playBean = (PlayVideoBean) result;
                    bundle.putString("content", playBean.getContent());
                    bundle.putInt("contentTime", playBean.getContentTime());
                    // Request code 1111 is matched in onActivityResult to report the file as
                    // finished.
                    intentResultLeftToRight(SeeFileActivity.class, 1111, bundle);
                }
            });
        }
    }
    /**
     * 播放视频
     */
    private void play(GetContinueStudyByBigIdBean.ResultBean bean) {
        // The parameter bean shadows the field, so the field keeps whatever item was last tapped.
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStartPlayVideo.do", new BaseResultListener(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getSmallClassName());
                PlayVideoBean playBean = (PlayVideoBean) result;
                bundle.putString("content", playBean.getContent());
                bundle.putInt("contentTime", playBean.getContentTime());
                // The player reads these extras by plain string keys, so renaming a key here means
                // renaming it where it is read too.
                bundle.putInt("chekType",playBean.getCheck());
                bundle.putInt("isZuoti",playBean.getIsZuoTi());
                bundle.putInt("studyEdMinute",playBean.getStudyEdMinute());
                bundle.putInt("videoId",bean.getId());
                bundle.putInt("vType",bean.getVtype());
                bundle.putString("aliUrl",bean.getAliUrl());
                bundle.putSerializable("bean",bean);
                // A non-empty aliUrl opens the Aliyun player and an empty one opens
                // LeVideoActivity. A null aliUrl is not equal to "", so it also takes the Aliyun
                // path.
                if (!"".equals(bean.getAliUrl())) {
                    intentLeftToRight(AliyunVideoActivity.class, bundle);
                } else {
                    Bundle leBundle = new Bundle();
                    leBundle.putSerializable("bean",bean);
                    // LeVideoActivity gets a smaller bundle: the item plus this screen's own id
                    // and url extras, without the start-response fields.
                    leBundle.putInt("id",getIntent().getExtras().getInt("id"));
                    leBundle.putString("url",getIntent().getExtras().getString("url"));
                    intentLeftToRight(LeVideoActivity.class,leBundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the request-1111 file viewer counts as finished; any other
        // return leaves the item unreported.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            doSeeFileCompletion();
        }
        // super is still called for every result, so the base class sees other request codes too.
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 文件观看完成
    private void doSeeFileCompletion() {
        showToast("观看结束");
        // Reports the stop for the field bean, which is the item opened in seeFile.
        controller.networkStartOrStopPlayVideo(bean, "userApi/getStopPlayVideo.do", new StopPlayVideoResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                PlayVideoBean bean = (PlayVideoBean) result;
                // When jieye is 2, the server's result text is shown; confirming it opens
                // ExaminationActivity and closes this screen. Any other value does nothing more.
                if (bean.getJieye() == 2) {
                    UtilToast.d(NewVideoListActivity.this, bean.getResult(), false, new Runnable() {
                        @Override
                        public void run() {
                            intentLeftToRight(ExaminationActivity.class);
                            finishAnim(mActivity);
                        }
                    });
                }
            }
        });
    }

}
