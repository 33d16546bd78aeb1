/*
 * Shows one numbered cell per question in a RecyclerView. Each cell shows its position plus one,
 * with a green background once its question's chosen answer is non-empty. An optional listener set
 * through setOnItemClickLitener receives taps. It is read in onBindViewHolder, so only cells bound
 * after it is set get a click handler.
 */
package com.brasato.transportationclient.learn.adapter;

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

public class TimuIndexAdapter extends RecyclerView.Adapter<TimuIndexAdapter.ViewHolder> {
    private List<ShiJuanBean.ResultBean.TiMusBean> tiMusList;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The list is kept by reference, and getItemCount reads its size, so it must not be null.
     */
    public TimuIndexAdapter(List<ShiJuanBean.ResultBean.TiMusBean> tiMusList) {
        this.tiMusList = tiMusList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recyclerview_timu_index, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Display numbers start at 1, so position 0 shows "1".
        holder.mTvIndex.setText(position + 1 + "");

        // An empty-string answer selects the plain background. getChooseAnswer must not return
        // null, or equals throws.
        if (tiMusList.get(position).getChooseAnswer().equals(""))
            holder.mTvIndex.setBackgroundResource(R.drawable.selector_timu_index_bg);
        else
            holder.mTvIndex.setBackgroundResource(R.drawable.selector_timu_index_bg_green);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reports the cell's item view and the position the cell was bound
                    // with.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tiMusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_index)
        TextView mTvIndex;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
