/*
 * Shows six practice cards and reacts to taps on them. onCreate inflates the layout, then
 * ButterKnife binds the cards and routes each tap to onViewClicked. The freight and taxi cards
 * only show a toast. The other four cards first compare the login type stored on the shared
 * BaseApplication instance with the one each card requires. On a mismatch a dialog appears and
 * nothing opens; on a match JlyPracticeActivity opens with a "title" string in a Bundle.
 */
package com.brasato.transportationclient.practice;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.util.UtilToast;

/**
 * 1.在线练习
 */
public class OnlinePracticeActivity extends BaseActivity {
    /**
     * The six card fields are filled by OnlinePracticeActivity_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
    @BindView(R.id.cardview_freight_transportation)
    CardView mCardviewFreightTransportation;
    @BindView(R.id.cardview_dangerous_cargo_transportation)
    CardView mCardviewDangerousCargoTransportation;
    @BindView(R.id.cardview_taxi_transportation)
    CardView mCardviewTaxiTransportation;
    @BindView(R.id.cardview_coach_practice)
    CardView mCardviewCoachPractice;
    @BindView(R.id.cardview_check_out_practice)
    CardView mCardviewCheckOutPractice;
    @BindView(R.id.cardview_work_safety_training)
    CardView mCardviewWorkSafetyTraining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_practice);

        // This must come after setContentView, because the binding looks up each card in the
        // inflated layout, and a card that is not found makes binding throw.
        ButterKnife.bind(this);

        init();
    }

    private void init()
    {
        //设置标题
        setTitle("在线练习",0,0,null);
    }

    @OnClick({R.id.cardview_freight_transportation, R.id.cardview_dangerous_cargo_transportation, R.id.cardview_taxi_transportation, R.id.cardview_coach_practice, R.id.cardview_check_out_practice, R.id.cardview_work_safety_training})
    public void onViewClicked(View view) {
        // The four gated cases need these login types: dangerous cargo 2, coach 4, check-out 5,
        // safety training 6. For example, a user logged in with type 4 who taps the
        // dangerous-cargo card sees the dialog, and the early return skips the Bundle and
        // navigation.
        switch (view.getId()) {
            case R.id.cardview_freight_transportation://货物运输
                UtilToast.showToast("暂未开放");
                break;
            case R.id.cardview_dangerous_cargo_transportation://危险品运输
                //道路危险品运输从业人员
                if(BaseApplication.application.loginType != 2)
                {
                    UtilToast.showDialog(this,"您现在不是道路危险品运输从业人员，请重新登录相应账号",true,null);
                    return;
                }

                // All four gated branches open the same JlyPracticeActivity; only the "title"
                // extra put into the Bundle differs between them.
                Bundle dangerousCargoBundle=new Bundle();
                dangerousCargoBundle.putString("title","道路危险品运输从业人员在线练习");
                intentLeftToRight(JlyPracticeActivity.class,dangerousCargoBundle);
                break;
            case R.id.cardview_taxi_transportation://出租车
                UtilToast.showToast("暂未开放");
                break;
            case R.id.cardview_coach_practice://教练
                //机动车驾驶教练员
                if(BaseApplication.application.loginType != 4)
                {
                    UtilToast.showDialog(this,"您现在不是机动车驾驶教练员，请重新登录相应账号",true,null);
                    return;
                }

                Bundle coachBundle=new Bundle();
                coachBundle.putString("title","教练员在线练习");
                intentLeftToRight(JlyPracticeActivity.class,coachBundle);
                break;
            case R.id.cardview_check_out_practice:
                //驾驶人满分、审验教育
                if(BaseApplication.application.loginType != 5)
                {
                    UtilToast.showDialog(this,"您现在不是驾驶人满分、审验教育，请重新登录相应账号",true,null);
                    return;
                }

                Bundle checkOutBundle=new Bundle();
                checkOutBundle.putString("title","驾驶人满分、审验教育在线练习");
                intentLeftToRight(JlyPracticeActivity.class,checkOutBundle);
                break;
            case R.id.cardview_work_safety_training://安全生产
                //安全教育培训
                if(BaseApplication.application.loginType != 6)
                {
                    UtilToast.showDialog(this,"您现在不是安全教育培训，请重新登录相应账号",true,null);
                    return;
                }

                Bundle safetyTrainingBundle=new Bundle();
                safetyTrainingBundle.putString("title","安全教育培训在线练习");
                intentLeftToRight(JlyPracticeActivity.class,safetyTrainingBundle);
                break;
        }
    }
}
