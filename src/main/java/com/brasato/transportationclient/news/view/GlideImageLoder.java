/*
 * Banner image loader that hands each path, whatever its type, to Glide, which loads it into the
 * given ImageView.
 */
package com.brasato.transportationclient.news.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载: 用 Glide 加载 path (网址或资源)
 */
public class GlideImageLoder extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
