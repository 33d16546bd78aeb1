/*
 * Runs a paged practice screen. initData requests a list of ShunXuPracticeEntity.ResultBean items,
 * and only on success does setInfo build a ViewPager whose adapter creates one
 * JlyShunXuPracticeFragment per item. currentTimuIndex is shared by the page listener, the index
 * popup, the explanation toggle and AutoGotoNextTimu; it tracks the page on screen and drives the
 * "n/total" label. showRightTimuOrWrongTimuNumber and AutoGotoNextTimu read the answers stored on
 * the list items. Two guide popups are gated by booleans kept in UtilSPutil, so each shows only
 * until its flag is stored.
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
import com.brasato.transportationclient.practice.adapter.JlyShunXuPracticeTimuIndexAdapter;
import com.brasato.transportationclient.practice.bean.ShunXuPracticeEntity;
import com.brasato.transportationclient.practice.fragment.JlyShunXuPracticeFragment;
import com.brasato.transportationclient.util.UtilSPutil;
import com.brasato.transportationclient.util.UtilToast;

import java.util.HashMap;
import java.util.List;

public class JlyShunXuPracticeActivity extends BaseActivity {

    @BindView(R.id.tv_jly_shun_xu_practice_index)
    TextView mTvJlyShunXuPracticeIndex;
    @BindView(R.id.ll_jly_shun_xu_practice_index)
    LinearLayout mLlJlyShunXuPracticeIndex;
    @BindView(R.id.ll_jly_shun_xu_practice_wrong_timu)
    LinearLayout mLlJlyShunXuPracticeWrongTimu;
    @BindView(R.id.tv_jly_shun_xu_practice_wrong_timu)
    TextView mTvJlyShunXuPracticeWrongTimu;
    @BindView(R.id.ll_jly_shun_xu_practice_rignt_timu)
    LinearLayout mLlJlyShunXuPracticeRigntTimu;
    @BindView(R.id.tv_jly_shun_xu_practice_rignt_timu)
    TextView mTvJlyShunXuPracticeRigntTimu;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_jly_shun_xu_practice_see_explaination)
    LinearLayout mLlJlyShunXuPracticeSeeExplaination;
    @BindView(R.id.tv_jly_shun_xu_practice_see_explaination)
    TextView mTvJlyShunXuPracticeSeeExplaination;

    /**
     * Null until setInfo runs; onViewClicked checks it before asking for a fragment.
     */
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Zero-based index of the page on screen, and the label shows it plus one. It is updated by
     * onPageSelected and by the index popup.
     */
    private int currentTimuIndex = 0;
    /**
     * Null until the request succeeds. Both click cases check for null or empty before using it,
     * and setInfo and the adapter run only after it is assigned.
     */
    private List<ShunXuPracticeEntity.ResultBean> shunXuPracticeList; //顺序练习数据源
    /**
     * Both counts are recomputed from the whole list by showRightTimuOrWrongTimuNumber and are not
     * changed anywhere else.
     */
    private int rightTimuNumber = 0; //正确题目数量
    private int wrongTimuNumber = 0; //错误题目数量
    private boolean isAlreadyShowSeeNextTimuImgPopupWindow; //是否经显示过“更多试题可以右滑动”dialog
    private boolean isAlreadyShowSeeLastTimuImgPopupWindow; //是否经显示过获取到最后一道题目了dialog
    /**
     * Created with the activity on the main thread, so runnables posted to it can move the pager.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_shun_xu_practice);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        setTitle("顺序练习", 0, 0, null);
        // Both keys default to false, so each guide appears until its show method writes true
        // under the same key.
        isAlreadyShowSeeNextTimuImgPopupWindow = UtilSPutil.getInstance().getBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", false);//默认否
        isAlreadyShowSeeLastTimuImgPopupWindow = UtilSPutil.getInstance().getBoolean("isAlreadyShowSeeLastTimuImgPopupWindow", false);//默认否
    }

    /**
     * 请求数据
     */
    private void initData(){
        // The map is empty, so the request carries no parameters. Only onSuccess assigns the list
        // and calls setInfo, so until then the list stays null and no adapter exists.
        BaseManager baseManager = new BaseManager();
        HashMap<String, String> map = new HashMap<>();
        baseManager.getWebData(AppData.shunXuPractice, ShunXuPracticeEntity.class, map, new BaseResultListener(this){
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                shunXuPracticeList = ((ShunXuPracticeEntity) result).getResult();
                setInfo();
            }
        });
    }

    /**
     * 请求数据成功以后设置数据信息
     */
    private void setInfo() {

        if (!isAlreadyShowSeeNextTimuImgPopupWindow) { //未显示过”右滑引导图“的时候才需要显示，否则直接略过
            showSeeNextTimuImgPopupWindow();
        }

        //第几题/共几题
        mTvJlyShunXuPracticeIndex.setText((currentTimuIndex + 1) + "/" + shunXuPracticeList.size());

        // The adapter is built only here, after the list exists, because getCount and getItem read
        // it directly. For example, a list of 20 items gives 20 pages, and the label starts at
        // 1/20.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(myFragmentPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem calls arrive here, so currentTimuIndex and the
                // label stay in step with the pager.
                currentTimuIndex = position;

                //第几题/共几题
                mTvJlyShunXuPracticeIndex.setText((currentTimuIndex + 1) + "/" + shunXuPracticeList.size());

                // Shows the guide when the last question is selected, and only while its flag is
                // unset.
                if (position == shunXuPracticeList.size() - 1 && !isAlreadyShowSeeLastTimuImgPopupWindow) {
                    showSeeLastTimuImgPopupWindow();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R.id.ll_jly_shun_xu_practice_index, R.id.ll_jly_shun_xu_practice_see_explaination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jly_shun_xu_practice_index:
                if (shunXuPracticeList == null || shunXuPracticeList.size() == 0) {
                    return;//数据为空，不作任何操作
                }
                //展开序号选择布局
                showChooseTimuPopupWindow();
                break;
            // Toggles the explanation on the fragment of the page on screen, looked up by
            // currentTimuIndex in the adapter's registry of instantiated pages.
            case R.id.ll_jly_shun_xu_practice_see_explaination:
                if (shunXuPracticeList == null || shunXuPracticeList.size() == 0) {
                    return;//数据为空，不作任何操作
                }
                //查看题目解析（显示/隐藏）
                if(null != myFragmentPagerAdapter){
                    ((JlyShunXuPracticeFragment)myFragmentPagerAdapter.getRegisteredFragment(currentTimuIndex)).showTimuExplainationOrNot();
                }
                break;
        }
    }

    /**
     * 序号选择布局：显示一个题号集合的recycleview
     */
    private void showChooseTimuPopupWindow() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_jly_shun_xu_practice_choose_timu, null);
        // The final true makes the popup focusable, so back presses and outside touches close it,
        // and onDismiss then restores the window alpha.
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(R.style.AnimationFade);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerview);
        // Six columns: with 20 items the grid has four rows, and the last row holds two entries.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        JlyShunXuPracticeTimuIndexAdapter jlyShunXuPracticeTimuIndexAdapter = new JlyShunXuPracticeTimuIndexAdapter(shunXuPracticeList);
        recyclerView.setAdapter(jlyShunXuPracticeTimuIndexAdapter);

        jlyShunXuPracticeTimuIndexAdapter.setOnItemClickLitener(new JlyShunXuPracticeTimuIndexAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing the page already shown only closes the popup. Otherwise setCurrentItem
                // triggers onPageSelected, which refreshes the label and may show the last-item
                // guide.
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

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each popup restores full opacity on dismiss, whichever way it was closed.
                setBackgroundAlpha(JlyShunXuPracticeActivity.this, 1.0f);
            }
        });
        //设置显示位置
        popWindow.showAtLocation(mLlJlyShunXuPracticeIndex, Gravity.BOTTOM, 0, 0);
        //设置屏幕背景半透明
        setBackgroundAlpha(JlyShunXuPracticeActivity.this, 0.50f);

    }

    /**
     * 显示正确题目和错误题目的数量
     */
    public void showRightTimuOrWrongTimuNumber() {
        // Counts from zero over the whole list on each call rather than adjusting the totals, so a
        // changed answer moves between the counts.
        int rightTimuTemp = 0;
        int wrongTimuTemp = 0;
        // Items whose chosen answer is empty are unanswered and counted in neither total. Every
        // chosen answer must be non-null. For example, chosen A with key A, chosen C with key B,
        // and one empty item give 1 right and 1 wrong.
        for (ShunXuPracticeEntity.ResultBean item : shunXuPracticeList) {
            if (!item.getChooseAnswer().equals("")) {
                if (item.getChooseAnswer().equals(item.getAnswer())) {
                    rightTimuTemp++;
                } else {
                    wrongTimuTemp++;
                }
            }
        }
        rightTimuNumber = rightTimuTemp;
        wrongTimuNumber = wrongTimuTemp;
        // Concatenating with "" makes a String, so the CharSequence overload of setText is called
        // rather than the one taking a resource id.
        mTvJlyShunXuPracticeRigntTimu.setText("" + rightTimuNumber);
        mTvJlyShunXuPracticeWrongTimu.setText("" + wrongTimuNumber);
    }

    /**
     * 设置屏幕背景透明度
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        // Changes the alpha of the activity's own window and adds FLAG_DIM_BEHIND when below 1.
        // Callers pass 0.5f when a popup opens and 1.0f from each dismiss listener, so the exact
        // comparison with 1 matches the restore case.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to lp take effect only once they are handed back through setAttributes.
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * fragment 回调，用于选项正确情况下要实现的自动滑动功能
     */
    public void AutoGotoNextTimu() {

        // Does nothing while the list is null or empty. On any index but the last, it advances
        // only when the chosen answer equals the answer. On the last index it shows the dialog
        // whatever the answer. For example, with 10 items and a right answer at index 3, index 4
        // is shown 500 ms later; at index 9 the dialog appears.
        if(null != shunXuPracticeList && shunXuPracticeList.size() != 0){
            if (currentTimuIndex < shunXuPracticeList.size() - 1) {
                if (shunXuPracticeList.get(currentTimuIndex).getChooseAnswer().equals(shunXuPracticeList.get(currentTimuIndex).getAnswer())) {
                    // The page after the answered one is taken when the answer is checked, so a
                    // swipe within the 500 ms does not move one further.
                    final int next = currentTimuIndex + 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This setCurrentItem also fires onPageSelected, which updates
                            // currentTimuIndex and the label.
                            mViewpager.setCurrentItem(next);
                        }
                    }, 500);
                }
            } else if (currentTimuIndex == shunXuPracticeList.size() - 1) {
                UtilToast.showDialog(this, "已经是最后一题!", true, null);
            }

        }

    }

    /**
     * 显示"更多试题可以右滑"的弹出窗，点击后消失
     */
    private void showSeeNextTimuImgPopupWindow() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_see_next_timu_img, null);
        // Both sizes are wrap-content and the background is fully transparent, so only the guide
        // image covers the dimmed screen.
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        // A tap on the image closes the popup; touches outside close it because it is focusable
        // and outside-touchable.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(JlyShunXuPracticeActivity.this, 1.0f);
            }
        });
        //设置显示位置
        popWindow.showAtLocation(mLlJlyShunXuPracticeIndex, Gravity.END, 0, 0);
        //设置屏幕背景半透明
        setBackgroundAlpha(JlyShunXuPracticeActivity.this, 0.50f);

        //修改本地信息
        UtilSPutil.getInstance().setBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", true);
        // The stored and in-memory flags are set when the popup opens, not on dismiss, so leaving
        // the screen before tapping still counts it as shown.
        isAlreadyShowSeeNextTimuImgPopupWindow = true;

    }

    /**
     * 显示"这已经是最后一道题"的弹出窗，点击后消失
     */
    private void showSeeLastTimuImgPopupWindow() {

        // Same pattern as the next-item guide but anchored at START. It is reached only from
        // onPageSelected on the final page while its flag is false.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_see_last_timu_img, null);
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(JlyShunXuPracticeActivity.this, 1.0f);
            }
        });
        //设置显示位置
        popWindow.showAtLocation(mLlJlyShunXuPracticeIndex, Gravity.START, 0, 0);
        //设置屏幕背景半透明
        setBackgroundAlpha(JlyShunXuPracticeActivity.this, 0.50f);

        //修改本地信息
        UtilSPutil.getInstance().setBoolean("isAlreadyShowSeeLastTimuImgPopupWindow", true);
        // Prevents a second display when the user returns to the final page in this session.
        isAlreadyShowSeeLastTimuImgPopupWindow = true;

    }

    /**
     * 重写此方法，不保存Activity状态信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 用SparseArray保存已创建的fragment引用，便于按位置获取当前fragment
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps each position to its attached fragment. It is filled in instantiateItem and emptied
         * in destroyItem, so it holds only pages the pager keeps, and other positions return null.
         */
        private SparseArray<JlyShunXuPracticeFragment> registeredFragments = new SparseArray<JlyShunXuPracticeFragment>();

        public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is built with its position and list item as arguments under the keys
            // "position" and "timu".
            JlyShunXuPracticeFragment jlyShunXuPracticeFragment = new JlyShunXuPracticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("timu", shunXuPracticeList.get(position));
            jlyShunXuPracticeFragment.setArguments(bundle);
            return jlyShunXuPracticeFragment;
        }

        @Override
        public int getCount() {
            return shunXuPracticeList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the manager already holds instead of calling getItem, so
            // registering here also covers reused fragments.
            JlyShunXuPracticeFragment fragment = (JlyShunXuPracticeFragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before super detaches the fragment, so lookups stop returning a
            // page on its way out.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for any position that is not currently instantiated.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

}
