/*
 * Runs a timed mock exam: it loads a paper of questions from the server, shows one question per
 * ViewPager page, and counts down 45 minutes in the title bar. The download's success callback
 * calls setInfo, which starts the timer and builds the pager, so every other action guards against
 * the question list not being loaded yet. Question fragments hold the chosen answers on the shared
 * TiMusBean objects and call back into this activity to update right and wrong counts or advance
 * the page. Handing in joins the answers into one string and posts it; the server's reply is
 * shown, and then the activity finishes.
 */
package com.brasato.transportationclient.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseOkResult;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.bean.ShiJuanBean;
import com.brasato.transportationclient.practice.adapter.JlyMoniExaminationTimuIndexAdapter;
import com.brasato.transportationclient.practice.fragment.JlyMoniExaminationFragment;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 模拟考试页面
 */
public class JlyMoniExaminationActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_jly_moni_examination_index)
    TextView mTvJlyMoniExaminationIndex;
    @BindView(R.id.ll_jly_moni_examination_index)
    LinearLayout mLlJlyMoniExaminationIndex;
    @BindView(R.id.tv_jly_moni_examination_see_explaination)
    TextView mTvJlyMoniExaminationSeeExplaination;
    @BindView(R.id.ll_jly_moni_examination_see_explaination)
    LinearLayout mLlJlyMoniExaminationSeeExplaination;
    @BindView(R.id.tv_jly_moni_examination_rignt_timu)
    TextView mTvJlyMoniExaminationRigntTimu;
    @BindView(R.id.ll_jly_moni_examination_rignt_timu)
    LinearLayout mLlJlyMoniExaminationRigntTimu;
    @BindView(R.id.tv_jly_moni_examination_wrong_timu)
    TextView mTvJlyMoniExaminationWrongTimu;
    @BindView(R.id.ll_jly_moni_examination_wrong_timu)
    LinearLayout mLlJlyMoniExaminationWrongTimu;
    @BindView(R.id.title_rl_return)
    RelativeLayout mTitleRlReturn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_rl_next)
    LinearLayout mTitleRlNext;

    /**
     * Null until the paper request succeeds; the same bean objects are handed to the page
     * fragments and the answer-card adapter, so answers chosen there are seen here.
     */
    private List<ShiJuanBean.ResultBean.TiMusBean> moniExaminationList;
    /**
     * Zero-based page index, kept in step with the pager by onPageSelected and by the answer-card
     * popup.
     */
    private int currentTimuIndex = 0;
    private TimeCount time;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private int rightTimuNumber = 0;
    private int wrongTimuNumber = 0;
    private ShiJuanBean shiJuanBean;
    /**
     * Set when the timer starts in setInfo; submission subtracts it from endTime to get the time
     * spent.
     */
    private long startTime;
    private long endTime;
    /**
     * Posts the delayed page change in AutoGotoNextTimu; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_moni_examination);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        mTitleRlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTitleTv.setText("模拟考试");
        mTitleRlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handInExaminationPaper(false);
            }
        });
    }

    //初始化数据
    private void initData() {
        BaseManager baseManager = new BaseManager();
        Map<String, String> params = new HashMap<>();
        params.put("isMoNi", "moni");
        // The stored period id defaults to -1 when none is saved; submission sends it the same
        // way.
        params.put("periodId", "" + ((int) UtilSps.get("periodId", -1)));
        baseManager.getWebData(AppData.getShiJuan, ShiJuanBean.class, params, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                shiJuanBean = (ShiJuanBean) result;
                //获取试卷的试题列表
                moniExaminationList = shiJuanBean.getResult().getTiMus();
                // The timer and pager are built only here, after the paper arrives, because both
                // need the question list.
                setInfo();
            }
        });
    }

    //更新页面
    private void setInfo() {
        //获取当前系统时间
        startTime = System.currentTimeMillis();
        //45分钟考试时间
        time = new TimeCount(2700000, 1000);
        time.start();
        // Shows a one-based position, e.g. "1/50" for the first of fifty questions.
        mTvJlyMoniExaminationIndex.setText((currentTimuIndex + 1) + "/" + moniExaminationList.size());

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(myFragmentPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTimuIndex = position;
                mTvJlyMoniExaminationIndex.setText((currentTimuIndex + 1) + "/" + moniExaminationList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //布置倒计时
    class TimeCount extends CountDownTimer {
        /**
         * The remaining milliseconds are formatted as if they were a time after the epoch; with
         * GMT set, no local offset is added, so 61000 ms shows as "01:01".
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTitleTv.setText("倒计时  " + sdf.format(new Date(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            //倒计时结束时，温馨提示
            UtilToast.d(JlyMoniExaminationActivity.this, "您的考试时间已到，必须交卷", false, new Runnable() {
                @Override
                public void run() {
                    handInExaminationPaper(true);
                }
            });
        }
    }


    //点击交卷，如果还有试题没有完成，则提示完成后再交卷
    private void handInExaminationPaper(boolean onlyDisMeiss) {
        // Returns quietly if the paper has not loaded or has no questions, so an early tap on the
        // submit button does nothing.
        if (shiJuanBean == null) return;
        if (shiJuanBean.getResult() == null) return;
        if (moniExaminationList == null) return;
        if (moniExaminationList.size() == 0) return;

        // A tap on the title button (false) submits only when every question is answered; the
        // timer's end (true) submits whatever has been answered.
        if (!onlyDisMeiss) {
            if (!isFinishshiJuan()) {
                UtilToast.d(this, "您还有未完成的试题, 请完成后再交卷", true, null);
            } else {
                requestHandInExaminationPaper();
            }
        } else {
            requestHandInExaminationPaper();
        }
    }


    //0是完成，-1是未完成
    private boolean isFinishshiJuan() {
        // Stops at the first question whose chosen answer is empty, so the result is true only
        // when all are answered.
        int result = 0;
        for (int i = 0; i < moniExaminationList.size(); i++) {
            if (moniExaminationList.get(i).getChooseAnswer().equals("")) {
                result = -1;
                break;
            }
        }
        if (result == 0) {
            return true;
        } else {
            return false;
        }
    }

    //请求交卷
    private void requestHandInExaminationPaper() {
        // Time spent is measured from the timer start to this moment, not from when the activity
        // was created.
        endTime = System.currentTimeMillis();
        String daAn = "";
        // Unanswered questions are left out; for answered ids 3 and 7 with answers "A" and "BC",
        // the string builds as "3_A,7_BC," and becomes "3_A,7_BC" once the trailing comma is
        // trimmed.
        for (int i = 0; i < moniExaminationList.size(); i++) {
            if (!moniExaminationList.get(i).getChooseAnswer().equals("")) {
                daAn = daAn + moniExaminationList.get(i).getId() + "_" + moniExaminationList.get(i).getChooseAnswer() + ",";
            }
        }
        if (!daAn.equals("")) {
            //去掉daAn的最后一个逗号
            daAn = daAn.substring(0, daAn.length() - 1);
        }
        BaseManager baseManager = new BaseManager();
        Map<String, String> params = new HashMap<>();
        params.put("shiJuanId", "" + shiJuanBean.getResult().getIds());
        // GMT keeps the elapsed-time format free of the local offset, so 125000 ms is sent as
        // "02分钟05秒".
        SimpleDateFormat sf = new SimpleDateFormat("mm分钟ss秒");
        sf.setTimeZone(TimeZone.getTimeZone("GMT"));
        params.put("yongShi", sf.format(new Date(endTime - startTime)));
        params.put("daAns", daAn);
        params.put("isMoNi", "moni");
        params.put("periodId", "" + ((int) UtilSps.get("periodId", -1)));
        baseManager.getWebData(AppData.checkDaAn, BaseOkResult.class, params, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                BaseOkResult okResult = (BaseOkResult) result;
                // The activity closes only after the server's result text has been shown; on
                // failure it stays open.
                UtilToast.d(JlyMoniExaminationActivity.this, okResult.getResult(), false, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);

            }
        });
    }


    //自定义的viewpager的adapter
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Keeps the fragments that are alive, keyed by page position, so the explanation button
         * can reach the page on screen.
         */
        private SparseArray<JlyMoniExaminationFragment> registeredFragments = new SparseArray<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its position and its own question bean as arguments.
            JlyMoniExaminationFragment fragment = new JlyMoniExaminationFragment();
            //给fragment传试题
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("timu", moniExaminationList.get(position));
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return moniExaminationList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The entry is recorded here, not in getItem, because the base adapter can return a
            // fragment that already exists without calling getItem.
            JlyMoniExaminationFragment fragment = (JlyMoniExaminationFragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is dropped when the pager releases the page, so lookups for pages far
            // off-screen return null.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    //题目指引（答题卡）、查看解析按钮的点击事件
    @OnClick({R.id.ll_jly_moni_examination_index, R.id.ll_jly_moni_examination_see_explaination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jly_moni_examination_index:
                //小题目指引、答题卡
                if (moniExaminationList == null) return;
                if (moniExaminationList.size() == 0) return;
                showChooseTimuPopupWindow();
                break;
            case R.id.ll_jly_moni_examination_see_explaination:
                //查看解析
                if (moniExaminationList == null) return;
                if (moniExaminationList.size() == 0) return;
                if (myFragmentPagerAdapter == null) return;
                // Asks the fragment for the current page to show or hide its explanation.
                JlyMoniExaminationFragment fragment = (JlyMoniExaminationFragment) myFragmentPagerAdapter.getRegisteredFragment(currentTimuIndex);
                fragment.showTimuExplainationOrNot();
                break;
            default:
        }
    }

    //显示选择题目的popupwindow
    private void showChooseTimuPopupWindow() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_jly_moni_examination_choose_timu, null);
        // The final true makes the popup focusable; with outside touch also enabled, a tap outside
        // the popup dismisses it.
        final PopupWindow popWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(R.style.AnimationFade);

        RecyclerView rvChooseTimuNumber = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // The answer card shows six question numbers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rvChooseTimuNumber.setLayoutManager(gridLayoutManager);
        rvChooseTimuNumber.setItemAnimator(new DefaultItemAnimator());
        JlyMoniExaminationTimuIndexAdapter jlyMoniExaminationTimuIndexAdapter = new JlyMoniExaminationTimuIndexAdapter(moniExaminationList);
        rvChooseTimuNumber.setAdapter(jlyMoniExaminationTimuIndexAdapter);

        jlyMoniExaminationTimuIndexAdapter.setOnItemClickLitener(new JlyMoniExaminationTimuIndexAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a different question moves the pager; the popup closes either way.
                if (position != currentTimuIndex) {
                    currentTimuIndex = position;
                    mViewpager.setCurrentItem(currentTimuIndex);
                }
                popWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //设置popupwindow的dismiss事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置backgruondAlpha为1f，完全显示
                setBackgroundAlpha(JlyMoniExaminationActivity.this, 1f);
            }
        });

        // The popup sits at the bottom of the window; the window is dimmed to half alpha while it
        // shows, and the dismiss listener restores full alpha.
        popWindow.showAtLocation(mLlJlyMoniExaminationIndex, Gravity.BOTTOM, 0, 0);
        //设置backgruondAlpha为0.5f，遮罩层效果
        setBackgroundAlpha(JlyMoniExaminationActivity.this, 0.5f);

    }


    //获取对和错的数量
    public void showRightTimuOrWrongTimuNumber() {
        // Both counts are rebuilt over the whole list on every call, skipping unanswered
        // questions; with chosen answers "A", "B" and empty against correct answers "A" and "C",
        // right is 1 and wrong is 1.
        int rightTimuSize = 0;
        int wrongTimuSize = 0;
        for (ShiJuanBean.ResultBean.TiMusBean timuBean : moniExaminationList) {
            if (!timuBean.getChooseAnswer().equals("")) {
                if (timuBean.getChooseAnswer().equals(timuBean.getAnswer())) {
                    rightTimuSize++;
                } else {
                    wrongTimuSize++;
                }
            }
        }

        rightTimuNumber = rightTimuSize;
        wrongTimuNumber = wrongTimuSize;
        mTvJlyMoniExaminationRigntTimu.setText("" + rightTimuNumber);
        mTvJlyMoniExaminationWrongTimu.setText("" + wrongTimuNumber);
    }

    /**
     * An alpha of exactly 1 clears the dim-behind flag, and any other value sets it; the new
     * attributes take effect only through setAttributes.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    //自动跳转到下一个题目(如果不是最后一道题)
    public void AutoGotoNextTimu() {
        if (shiJuanBean == null) return;
        if (shiJuanBean.getResult() == null) return;
        if (moniExaminationList == null) return;
        if (moniExaminationList.size() == 0) return;

        // On the last question, nothing moves and a toast suggests handing in instead.
        if (currentTimuIndex < moniExaminationList.size() - 1) {
            // The page after the answered one is taken now, so a swipe within the 500 ms does not
            // move one further.
            final int next = currentTimuIndex + 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewpager.setCurrentItem(next);
                }
            }, 500);
        } else if (currentTimuIndex == moniExaminationList.size() - 1) {
            UtilToast.d(this, "已经是最后一题，您可以选择交卷!", true, null);
        }
    }

    //当点击了返回按钮的操作
    @Override
    public void onBackPressed() {
        //退出之前，弹出对话框，是否放弃考试?
        AlertDialog.Builder builder = new AlertDialog.Builder(JlyMoniExaminationActivity.this);
        builder.setTitle("温馨提示!");
        builder.setMessage("确定放弃本次模拟考试吗?");
        builder.setNegativeButton("继续考试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishAnimLeftToRight();
            }
        }).create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that onFinish cannot fire and submit after the activity is
        // gone.
        if (time != null) time.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存页面状态
    }
}
