/*
 * Shows a pull-to-refresh list of chapters fetched from the server and opens the chapter practice
 * screen for the tapped row. onCreate binds views, sets the title, attaches the adapter to a list
 * it shares with the fetch callbacks, then starts the first fetch. A pull gesture repeats the same
 * fetch. Success, failure and network error each end the refresh indicator, and only success
 * replaces the list contents.
 */
package com.brasato.transportationclient.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.practice.adapter.JlyAllChaptersListAdapter;
import com.brasato.transportationclient.practice.bean.JlyAllChaptersEntity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JlyZhangJieActivity extends BaseActivity{

    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;

    @BindView(R.id.listview)
    ListView mListview;

    /**
     * The adapter is built over this exact instance, so updates must change it in place rather
     * than assign a new list.
     */
    private List<JlyAllChaptersEntity.ResultBean> jlyAllChaptersList = new ArrayList<>();
    private JlyAllChaptersListAdapter mJlyAllChaptersListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_zhang_jie);
        // Binding must come before initAdapter, which dereferences mListview and mPtrLayout.
        ButterKnife.bind(this);
        init();
        initAdapter();
        // Runs after initAdapter because the success callback notifies mJlyAllChaptersListAdapter,
        // which must already exist.
        initData();
    }

    private void init() {
        setTitle("章节练习", 0, 0, null);
    }

    private void initAdapter() {
        mJlyAllChaptersListAdapter = new JlyAllChaptersListAdapter(JlyZhangJieActivity.this,jlyAllChaptersList);
        mListview.setAdapter(mJlyAllChaptersListAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(jlyAllChaptersList != null){
                    Bundle bundle = new Bundle();
                    // The row position indexes straight into the backing list; the chapter's id
                    // travels to the next screen under the key "id".
                    bundle.putInt("id",jlyAllChaptersList.get(position).getId());
                    intentLeftToRight(JlyZhangJiePracticeActivity.class,bundle);
                }
            }
        });

        //设置下拉刷新
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling reruns the full fetch, so the list is rebuilt from the response rather
                // than appended to.
                initData();
            }
        });
    }

    private void initData() {
        BaseManager baseManager = new BaseManager();
        // No request parameters are sent for this endpoint.
        HashMap<String,String> maps = new HashMap<>();
        baseManager.getWebData(AppData.getAllChapters, JlyAllChaptersEntity.class, maps, new BaseResultListener(JlyZhangJieActivity.this){
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // Called in each of the three callbacks, including on the first load when no pull
                // is in progress, so the indicator stops whichever outcome arrives.
                mPtrLayout.refreshComplete();
                JlyAllChaptersEntity jlyAllChaptersEntity = (JlyAllChaptersEntity) baseResult;
                // Clear then addAll keeps the adapter's list reference while replacing every row;
                // for example, 5 old rows and 3 new ones leave exactly 3.
                jlyAllChaptersList.clear();
                jlyAllChaptersList.addAll(jlyAllChaptersEntity.getResult());
                mJlyAllChaptersListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseResult baseResult) {
                // On failure or network error the previous rows stay on screen; only the refresh
                // state is reset.
                super.onFailure(baseResult);
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                mPtrLayout.refreshComplete();
            }
        });
    }
}
