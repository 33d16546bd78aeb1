/*
 * Feeds a ListView with rows, choosing between two row layouts by the application's login type.
 * The list passed in is kept and changed in place by clear and addAll, and each of these calls
 * notifyDataSetChanged so the list view redraws. getView reuses recycled rows through a holder
 * stored in the view's tag, then fills it from the item's name, dates, minutes and process value.
 * The holders are filled by ButterKnife.bind, which runs the matching ViewBinding classes.
 */
package com.brasato.transportationclient.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.mine.bean.AllBigClassBean;

import java.util.List;

public class AllBigClassAdapter<T> extends BaseAdapter {
    /**
     * Held by reference, not copied; clear and addAll need it non-null, while getCount treats null
     * as empty.
     */
    protected List<T> list;
    protected LayoutInflater inflater;
    protected Context context;

    public AllBigClassAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    //为ListView添加更多数据
    public void addAll(List<T> list) {
        // A null argument is ignored and triggers no redraw.
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    //获取item个数
    @Override
    public int getCount() {
        return this.list == null ? 0 : list.size();
    }

    //获取某一位置的数据
    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    //获取item的id
    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever rows are inserted or removed.
        return position;
    }

    //获取每一个item显示的view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item is cast to AllBigClassBean.ResultBean whatever T is, so the list must hold
        // only that type or this throws ClassCastException.
        AllBigClassBean.ResultBean allBigClassBean = (AllBigClassBean.ResultBean) list.get(position);
        // login type 6 shows the detailed item with validity period, minutes and status
        if (BaseApplication.getInstance().loginType == 6) {
            ViewHolder2 viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_lsv_all_bigclass2, null);
                viewHolder = new ViewHolder2(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            viewHolder.tvTitle.setText(allBigClassBean.getBigClassName());
            viewHolder.tvValidTime.setText(allBigClassBean.getStartDates() + "至" + allBigClassBean.getStartDatee());
            // With 120 needed and 45 studied this shows (共120分钟，已学45分钟).
            viewHolder.tvTrainTime2.setText("(共" + allBigClassBean.getNeedStudyMinute() + "分钟，已学" + allBigClassBean.getStudyEdMinute() + "分钟)");
            // Process 0 shows 学习中, 1 shows 已完成 in gray, and any other value shows 未开始; each branch
            // sets both text and color so a recycled row never keeps the previous row's color.
            if (allBigClassBean.getProcess() == 0) {
                viewHolder.tvStatus.setText("学习中");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_color));
            } else if (allBigClassBean.getProcess() == 1) {
                viewHolder.tvStatus.setText("已完成");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_background));

            } else {
                viewHolder.tvStatus.setText("未开始");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_lsv_all_bigclass, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvContent.setText(allBigClassBean.getBigClassName() + "");
            // Only process 0 shows 请点击学习 on white; every other value shows 已结束 on the
            // item_study_background color.
            if (allBigClassBean.getProcess() == 0) {
                viewHolder.tvLessonState.setText("请点击学习");
                viewHolder.adapterAllbigLl.setBackgroundResource(R.color.white);
            } else {
                viewHolder.tvLessonState.setText("已结束");
                viewHolder.adapterAllbigLl.setBackgroundResource(R.color.item_study_background);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_lesson_state)
        TextView tvLessonState;
        @BindView(R.id.adapter_allbig_ll)
        LinearLayout adapterAllbigLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_valid_time)
        TextView tvValidTime;
        @BindView(R.id.tv_train_time_2)
        TextView tvTrainTime2;
        @BindView(R.id.btn_study)
        TextView btnStudy;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
