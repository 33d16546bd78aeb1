/*
 * Lists entries from JlyStudentProgressEntity, showing each entry's head text, content text and a
 * time value divided by 60. It shares the row layout and the holder type of SeeClassHourAdapter,
 * so both adapters produce rows that look the same. Recycled rows get their holder back from the
 * view's tag. The list passed in must be non-null because getCount reads its size directly.
 */
package com.brasato.transportationclient.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.mine.bean.JlyStudentProgressEntity;

import java.util.List;

public class JlySeeClassHourAdapter extends BaseAdapter {
    private Context context;
    private List<JlyStudentProgressEntity.SjsBean> classHourList;

    public JlySeeClassHourAdapter(Context context, List<JlyStudentProgressEntity.SjsBean> classHourList) {
        this.context = context;
        this.classHourList = classHourList;
    }

    @Override
    public int getCount() {
        return classHourList.size();
    }

    @Override
    public Object getItem(int i) {
        return classHourList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder cast here must match what this method itself stored with setTag, which is
        // SeeClassHourAdapter.ViewHolder.
        SeeClassHourAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lsv_adapter_see_class_hour, null);
            holder = new SeeClassHourAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SeeClassHourAdapter.ViewHolder) view.getTag();
        }
        JlyStudentProgressEntity.SjsBean bean = classHourList.get(i);
        holder.mUnitTv.setText(bean.getConHead());
        holder.mModuleTv.setText(bean.getConCon());
        // The value from getYouTime is divided by 60 before the 分钟 label is appended.
        holder.mStudyTimeTv.setText(bean.getYouTime() / 60 + "分钟");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.continue_watch_tv)
        TextView continueWatchTv;
        @BindView(R.id.unit_tv)
        TextView mUnitTv;
        @BindView(R.id.module_tv)
        TextView mModuleTv;
        @BindView(R.id.study_time_tv)
        TextView mStudyTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
