/*
 * Intro screen before a mock exam: it shows the exam category matching the stored login type and
 * opens the timed exam activity when the start button is pressed.
 */
package com.brasato.transportationclient.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;

/**
 * 描述: 模拟考试指导页面
 */
public class JlyMoniExaminationGuideActivity extends BaseActivity {
    @BindView(R.id.tv_moni_examination_type)
    TextView mTvMoniExaminationType;
    @BindView(R.id.btn_start_moni_examination)
    Button mBtnStartMoniExamination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_moni_examination_guide);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setTitle("模拟考试", 0, 0, null);
        // Login types 2, 4, 5 and 6 each set a category label; any other type leaves the text as
        // the layout set it.
        if (BaseApplication.application.loginType == 4) {
            mTvMoniExaminationType.setText("机动车驾驶教练员");
        } else if (BaseApplication.application.loginType == 5) {
            mTvMoniExaminationType.setText("驾驶人满分、审验教育");
        } else if (BaseApplication.application.loginType == 6) {
            mTvMoniExaminationType.setText("安全教育培训");
        } else if (BaseApplication.application.loginType == 2) {
            mTvMoniExaminationType.setText("道路危险品运输从业人员");
        }
    }

    @OnClick(R.id.btn_start_moni_examination)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_moni_examination:
                //开始模拟考试
                intentLeftToRight(JlyMoniExaminationActivity.class);
                break;
            default:
        }
    }
}
