// Stand-in for cube-sdk load-more (in.srain.cube.views.loadmore), not served by any registry: only the members this app calls.
package in.srain.cube.views.loadmore;

public interface LoadMoreContainer {
    /** Ends the current load: emptyResult says the page was empty, hasMore whether another page may follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
