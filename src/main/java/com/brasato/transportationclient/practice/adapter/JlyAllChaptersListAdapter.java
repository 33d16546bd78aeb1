/*
 * Binds a list of chapters to a ListView, one row per chapter showing its name and question count.
 * Rows are recycled: a row is inflated only when the ListView offers none to reuse, and its two
 * text views are cached in a ViewHolder tag so later binds skip findViewById. Item ids are simply
 * the row positions.
 */
package com.brasato.transportationclient.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.practice.bean.JlyAllChaptersEntity;

import java.util.List;

/**
 * 章节列表: 每行一个章节的名称和题目数量。
 * The caller's list is kept by reference: the activity refills it and calls notifyDataSetChanged.
 */
public class JlyAllChaptersListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly on every getCount and getView call, so changes to the caller's list appear
     * only after notifyDataSetChanged.
     */
    private List<JlyAllChaptersEntity.ResultBean> chaptersList;

    public JlyAllChaptersListAdapter(Context context, List<JlyAllChaptersEntity.ResultBean> chaptersList) {
        this.context = context;
        this.chaptersList = chaptersList;
    }

    @Override
    public int getCount() {
        return chaptersList.size();
    }

    @Override
    public Object getItem(int i) {
        return chaptersList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse. Inflating with attachToRoot false applies
        // the parent's layout params, and the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lsv_jly_all_chapters, viewGroup, false);
            holder = new ViewHolder();
            holder.mTvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
            holder.mTvChapterCount = (TextView) view.findViewById(R.id.tv_chapter_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JlyAllChaptersEntity.ResultBean chapter = chaptersList.get(i);
        holder.mTvChapterName.setText(chapter.getName());
        // The int count is joined into the text, so a chapter with count 12 shows 共12题.
        holder.mTvChapterCount.setText("共" + chapter.getCount() + "题");
        return view;
    }

    static class ViewHolder {
        TextView mTvChapterName;
        TextView mTvChapterCount;
    }
}
