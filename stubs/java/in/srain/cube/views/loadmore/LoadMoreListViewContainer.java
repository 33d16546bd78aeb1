// Stand-in for cube-sdk load-more (in.srain.cube.views.loadmore), not served by any registry: only the members this app calls.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds a ListView (its first child) and calls the LoadMoreHandler when the list is scrolled to its end
 * while more may follow; loadMoreFinish ends that load.
 */
public class LoadMoreListViewContainer extends FrameLayout implements LoadMoreContainer, AbsListView.OnScrollListener {
    private ListView listView;
    private TextView footer;
    private LoadMoreHandler loadMoreHandler;
    private boolean loading;
    private boolean emptyResult;
    private boolean hasMore;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(this);
    }

    /** Adds a footer line to the list that shows the load-more state. */
    public void useDefaultHeader() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        listView.addFooterView(footer, null, false);
        showState();
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        showState();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
        if (loadMoreHandler != null && hasMore && !loading && hasRows && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            showState();
            loadMoreHandler.onLoadMore(this);
        }
    }

    private void showState() {
        if (footer == null) return;
        footer.setText(loading ? "加载中..." : hasMore ? "上拉加载更多" : emptyResult ? "暂无数据" : "没有更多了");
    }
}
