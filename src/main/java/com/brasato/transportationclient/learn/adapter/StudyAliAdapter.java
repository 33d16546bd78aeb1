/*
 * Lists lesson entries through a BaseAdapter. The caller supplies the list and a Callback, and
 * getView fills a recycled row with the title, picture, duration, a new marker and a watched
 * state. A tap on the row reports its position and picture view to the Callback. The class takes
 * any T, but getView casts each item to GetContinueStudyByBigIdBean.ResultBean, so the list must
 * hold those. clear, addAll and refresh change the data and call notifyDataSetChanged so the list
 * redraws.
 */
package com.brasato.transportationclient.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.learn.GetContinueStudyByBigIdBean;
import com.brasato.transportationclient.util.Tools;

import java.util.List;

public class StudyAliAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;
    protected StudyAliAdapter.Callback callback;

    /**
     * Receives the row position and that row's picture ImageView when the row's content area is
     * tapped.
     */
    public interface Callback {
        void onItemClick(int position, ImageView v);
    }

    /**
     * The list is kept by reference, so clear and addAll also change the caller's list.
     */
    public StudyAliAdapter(Context context, List<T> list, StudyAliAdapter.Callback callback) {
        this.list = list;
        this.context = context;
        this.inflater = inflater;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    //清除
    public void clear() {
        // Requires a non-null list. A null list passed to the constructor would throw here.
        list.clear();
        notifyDataSetChanged();
    }

    //添加数据
    public void addAll(List<T> data) {
        // A null data argument is ignored, and no redraw is requested.
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    //刷新数据
    public void refresh(List<T> data) {
        if (data != null) {
            // Replaces the reference rather than copying, so later changes the caller makes to
            // data show up in this adapter.
            list = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final GetContinueStudyByBigIdBean.ResultBean bean = (GetContinueStudyByBigIdBean.ResultBean) list.get(position);
        StudyAliAdapter.ViewHolder holder;
        // A new row and holder are made only when no recycled view is offered. Otherwise the
        // holder stored in the view's tag is reused.
        if (v == null) {
            v = inflater.inflate(R.layout.item_lsv_study, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (StudyAliAdapter.ViewHolder) v.getTag();
        }
        holder.tvContent.setText(bean.getSmallClassName() + "");
        Tools.imageLoader(holder.ivVideo, bean.getPicture());
        // The time text is blanked when loginType is 6 or 2 and vtype is 3. Otherwise the duration
        // is shown with one space on each side, so a value of 5 becomes " 5 ".
        if (BaseApplication.application.loginType== 6 && bean.getVtype()==3) {
            holder.tvTime.setText("");
        } else if (BaseApplication.application.loginType == 2 && bean.getVtype()==3) {
            holder.tvTime.setText("");
        } else {
            holder.tvTime.setText(" " + bean.getVedioTime() + " ");
        }
        // Both branches set visibility because a recycled row keeps whatever its previous item
        // left.
        if (bean.getIsNew()==1) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }
        judgeProcess(bean, holder);
        final StudyAliAdapter.ViewHolder viewHolder = holder;
        // The listener is set again on every bind, so a recycled row reports the position it now
        // shows, not the one it was first made for.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position, viewHolder.ivVideo);

            }
        });
        judgeProcess(bean, holder);
        return v;
    }

    //判断是否已经看过
    private void judgeProcess(GetContinueStudyByBigIdBean.ResultBean bean, ViewHolder holder) {
        // A nonzero process gives grey text, a watched message and a flat background. Zero
        // restores the selectable white background, black text and an empty state. Every branch
        // sets all three so recycled rows lose the previous look.
        if (bean.getProcess() != 0) {//为0没看过
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvState.setText("已观看,无法重复观看");
            holder.rlContent.setBackgroundColor(context.getResources().getColor(R.color.item_study_background));
        } else {
            holder.rlContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selectable_white_background));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvState.setText("");
        }
    }

    //界面控制器
    static class ViewHolder {
        @BindView(R.id.study_tv_content)
        TextView tvContent;
        @BindView(R.id.study_iv_video)
        ImageView ivVideo;
        @BindView(R.id.study_tv_video_time)
        TextView tvTime;
        @BindView(R.id.icon_new)
        ImageView ivNew;
        @BindView(R.id.study_rl_content)
        View rlContent;
        @BindView(R.id.study_tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
