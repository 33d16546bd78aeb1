/*
 * Shows a list of progress entries fetched from the server. onCreate binds the views, sends a
 * request to userApi/getStuJd.do with no parameters and then builds an adapter over
 * processBeanList. The response's process entries are appended to that same list, and the adapter
 * is notified to redraw.
 */
package com.brasato.transportationclient.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.mine.adapter.JlyProgressQueryAdapter;
import com.brasato.transportationclient.mine.bean.JlyStudentProgressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JlyProgressQueryActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView mListview;

    /**
     * The adapter holds this same list object, so it must be changed in place rather than
     * replaced.
     */
    private List<JlyStudentProgressEntity.ProcessBean> processBeanList = new ArrayList<>();
    private JlyProgressQueryAdapter mJlyProgressQueryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_progress_query);
        ButterKnife.bind(this);
        init();
        // The success callback uses mJlyProgressQueryAdapter, which is assigned only in
        // initAdapter below. Results therefore depend on the response arriving after onCreate
        // returns.
        initData();
        initAdapter();
    }

    private void init() {
        setTitle("进度查询", 0, 0, null);
    }

    private void initData() {
        // Unlike the password screen, this uses the shared instance returned by
        // BaseManager.getInstance.
        BaseManager baseManager = BaseManager.getInstance();
        baseManager.getWebData("userApi/getStuJd.do", JlyStudentProgressEntity.class, new HashMap<>(), new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                JlyStudentProgressEntity entity = (JlyStudentProgressEntity) result;
                // A null or empty process list leaves the screen empty, with no message shown.
                if (entity.getProcess() != null && !entity.getProcess().isEmpty()) {
                    processBeanList.addAll(entity.getProcess());
                    mJlyProgressQueryAdapter.notifyDataSetChanged();
                }
            }

            // Both overrides only call super, so errors get the base listener's handling and the
            // list stays as it was.
            @Override
            public void onNetError() {
                super.onNetError();
            }

            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);
            }
        });
    }

    private void initAdapter() {
        mJlyProgressQueryAdapter = new JlyProgressQueryAdapter(this, processBeanList);
        mListview.setAdapter(mJlyProgressQueryAdapter);
    }
}
