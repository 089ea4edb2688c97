/*
 * Feeds a ViewPager carousel of banner images from the list held by BasePagerAdapter. With more
 * than one banner the page count is Integer.MAX_VALUE and each page position is wrapped into the
 * list with a modulo, so swiping keeps cycling through the banners. Each page inflates its own
 * view, loads its picture with Glide and adds itself to the container.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.common.base.BasePagerAdapter;
import com.example.common.bean.response.home.BannerListBean;
import com.example.kunmingelectric.R;

import java.util.List;

/**
 * 广告轮播适配器
 */

public class HomeBannerAdapter extends BasePagerAdapter<BannerListBean> {

    private OnImageClickListener mListener;

    public HomeBannerAdapter(Context context, List<BannerListBean> list) {
        super(context, list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and added to the container explicitly, once
        // its image and click listener are set.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_my_banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The raw pager position is passed, not the wrapped list index, so the
                    // receiver must reduce it modulo the list size. Example: with 3 banners, page
                    // 7 reports 7, which is banner 1.
                    mListener.onImageClick(position);
                }
            }
        });
        // Example: with 3 banners, position 7 gives index 1. An empty list makes this modulo throw
        // ArithmeticException.
        int index = position % mList.size();
        // A null or empty picture URL falls back to the bundled banner mipmap, shown with
        // fitCenter.
        if (TextUtils.isEmpty(mList.get(index).pictureURL)) {
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.bg_home_banner_new)).fitCenter().into(imageView);
        } else {
            Glide.with(mContext).load(mList.get(index).pictureURL).into(imageView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        /**
         * 设置一个很大的数,这样滑动的时候就是会轮播,而不是直接从第一个到最后一个了.
         */
        if (mList.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 设置广告页的图片点击事件监听器
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
