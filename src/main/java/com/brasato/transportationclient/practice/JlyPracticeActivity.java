/*
 * Shows a menu screen whose three rows each open another practice activity through the
 * BaseActivity helper intentLeftToRight. The screen title comes from the launching intent when it
 * has extras, and otherwise from the default held in title. onCreate binds the views before the
 * intent is read and init sets the title.
 */
package com.brasato.transportationclient.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;

public class JlyPracticeActivity extends BaseActivity {

    private String title = "在线练习";
    @BindView(R.id.ll_shunxu_practice)
    LinearLayout mLlShunxuPractice;
    @BindView(R.id.ll_zhangjie_practice)
    LinearLayout mLlZhangjiePractice;
    @BindView(R.id.ll_moni_examination)
    LinearLayout mLlMoniExamination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jly_practice);
        ButterKnife.bind(this);
        getDataFromIntent();
        init();

    }

    private void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist, this value replaces the default even if it is null because the
            // "title" key is missing.
            title = bundle.getString("title");
        }
    }

    private void init() {
        // Runs after getDataFromIntent, so the title from the intent, if any, is the one shown.
        setTitle(title, 0, 0, null);
    }

    @OnClick({R.id.ll_shunxu_practice, R.id.ll_zhangjie_practice, R.id.ll_moni_examination})
    public void onViewClicked(View view) {
        // The binding registers only these three ids, so every click matches one of the cases
        // below.
        switch (view.getId()) {
            case R.id.ll_shunxu_practice:
                intentLeftToRight(JlyShunXuPracticeActivity.class);
                break;
            case R.id.ll_zhangjie_practice:
                intentLeftToRight(JlyZhangJieActivity.class);
                break;
            case R.id.ll_moni_examination:
                intentLeftToRight(JlyMoniExaminationGuideActivity.class);
                break;
        }
    }

}
