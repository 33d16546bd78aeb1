/*
 * Shows the questions of one chapter as swipeable pages. The chapter id from the launching intent
 * is sent to the getTiMuByChaptersId endpoint, and the returned list backs a ViewPager whose pages
 * are JlyZhangJiePracticeFragment instances. currentTimuIndex follows the selected page and drives
 * the "n/total" label, the explanation toggle and the jump-grid popup. The forward and backward
 * guide popups are each shown at most once, and their shown state is kept through UtilSPutil. The
 * public methods showRightTimuOrWrongTimuNumber and AutoGotoNextTimu read the same shared list, so
 * they depend on the network callback having filled it.
 */
package com.brasato.transportationclient.practice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.practice.adapter.JlyZhangJiePracticeTimuIndexAdapter;
import com.brasato.transportationclient.practice.bean.ZhangJiePracticeEntity;
import com.brasato.transportationclient.practice.fragment.JlyZhangJiePracticeFragment;
import com.brasato.transportationclient.util.UtilSPutil;
import com.brasato.transportationclient.util.UtilToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JlyZhangJiePracticeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_jly_zhang_jie_practice_index)
    TextView mTvJlyZhangJiePracticeIndex;
    @BindView(R.id.ll_jly_zhang_jie_practice_index)
    LinearLayout mLlJlyZhangJiePracticeIndex;
    @BindView(R.id.tv_jly_zhang_jie_practice_see_explaination)
    TextView mTvJlyZhangJiePracticeSeeExplaination;
    @BindView(R.id.ll_jly_zhang_jie_practice_see_explaination)
    LinearLayout mLlJlyZhangJiePracticeSeeExplaination;
    @BindView(R.id.tv_jly_zhang_jie_practice_rignt_timu)
    TextView mTvJlyZhangJiePracticeRigntTimu;
    @BindView(R.id.ll_jly_zhang_jie_practice_rignt_timu)
    LinearLayout mLlJlyZhangJiePracticeRigntTimu;
    @BindView(R.id.tv_jly_zhang_jie_practice_wrong_timu)
    TextView mTvJlyZhangJiePracticeWrongTimu;
    @BindView(R.id.ll_jly_zhang_jie_practice_wrong_timu)
    LinearLayout mLlJlyZhangJiePracticeWrongTimu;
    /**
     * Chapter id read from the intent extras. It stays 0 when there are no extras, and it is sent
     * as the "id" request parameter.
     */
    private int id;
    /**
     * Question list from the server. It is null until the initData callback runs, and the pager
     * adapter, the grid popup and the counters all read this same list.
     */
    private List<ZhangJiePracticeEntity.ResultBean> zhangJiePracticeList;
    /**
     * Zero-based index of the page shown. It is kept in step by onPageSelected and by the jump
     * popup, and it is used to find the fragment to toggle and the question to check for
     * auto-advance.
     */
    private int currentTimuIndex = 0;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * In-memory copies of the stored once-only flags. They are loaded in init and set to true when
     * each guide is shown, so a guide is not shown twice in one session.
     */
    private boolean isAlreadyShowSeeNextTimuImgPopupWindow;
    private boolean isAlreadyShowSeeLastTimuImgPopupWindow;
    /**
     * Latest tallies written by showRightTimuOrWrongTimuNumber. Each call overwrites them with a
     * full recount rather than incrementing them.
     */
    private int rightTimuNumber = 0;
    private int wrongTimuNumber = 0;
    /**
     * Created while the activity is constructed on the main thread, so the delayed auto-advance
     * runnable posts back to that thread and can touch the ViewPager.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before init and the request run, and the id must
        // be read before initData puts it into the request map.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_zhang_jie_practice);
        ButterKnife.bind(this);
        getDataFromIntent();
        init();
        initData();
    }

    private void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
        }
    }

    private void init() {
        setTitle("章节练习",0,0,null);
        // Both flags default to false, so on a first run both guides are eligible to show.
        isAlreadyShowSeeNextTimuImgPopupWindow = UtilSPutil.getInstance().getBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", false);
        isAlreadyShowSeeLastTimuImgPopupWindow = UtilSPutil.getInstance().getBoolean("isAlreadyShowSeeLastTimuImgPopupWindow", false);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }
    private void initData() {
        BaseManager baseManager = new BaseManager();
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // Fetches the chapter's questions asynchronously. setInfo runs only from onSuccess, so
        // after a failed request the pager never gets an adapter.
        baseManager.getWebData(AppData.getTiMuByChaptersId, ZhangJiePracticeEntity.class, map, new BaseResultListener(JlyZhangJiePracticeActivity.this) {
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // The cast holds because ZhangJiePracticeEntity.class was passed as the response
                // type in the call above.
                zhangJiePracticeList = ((ZhangJiePracticeEntity) baseResult).getResult();
                setInfo();
            }
        });
    }

    /**
     * Runs once the list has arrived: it shows the forward guide if needed, sets the label, then
     * attaches the adapter and the page listener. For example, with 20 questions and index 0 the
     * label reads "1/20".
     */
    private void setInfo() {
        //下一题指引图未展示过时展示
        if (!isAlreadyShowSeeNextTimuImgPopupWindow) {
            showSeeNextTimuImgPopupWindow();
        }

        mTvJlyZhangJiePracticeIndex.setText((currentTimuIndex + 1) + "/" + zhangJiePracticeList.size());
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // The page listener is added only after the adapter, so the initial page 0 fires no
        // onPageSelected and the label has to be set by hand above.
        mViewpager.setAdapter(myFragmentPagerAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change passes through here, whether it comes from a swipe, the jump
                // popup or auto-advance. This is the single place that updates the index and the
                // label.
                currentTimuIndex = position;
                mTvJlyZhangJiePracticeIndex.setText((currentTimuIndex + 1) + "/" + zhangJiePracticeList.size());
                // The backward guide is tied to the page at index 5, the sixth question, and
                // appears only if it has not been shown before.
                if (position==5){
                    if (!isAlreadyShowSeeLastTimuImgPopupWindow){
                        showSeeLastTimuImgPopupWindow();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both clickable rows route here. Each case returns early while the list is null or empty,
     * meaning before data has loaded or when the chapter has no questions.
     */
    @OnClick({R.id.ll_jly_zhang_jie_practice_index, R.id.ll_jly_zhang_jie_practice_see_explaination})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_jly_zhang_jie_practice_index:
                if (zhangJiePracticeList == null || zhangJiePracticeList.size() == 0) {
                    return;
                }
                showChooseTimuPopupWindow();
                break;
            case R.id.ll_jly_zhang_jie_practice_see_explaination:
                //看题目的解析
                if (zhangJiePracticeList == null || zhangJiePracticeList.size() == 0) {
                    return;
                }
                if (myFragmentPagerAdapter != null) {

                    // Looks up the live fragment for the current page instead of creating one. The
                    // displayed page is instantiated, so it is present in the adapter's map.
                    JlyZhangJiePracticeFragment jlyZhangJiePracticeFragment = (JlyZhangJiePracticeFragment) myFragmentPagerAdapter.getRegisteredFragment(currentTimuIndex);
                    jlyZhangJiePracticeFragment.showTimuExplainationOrNot();
                }
                break;
        }
    }

    /**
     * 展示选择题目的pop弹窗
     */
    private void showChooseTimuPopupWindow() {
        // A fresh popup is built on each click. Because it is inflated with a null root, its size
        // comes only from the MATCH_PARENT by WRAP_CONTENT popup dimensions.
        View contentView = LayoutInflater.from(JlyZhangJiePracticeActivity.this).inflate(R.layout.popupwindow_show_jly_zhang_jie_practice_choose_timu, null);
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));//半透明背景
        popWindow.setOutsideTouchable(true);//这样设置后,点击窗口以外的地方让其消失
        popWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popWindow.setAnimationStyle(R.style.AnimationFade);
        RecyclerView recyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // Six question numbers per row. For example, 20 questions fill three full rows and two
        // cells of a fourth.
        recyclerview.setLayoutManager(new GridLayoutManager(JlyZhangJiePracticeActivity.this, 6));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        JlyZhangJiePracticeTimuIndexAdapter jlyZhangJiePracticeTimuIndexAdapter = new JlyZhangJiePracticeTimuIndexAdapter(zhangJiePracticeList);
        recyclerview.setAdapter(jlyZhangJiePracticeTimuIndexAdapter);
        jlyZhangJiePracticeTimuIndexAdapter.setOnItemClickLitener(new JlyZhangJiePracticeTimuIndexAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing the question already shown just closes the popup. Any other choice
                // moves the pager, and onPageSelected then refreshes the label.
                if (position == currentTimuIndex) {
                    //点击的是当前的item
                    popWindow.dismiss();
                } else {
                    currentTimuIndex = position;
                    mViewpager.setCurrentItem(currentTimuIndex);
                    popWindow.dismiss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Dismissal by item click, outside touch or the back key restores the full window opacity
        // that is lowered to 0.5 below.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 1.0f);
            }
        });
        popWindow.showAtLocation(mLlJlyZhangJiePracticeIndex, Gravity.BOTTOM, 0, 0);
        // Dims the activity window after the popup is shown; the dismiss listener undoes this.
        setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 0.5f);

    }

    /**
     * 展示做题的正确数和错题数
     */
    public void showRightTimuOrWrongTimuNumber() {
        // Recounts from scratch. An empty chosen answer counts as unanswered and is skipped, a
        // match with the correct answer counts as right, and anything else counts as wrong. For
        // example, 10 questions with 3 matching, 1 differing and 6 empty give right 3 and wrong 1.
        int rightNumber = 0;
        int wrongNumber = 0;
        for (ZhangJiePracticeEntity.ResultBean resultBean : zhangJiePracticeList) {
            if (resultBean.getChooseAnswer().equals("")) {

            } else if (resultBean.getChooseAnswer().equals(resultBean.getAnswer())) {
                rightNumber++;
            } else {
                wrongNumber++;
            }
        }
        rightTimuNumber = rightNumber;
        wrongTimuNumber = wrongNumber;
        mTvJlyZhangJiePracticeRigntTimu.setText(rightTimuNumber + "");
        mTvJlyZhangJiePracticeWrongTimu.setText(wrongTimuNumber + "");
    }

    /**
     * Shared by all three popups. Any alpha other than exactly 1.0f adds the dim-behind flag, and
     * only 1.0f clears it, so callers must pass 1.0f to undo the dimming.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams windowlayoutParams = activity.getWindow().getAttributes();
        windowlayoutParams.alpha = alpha;
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(windowlayoutParams);
    }

    /**
     * FragmentPagerAdapter reuses fragments already held by the FragmentManager and calls getItem
     * only for new ones. The registry is therefore filled from instantiateItem, which sees both
     * cases.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps a page index to its fragment, holding only the pages the ViewPager currently keeps
         * alive.
         */
        private SparseArray<JlyZhangJiePracticeFragment> registeredFragments = new SparseArray<>();


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index and its question object; the question is handed over by
            // passing it as a Serializable.
            JlyZhangJiePracticeFragment fragment = new JlyZhangJiePracticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("timu", zhangJiePracticeList.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the list size. The adapter is created only after the list has
            // been set.
            return zhangJiePracticeList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            JlyZhangJiePracticeFragment fragment = (JlyZhangJiePracticeFragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before the superclass detaches the fragment, so a lookup for a
            // page that has left the pager returns null rather than a stale fragment.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for any page that is not currently instantiated.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    /**
     * 自动到下一题
     */
    public void AutoGotoNextTimu() {
        // Does nothing until questions exist. On the last question, a dialog is shown whatever was
        // answered.
        if (zhangJiePracticeList == null || zhangJiePracticeList.size() == 0) {
            return;
        }
        //当前题目不是最后一道题目
        if (currentTimuIndex < zhangJiePracticeList.size() - 1) {
            // Advances only when the chosen answer equals the correct one; a wrong answer leaves
            // the user on the question.
            if (zhangJiePracticeList.get(currentTimuIndex).getChooseAnswer().equals(zhangJiePracticeList.get(currentTimuIndex).getAnswer())) {
                // After a 500 ms delay the pager moves on. The target index is read when the
                // runnable runs, so a page change during the delay shifts the target as well.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewpager.setCurrentItem(currentTimuIndex + 1);
                    }
                },500);

            }
        } else if (currentTimuIndex == zhangJiePracticeList.size() - 1) {
            //是最后一道题目
            UtilToast.showDialog(JlyZhangJiePracticeActivity.this, "已经是最后一题!", true, null);
            return;
        }

    }

    /**
     * 展示下一题的指引图
     */
    private void showSeeNextTimuImgPopupWindow() {
        // Inflated with no root, so its size comes from the WRAP_CONTENT popup dimensions.
        View seeNextTimuImgContentView = LayoutInflater.from(JlyZhangJiePracticeActivity.this).inflate(R.layout.popupwindow_see_next_timu_img, null);
        final PopupWindow seeNextTimuImgPopWindow = new PopupWindow(seeNextTimuImgContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        seeNextTimuImgPopWindow.setBackgroundDrawable(new ColorDrawable(0));//设置背景为透明。
        seeNextTimuImgPopWindow.setOutsideTouchable(true);//这样设置后,点击窗口以外的地方让其消失
        seeNextTimuImgPopWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // Tapping the guide image itself closes it too, in addition to outside touches.
        seeNextTimuImgContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeNextTimuImgPopWindow.dismiss();
            }
        });
        seeNextTimuImgPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 1.0f);
            }
        });
        // Anchored at the end edge, and then the window is dimmed. The flag is stored and mirrored
        // in memory straight away, so the guide counts as shown even if the user leaves without
        // dismissing it.
        seeNextTimuImgPopWindow.showAtLocation(mLlJlyZhangJiePracticeIndex, Gravity.END, 0, 0);
        setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 0.5f);
        UtilSPutil.getInstance().setBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", true);
        isAlreadyShowSeeNextTimuImgPopupWindow = true;
    }

    /**
     * 展示上一题的指引图
     */
    private void showSeeLastTimuImgPopupWindow() {
        // Mirrors the forward guide: the same dismissal and dimming, but anchored at the start
        // edge and with its own stored flag.
        View seeLastTimuImgContentView = LayoutInflater.from(JlyZhangJiePracticeActivity.this).inflate(R.layout.popupwindow_see_last_timu_img, null);
        final PopupWindow seeLastTimuImgPopWindow = new PopupWindow(seeLastTimuImgContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        seeLastTimuImgPopWindow.setBackgroundDrawable(new ColorDrawable(0));//设置背景为透明。
        seeLastTimuImgPopWindow.setOutsideTouchable(true);//这样设置后,点击窗口以外的地方让其消失
        seeLastTimuImgPopWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        seeLastTimuImgContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeLastTimuImgPopWindow.dismiss();
            }
        });
        seeLastTimuImgPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 1.0f);
            }
        });
        seeLastTimuImgPopWindow.showAtLocation(mLlJlyZhangJiePracticeIndex, Gravity.START, 0, 0);
        setBackgroundAlpha(JlyZhangJiePracticeActivity.this, 0.5f);
        UtilSPutil.getInstance().setBoolean("isAlreadyShowSeeLastTimuImgPopupWindow", true);
        isAlreadyShowSeeLastTimuImgPopupWindow = true;
    }
}
