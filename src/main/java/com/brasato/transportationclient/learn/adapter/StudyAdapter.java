/*
 * Renders lesson rows for continuing online study and remembers the row the user tapped. Items are
 * typed T, yet getView casts each one to GetContinueStudyByBigIdBean.ResultBean, so only those may
 * be stored. The check field is read by getView and written by the click listeners it installs: a
 * tap records the position and passes the item and its image view to Callback, and unwatched rows
 * at that position are drawn highlighted. Because views are recycled, each bind resets every
 * property it sets.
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

/**
 * Description:
 * 继续在线听课
 */
public class StudyAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;
    /**
     * Tapped position; starting at -2 means no row matches until the first tap.
     */
    public int check = -2;
    protected Callback callback;
    public StudyAdapter(Context c, List<T> l, Callback cb) {
        this.list = l;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.callback = cb;
    }

    public interface Callback {
        void onItemClick(int position, ImageView iv);
    }

    public void clear() {
        // clear and addAll work on the caller's own list object, while refresh replaces the
        // reference and ignores null.
        this.list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> l) {
        if (l != null) {
            this.list.addAll(l);
            notifyDataSetChanged();
        }
    }

    public void refresh(List<T> l) {
        if (l != null) {
            this.list = l;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final GetContinueStudyByBigIdBean.ResultBean bean = (GetContinueStudyByBigIdBean.ResultBean) list.get(position);
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_lsv_study, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvContent.setText(bean.getSmallClassName() + "");
        Tools.imageLoader(viewHolder.ivVideo, bean.getPicture());

        //视频时长
        if (BaseApplication.application.loginType == 6
                && bean.getVtype() == 3) {//不显示视频时长
            // Login types 6 and 2 hide the duration for vtype 3 items; every branch writes the
            // text so an old time never remains on a reused row.
            viewHolder.tvTime.setText("");
        } else if (BaseApplication.application.loginType == 2
                && bean.getVtype() == 3) {
            viewHolder.tvTime.setText("");
        } else {
            viewHolder.tvTime.setText(" " + bean.getVedioTime() + " ");
        }

        //视频状态
        judgeProcess(bean, viewHolder);
        //新视频标识
        if (bean.getIsNew() == 1) {
            // Both branches set visibility because the view may have shown a new item before.
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // The listener is replaced on each bind so it holds this row's position and bean. Example:
        // check starts at -2; tapping unwatched row 5 sets check to 5 and calls back; tapping row
        // 5 again calls back only for login type 6 or 2 with vtype 3, and watched items never call
        // back.
        viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (check != position && bean.getProcess() == 0) {
                    check = position;
                    callback.onItemClick(position, finalViewHolder.ivVideo);
                } else if (BaseApplication.application.loginType == 6 //可以重复观看
                        && check == position && bean.getProcess() == 0 && bean.getVtype() == 3) {
                    check = position;
                    callback.onItemClick(position, finalViewHolder.ivVideo);
                } else if (BaseApplication.application.loginType == 2 //可以重复观看
                        && check == position && bean.getProcess() == 0 && bean.getVtype() == 3) {
                    check = position;
                    callback.onItemClick(position, finalViewHolder.ivVideo);
                }
            }
        });

        // Only the text colour and the label change for the picked row; the background from the
        // earlier judgeProcess call is kept.
        if (check == position && bean.getProcess() == 0) {
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.primary));
            viewHolder.tvState.setText("正在观看");
        } else {
            judgeProcess(bean, viewHolder);
        }

        return view;
    }

    /**
     * Process 0 means unwatched: white selectable background, black text and an empty label; any
     * other value gives grey text, the watched label and a plain background colour.
     */
    private void judgeProcess(GetContinueStudyByBigIdBean.ResultBean bean, ViewHolder viewHolder) {
        if (bean.getProcess() == 0) {
            viewHolder.rlContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selectable_white_background));
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvState.setText("");
        } else {
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.tvState.setText("已观看,无法重复观看");
            viewHolder.rlContent.setBackgroundColor(context.getResources().getColor(R.color.item_study_background));
        }
    }

    /**
     * Filled by ButterKnife.bind from the annotated view ids of the row.
     */
    static class ViewHolder {
        @BindView(R.id.study_tv_content)
        TextView tvContent;
        @BindView(R.id.study_iv_video)
        ImageView ivVideo;
        @BindView(R.id.icon_new)
        ImageView ivNew;
        @BindView(R.id.study_rl_content)
        View rlContent;
        @BindView(R.id.study_tv_video_time)
        TextView tvTime;
        @BindView(R.id.study_tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
