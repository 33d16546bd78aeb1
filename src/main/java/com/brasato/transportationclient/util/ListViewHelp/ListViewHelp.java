/*
 * Ties a list screen's pull-to-refresh frame, its load-more container, an empty-data notice and a
 * loading progress view to one page counter. The caller builds it with the views, calls initView
 * to route pull and load-more gestures to its MylistViewListener, then after each request calls
 * stopRefreshORloadMore and judgeLsvError on success or getDataFail on failure. The notice doubles
 * as a retry button through autoRefresh, which relies on the PtrHandler installed by initView.
 * This class only ever lowers curPage, on failure; raising it is left to the caller.
 */
package com.brasato.transportationclient.util.ListViewHelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brasato.transportationclient.util.UtilCommon;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ListViewHelp {
    ListView lsv;
    LoadMoreListViewContainer loadListLayout;
    LinearLayout LlNoDataNotice;
    PtrClassicFrameLayout ptrLayout;
    LinearLayout LlNoDataProgress;
    /**
     * Page number of the request in flight, starting from the value passed in.
     */
    int curPage;

    public ListViewHelp(ListView lsv, LoadMoreListViewContainer loadListLayout, LinearLayout LlNoDataNotice, PtrClassicFrameLayout ptrLayout, LinearLayout LlNoDataProgress,
                        int curPage) {
        super();
        this.lsv = lsv;
        this.loadListLayout = loadListLayout;
        this.LlNoDataNotice = LlNoDataNotice;
        this.ptrLayout = ptrLayout;
        this.LlNoDataProgress = LlNoDataProgress;
        this.curPage = curPage;
    }

    public void initView(MylistViewListener listener) {
        // Defaults to enabling both pull-to-refresh and load-more.
        initView(listener, true, true);
    }

    /**
     * 设置加载，刷新监听
     *
     * @param listener 监听
     * @param isRefresh 是否控制刷新
     * @param isLoadMore 是否允许加载更多
     */
    public void initView(final MylistViewListener listener, boolean isRefresh, boolean isLoadMore) {
        lsv.setVerticalScrollBarEnabled(false);
        if (isRefresh) {
            // Keys the header's last-update time to this helper instance.
            ptrLayout.setLastUpdateTimeRelateObject(this);
            // Keeps horizontal drags from starting a pull.
            ptrLayout.disableWhenHorizontalMove(true);
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // 以列表本身判断是否可下拉
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, lsv, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Hands the refresh to the caller, who must end it through
                    // stopRefreshORloadMore or getDataFail or the header stays in its refreshing
                    // state.
                    listener.onRefreshBegin(frame);
                }
            });
        }
        if (isLoadMore) {
            // 设置加载监听
            loadListLayout.useDefaultHeader();
            loadListLayout.setLoadMoreHandler(new LoadMoreHandler() {
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    // The caller loads the next page here and must end it the same way as a
                    // refresh.
                    listener.onLoadMore(loadMoreContainer);
                }
            });
        }
        // 初始化点击加载结果的监听
        LlNoDataNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilCommon.isFastDoubleClick()){ // 防止快速点击
                    return;
                }
                // Tapping the notice re-enters the normal refresh path instead of requesting data
                // directly.
                autoRefresh();
            }
        });
    }

    // 结束刷新和加载更多状态
    public void stopRefreshORloadMore() {
        ptrLayout.refreshComplete();
        // Reports a non-empty result with more pages still available, so load-more stays armed.
        loadListLayout.loadMoreFinish(false, true);
    }

    // 请求结束后调用，根据数据条数判断是否显示无数据提示
    public void judgeLsvError(int count) {
        // A count of 0 or below hides the whole list frame and shows the notice in its place.
        if (count > 0) {
            ptrLayout.setVisibility(View.VISIBLE);
            LlNoDataNotice.setVisibility(View.GONE);
        } else {
            ptrLayout.setVisibility(View.GONE);
            LlNoDataNotice.setVisibility(View.VISIBLE);
        }
    }

    // 执行自动更新处理
    public void autoRefresh() {
        // Swaps the notice for the progress view; in this class only getDataFail hides the
        // progress again.
        LlNoDataNotice.setVisibility(View.GONE);
        LlNoDataProgress.setVisibility(View.VISIBLE);
        ptrLayout.autoRefresh();
    }

    public void uploadFail() {
        // Rolls the page back so the next load-more asks for the same page again.
        curPage--;
    }

    // 数据刷新失败时调用,此方法中实现了curPage--处理
    public void getDataFail(int count) {
        LlNoDataProgress.setVisibility(View.GONE);
        ptrLayout.refreshComplete();
        loadListLayout.loadMoreFinish(false, true);
        judgeLsvError(count);
        // With curPage 3 a failure leaves 2; with curPage 1 it stays 1, so a failed first page
        // never drops the counter to 0.
        if (curPage > 1) {
            uploadFail();
        }
    }

    public interface MylistViewListener {
        void onLoadMore(LoadMoreContainer loadMoreContainer);
        void onRefreshBegin(PtrFrameLayout frame);
    }
}
