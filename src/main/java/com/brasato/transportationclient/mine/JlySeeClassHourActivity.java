/*
 * Shows completed class-hour records. It uses the same endpoint as the progress screen but reads
 * the title and the sjs list. A RelativeLayout tips area takes the list's place to show either a
 * "no content" view or a network-error view. The error view's reload button clears the list and
 * sends the request again.
 */
package com.brasato.transportationclient.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.mine.adapter.JlySeeClassHourAdapter;
import com.brasato.transportationclient.mine.bean.JlyStudentProgressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JlySeeClassHourActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tips_part)
    RelativeLayout mTipsPart;
    @BindView(R.id.listview)
    ListView mListview;

    /**
     * The adapter holds this same list object, so updates must be made in place.
     */
    private List<JlyStudentProgressEntity.SjsBean> classHourList = new ArrayList<>();
    private JlySeeClassHourAdapter mJlySeeClassHourAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_see_class_hour);
        ButterKnife.bind(this);
        init();
        initData();
        // The adapter is assigned only here, after the request is sent, while the success callback
        // relies on it.
        initAdapter();
    }

    private void init() {
        setTitle("查看学时", 0, 0, null);
    }

    private void initData() {
        BaseManager baseManager = BaseManager.getInstance();
        baseManager.getWebData("userApi/getStuJd.do", JlyStudentProgressEntity.class, new HashMap<>(), new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // Success first shows the list and hides the tips area. This undoes an error view
                // left by an earlier failed attempt, before the empty case below may switch back.
                mListview.setVisibility(View.VISIBLE);
                mTipsPart.setVisibility(View.GONE);
                JlyStudentProgressEntity entity = (JlyStudentProgressEntity) result;
                // The title is shown whether or not any records came back.
                mTvTitle.setText(entity.getTitle());
                if (entity.getSjs() != null && !entity.getSjs().isEmpty()) {
                    classHourList.addAll(entity.getSjs());
                    mJlySeeClassHourAdapter.notifyDataSetChanged();
                } else {
                    mListview.setVisibility(View.GONE);
                    mTipsPart.setVisibility(View.VISIBLE);
                    // removeAllViews drops whatever tip was shown before. Android views have one
                    // parent, and re-adding noContent or netError while still attached would
                    // throw.
                    mTipsPart.removeAllViews();
                    TextView contentTv = (TextView) noContent.findViewById(R.id.content_tv);
                    contentTv.setText("您没有已学习完的学时记录");
                    mTipsPart.addView(noContent);
                }
            }

            @Override
            public void onNetError() {
                super.onNetError();
                mListview.setVisibility(View.GONE);
                mTipsPart.setVisibility(View.VISIBLE);
                mTipsPart.removeAllViews();
                // The reload listener is set on each network error, replacing the previous one.
                View reloadBtn = netError.findViewById(R.id.loading_btn);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is cleared so a retried response is not appended to earlier
                        // records; the adapter is not notified until the next success.
                        classHourList.clear();
                        initData();
                    }
                });
                mTipsPart.addView(netError);
            }

            // Server failures get only the base listener's handling, and the list and tips
            // visibility stay as they were.
            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);
            }
        });
    }

    private void initAdapter() {
        mJlySeeClassHourAdapter = new JlySeeClassHourAdapter(this, classHourList);
        mListview.setAdapter(mJlySeeClassHourAdapter);
    }
}
