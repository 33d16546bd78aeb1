/*
 * Shows GetPayInfoBean video entries in a list view, each row a title plus a new marker. It holds
 * no items until setList supplies them, and it installs no click handling, so its rows only
 * display data.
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
import com.brasato.transportationclient.learn.bean.GetPayInfoBean;

import java.util.List;

public class PayInfoAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<GetPayInfoBean.VideosBean> list;

    public PayInfoAdapter(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    public void setList(List<GetPayInfoBean.VideosBean> l) {
        // The list is swapped by reference and the view redrawn; passing null empties the view,
        // because getCount treats null as zero.
        this.list = l;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetPayInfoBean.VideosBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final GetPayInfoBean.VideosBean bean = list.get(position);

        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_lsv_pay_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The title and the icon visibility are both set on every bind, so a reused row shows only
        // the current video's values.
        viewHolder.title.setText(bean.getSmallClassName());
        if (bean.getIsNew() == 1) {
            viewHolder.newIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newIcon.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.icon_new)
        ImageView newIcon;

        /**
         * ButterKnife.bind fills the two annotated fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
