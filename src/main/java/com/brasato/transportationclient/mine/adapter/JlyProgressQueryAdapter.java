/*
 * Shows one row per process step, with an icon and background chosen from the step's numeric state
 * and two texts taken from the step. Rows are recycled through a ViewHolder kept in the view's
 * tag, so views are looked up once per inflated row. The list is held by reference and must be
 * non-null, since getCount calls size on it directly.
 */
package com.brasato.transportationclient.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.mine.bean.JlyStudentProgressEntity;

import java.util.List;

public class JlyProgressQueryAdapter extends BaseAdapter {
    private Context context;
    private List<JlyStudentProgressEntity.ProcessBean> processBeanList;

    public JlyProgressQueryAdapter(Context context, List<JlyStudentProgressEntity.ProcessBean> processBeanList) {
        this.context = context;
        this.processBeanList = processBeanList;
    }

    @Override
    public int getCount() {
        return processBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return processBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lsv_adapter_jly_progress_query, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // state: 1 completed, 0 in progress, -1 not started
        JlyStudentProgressEntity.ProcessBean processBean = processBeanList.get(i);
        // States 1, 0 and -1 each set both icon and background; any other value sets neither, so a
        // recycled row keeps the look of the row it showed before.
        if (processBean.getState() == 1) {
            holder.mIvState.setImageResource(R.mipmap.has_completed);
            holder.mLlStateBg.setBackgroundResource(R.color.progress_sign_up_ll_bg_color);
        } else if (processBean.getState() == 0) {
            holder.mIvState.setImageResource(R.mipmap.in_progress);
            holder.mLlStateBg.setBackgroundResource(R.color.progress_online_train_ll_bg_color);
        } else if (processBean.getState() == -1) {
            holder.mIvState.setImageResource(R.mipmap.not_implemented);
            holder.mLlStateBg.setBackgroundResource(R.color.progress_unenable_color);
        }
        // The two texts are set for every state, so they never carry over from a recycled row.
        holder.mTvStateStr.setText(processBean.getStateStr());
        holder.mTvFlowStr.setText(processBean.getFlowStr());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_state)
        ImageView mIvState;
        @BindView(R.id.tv_stateStr)
        TextView mTvStateStr;
        @BindView(R.id.tv_flowStr)
        TextView mTvFlowStr;
        @BindView(R.id.ll_state_bg)
        LinearLayout mLlStateBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
