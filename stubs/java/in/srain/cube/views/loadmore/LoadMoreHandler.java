// Stand-in for cube-sdk load-more (in.srain.cube.views.loadmore), not served by any registry: only the members this app calls.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
