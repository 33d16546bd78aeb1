/*
 * Lists entries from StudentProgressEntity, one row each, showing the head text, content text and
 * a time value divided by 60 with the 分钟 label. Rows are recycled by keeping a ViewHolder in the
 * view's tag, so the bound views are looked up only once per inflated row. The list is stored by
 * reference and must be non-null, as getCount and getView read it directly.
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
import com.brasato.transportationclient.mine.bean.StudentProgressEntity;

import java.util.List;

public class SeeClassHourAdapter extends BaseAdapter {
    private Context context;
    private List<StudentProgressEntity.SjsBean> classHourList;

    public SeeClassHourAdapter(Context context, List<StudentProgressEntity.SjsBean> classHourList) {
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lsv_adapter_see_class_hour, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StudentProgressEntity.SjsBean bean = classHourList.get(i);
        // Appending "" hands setText a String whatever the getter returns, and a null value shows
        // as the text null.
        holder.mUnitTv.setText(bean.getConHead() + "");
        holder.mModuleTv.setText(bean.getConCon() + "");
        // Only the quotient by 60 is shown here, with the 分钟 label after it.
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
