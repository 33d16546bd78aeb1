/*
 * Builds a home page that fills a top image banner from AppData.imageUrl, loads fixed images into
 * the news and picture views, and routes taps to other screens. onCreateView inflates the layout
 * and binds the annotated fields, then wires the banner, whose clicks open WebActivity with the
 * advertisement URL at the same index. All bound clicks go through one onClick switch, and most of
 * them pass through setNextDo. setNextDo checks a stored login flag and either opens
 * AllBigClassActivity or asks the host HomeActivity to change tab. initConvenientBanner builds a
 * second, auto-turning carousel whose pages are drawn by the inner LocalImageHolderView.
 */
package com.brasato.transportationclient.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.mine.AllBigClassActivity;
import com.brasato.transportationclient.news.fragment.NewsMainActivity;
import com.brasato.transportationclient.news.view.GlideImageLoder;
import com.brasato.transportationclient.practice.OnlinePracticeActivity;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilIntent;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.view.Slider;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestOneFragment extends BaseFragment {


    @BindView(R.id.home_frag_ll_jixu_jiaoyu)
    LinearLayout mLlJixuJiaoyu;
    @BindView(R.id.home_frag_tv_shiping_tuijian_more)
    TextView mTvShipingTuijianMore;
    @BindView(R.id.home_frag_iv_pic_one)
    ImageView mIvPicOne;
    @BindView(R.id.home_frag_iv_pic_two)
    ImageView mIvPicTwo;
    @BindView(R.id.home_frag_iv_pic_three)
    ImageView mIvPicThree;
    @BindView(R.id.home_frag_iv_pic_four)
    ImageView mIvPicFour;
    @BindView(R.id.home_frag_v_line_2)
    View mVLine2;
    @BindView(R.id.home_frag_tv_news)
    TextView mTvNews;
    @BindView(R.id.home_frag_tv_news_more)
    TextView mTvNewsMore;
    @BindView(R.id.home_frag_iv_new_one)
    ImageView mIvNewOne;
    @BindView(R.id.home_frag_iv_new_two)
    ImageView mIvNewTwo;
    @BindView(R.id.home_frag_convenientBanner)
    ConvenientBanner convenientBanner;//顶部广告栏控件

    /**
     * The four picture views take these in order in onCreateView: picUrl0 goes to mIvPicOne, and
     * so on through picUrl3 to mIvPicFour.
     */
    String picUrl0 = "http://img.example/images/kj1.png";
    String picUrl1 = "http://img.example/images/kj2.jpg";
    String picUrl2 = "http://img.example/images/kj4.png";
    String picUrl3 = "http://img.example/images/kj5.png";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife.bind has to run right after this,
        // because every @BindView field stays null until it does.
        View view = inflater.inflate(R.layout.fragment_one_comment, null);
        ButterKnife.bind(this, view);

        List<String> bannerImageUrls = new ArrayList<>();

        // The banner takes a List, so the array is copied in order, and banner position i shows
        // imageUrl[i].
        Collections.addAll(bannerImageUrls, AppData.imageUrl);

        Banner banner = (Banner) view.findViewById(R.id.banner);

        OnBannerListener bannerListener = new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                //页面跳转到一个url
                Bundle bundle = new Bundle();
                bundle.putString("title", getActivity().getResources().getString(R.string.app_name));
                // The position is zero-based.
                bundle.putString("url", AppData.adviertisementUrl().get(position));
                if (AppData.IS_ON_LINE) { //正式环境
                    UtilIntent.intentDIYLeftToRight(getActivity(), WebActivity.class, bundle);
                } else { //测试环境
                    UtilIntent.intentDIYLeftToRight(getActivity(), WebActivity.class, bundle);
                }
            }
        };

        //设置监听
        banner.setOnBannerListener(bannerListener);

        //设置数据
        banner.setImages(bannerImageUrls).setImageLoader(new GlideImageLoder()).start();

        // The two news thumbnails load AppData.textUrl and textUrl2 into their views.
        Tools.imageLoader(mIvNewOne, AppData.textUrl);
        Tools.imageLoader(mIvNewTwo, AppData.textUrl2);

        Tools.imageLoader(mIvPicOne, picUrl0);
        Tools.imageLoader(mIvPicTwo, picUrl1);
        Tools.imageLoader(mIvPicThree, picUrl2);
        Tools.imageLoader(mIvPicFour, picUrl3);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * 顶部广告栏
     */
    private void initConvenientBanner() {

        // Makes the carousel able to hold focus, in touch mode too, and takes focus for it as it
        // is set up.
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();

        //顶部广告栏数据
        List<Slider> bannerArray = new ArrayList<>();

        // Makes one Slider per entry of AppData.imageUrl, in array order. A random int is added as
        // a "re" query value, so the URL string differs on each call. nextInt can be negative,
        // which gives a suffix such as ?re=-42.
        for (int i = 0; i < AppData.imageUrl.length; i++) {
            Slider slider = new Slider();
            String imageUrl = AppData.imageUrl[i];
            int seek = new Random().nextInt();
            slider.setCompanyImg(imageUrl + "?re=" + seek);
            bannerArray.add(slider);
        }

        //初始化顶部广告栏
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {

            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }

        }, bannerArray)
                //设置指示器图片
                .setPageIndicator(new int[]{R.mipmap.white_radio, R.mipmap.blue_radio})
                //设置指示器的位置，居右
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).isTurning();

        //设置自动切换（参数为毫秒）
        convenientBanner.startTurning(3000);
        //监听事件
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //页面跳转
                Bundle bundle = new Bundle();
                bundle.putString("title", getActivity().getResources().getString(R.string.app_name));
                // Uses the same index rule as the top banner: carousel position n opens
                // advertisement URL n, so that list must be at least as long as imageUrl.
                bundle.putString("url", AppData.adviertisementUrl().get(position));

                if (AppData.IS_ON_LINE) { //正式环境
                    UtilIntent.intentDIYLeftToRight(getActivity(), WebActivity.class, bundle);
                } else { //测试环境
                    UtilIntent.intentDIYLeftToRight(getActivity(), WebActivity.class, bundle);
                }
            }
        });

    }

    /**
     * There are nine click targets. The continuing-education row, the video "more" link and the
     * four pictures all go through setNextDo, which needs a login. The news "more" link opens
     * NewsMainActivity, and online practice opens OnlinePracticeActivity without any login check.
     * The last row opens a fixed web page.
     */
    @OnClick({R.id.home_frag_ll_jixu_jiaoyu, R.id.home_frag_tv_shiping_tuijian_more, R.id.home_frag_iv_pic_one, R.id.home_frag_iv_pic_two, R.id.home_frag_iv_pic_three, R.id.home_frag_iv_pic_four, R.id.home_frag_tv_news_more, R.id.home_frag_ll_online_lianxi, R.id.home_frag_ll_online_kczs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_frag_ll_jixu_jiaoyu://继续教育
                setNextDo();
                break;
            case R.id.home_frag_tv_news_more:
                intentLeftToRight(NewsMainActivity.class);
                break;
            case R.id.home_frag_tv_shiping_tuijian_more:
                setNextDo();
                break;
            case R.id.home_frag_iv_pic_one:
                setNextDo();
                break;
            case R.id.home_frag_iv_pic_two:
                setNextDo();
                break;
            case R.id.home_frag_iv_pic_three:
                setNextDo();
                break;
            case R.id.home_frag_iv_pic_four:
                setNextDo();
                break;
            case R.id.home_frag_ll_online_lianxi://在线练习
                intentLeftToRight(OnlinePracticeActivity.class);
                break;
            case R.id.home_frag_ll_online_kczs:    //卡车之声
                // Opens a fixed web page in WebActivity, using the same title/url bundle keys as
                // the banner clicks.
                Bundle bundle = new Bundle();
                bundle.putString("title", "卡车之声");
                bundle.putString("url", "https://m.qingting.fm/channels/20211612/");
                UtilIntent.intentDIYLeftToRight(getActivity(), WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 图片轮播的holder
     */
    class LocalImageHolderView implements Holder<Slider> {
        /**
         * createView creates this view, and UpdateUI reuses it on each page bind. UpdateUI relies
         * on createView having run first on the same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the whole page and crops whatever runs past the edges, rather than
            // leaving empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Slider data) {
            Tools.imageLoader(imageView, data.getCompanyImg());
        }
    }

    /**
     * Reads "isLogin" with a default of false. The cast needs the stored value to be a Boolean.
     * When logged in, it opens AllBigClassActivity. Otherwise it shows a toast and tells the host
     * to select tab 1, which needs the host to be a HomeActivity. The null check skips the tab
     * change when the fragment is no longer attached.
     */
    private void setNextDo() {
        boolean login = (boolean) UtilSps.get("isLogin", false);
        if (login) {
            intentLeftToRight(AllBigClassActivity.class);
        } else {
            UtilToast.t("请先登录");
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).clickfailure(1);
                ((HomeActivity) getActivity()).setTabSelection(1);
            }
        }
    }
}
