/*
 * Shows the student's completed class-hour records in a list. onCreate sets the title, creates the
 * controller, fires a student-progress query under a loading dialog and attaches an adapter over
 * classHourList. The reply arrives in getData, which either appends to that shared list or swaps
 * in an empty-state message. On failure, getDataFail shows a network-error view whose retry button
 * clears the list and repeats the query.
 */
package com.brasato.transportationclient.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.mine.adapter.SeeClassHourAdapter;
import com.brasato.transportationclient.mine.bean.StudentProgressEntity;
import com.brasato.transportationclient.mine.controller.MineController;

import java.util.ArrayList;
import java.util.List;

public class SeeClassHourActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tips_part)
    RelativeLayout mTipsPart;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter only shows new
     * entries after notifyDataSetChanged.
     */
    private List<StudentProgressEntity.SjsBean> classHourList = new ArrayList<>();
    private SeeClassHourAdapter seeClassHourAdapter;
    private MineController mMineController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_class_hour);
        ButterKnife.bind(this);
        // init must run before initData, because initData uses the controller created in init.
        init();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        seeClassHourAdapter = new SeeClassHourAdapter(this, classHourList);
        listview.setAdapter(seeClassHourAdapter);
    }

    private void initData() {
        showLoadDialog();
        mMineController.netWorkQueryStudentProgress();
    }

    private void init() {
        setTitle("查看学时", 0, 0, null);
        mMineController = new MineController(this);
    }

    @Override
    public void getData(BaseResult result) {
        super.getData(result);
        listview.setVisibility(View.VISIBLE);
        mTipsPart.setVisibility(View.GONE);

        // The cast assumes this query's result is a StudentProgressEntity. Any other result type
        // would throw a ClassCastException here.
        StudentProgressEntity studentProgressEntity = (StudentProgressEntity) result;

        if (studentProgressEntity.getSjs().isEmpty()) {
            listview.setVisibility(View.GONE);
            mTipsPart.setVisibility(View.VISIBLE);
            // Clearing the container first detaches any status view added on an earlier call,
            // since adding a view that still has a parent throws.
            mTipsPart.removeAllViews();
            TextView tv = (TextView) noContent.findViewById(R.id.content_tv);
            tv.setText("您没有已学习完的学时记录");
            mTipsPart.addView(noContent);
        } else {
            classHourList.addAll(studentProgressEntity.getSjs());
            seeClassHourAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFail() {
        super.getDataFail();
        listview.setVisibility(View.GONE);
        mTipsPart.setVisibility(View.VISIBLE);
        mTipsPart.removeAllViews();
        View loadingBtn = netError.findViewById(R.id.loading_btn);
        loadingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before re-querying keeps the retried result from being appended after
                // the old entries.
                classHourList.clear();
                mMineController.netWorkQueryStudentProgress();
            }
        });
        mTipsPart.addView(netError);
    }
}
