/*
 * RecyclerView adapter that shows one numbered cell per question of a mock exam paper. Each cell
 * is colored by the question's state: unanswered, answered correctly or answered wrongly. The
 * adapter keeps the caller's list of TiMusBean items and reads it on every bind. An optional
 * listener, set through setOnItemClickLitener, gets the tapped row and its position.
 */
package com.brasato.transportationclient.practice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.learn.bean.ShiJuanBean;

import java.util.List;

/**
 * 1.仿真模拟试卷题目索引
 */
public class JlyMoniExaminationTimuIndexAdapter extends RecyclerView.Adapter<JlyMoniExaminationTimuIndexAdapter.ViewHolder> {
    /**
     * The caller's list itself is stored, so any change made to it shows only once the adapter is
     * notified and rows are rebound.
     */
    private List<ShiJuanBean.ResultBean.TiMusBean> moniExaminationList;
    private OnItemClickLitener mOnItemClickLitener;

    public JlyMoniExaminationTimuIndexAdapter(List<ShiJuanBean.ResultBean.TiMusBean> list)
    {
        this.moniExaminationList=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_timu_index,parent,false);
        return new ViewHolder(view);
    }

    /**
     * The label is the position plus one, so the first question, at position 0, shows "1".
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置题号
        holder.mTvIndex.setText(""+(position+1));

        // An empty chooseAnswer means not answered yet and gives the plain background. Otherwise,
        // chooseAnswer "B" with answer "B" gives green, and "A" with answer "B" gives red.
        if(moniExaminationList.get(position).getChooseAnswer().equals(""))
        {
            holder.mTvIndex.setBackgroundResource(R.drawable.selector_timu_index_bg);
        }else
        {
            if(moniExaminationList.get(position).getChooseAnswer().equals(moniExaminationList.get(position).getAnswer()))//答对
            {
                holder.mTvIndex.setBackgroundResource(R.drawable.selector_timu_index_bg_green);
            }else//答错
            {
                holder.mTvIndex.setBackgroundResource(R.drawable.selector_timu_index_bg_red);
            }
        }

        //设置监听事件
        if(mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here is the value captured when this row was last bound.
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return moniExaminationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView mTvIndex;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int i);
        void onItemLongClick(View view, int i);
    }
}
