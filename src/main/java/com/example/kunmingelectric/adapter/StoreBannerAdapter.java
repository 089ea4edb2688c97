/*
 * Feeds banner images to a ViewPager page by page, claiming Integer.MAX_VALUE pages and picking
 * each page's URL as mList.get(position % size), so the images repeat endlessly; taps go to an
 * OnImageClickListener.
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
import com.example.kunmingelectric.R;

import java.util.List;

/**
 * Banner图适配器
 */

public class StoreBannerAdapter extends BasePagerAdapter<String> {

    private OnImageClickListener mListener;

    public StoreBannerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_store_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_my_banner);
        // 监听图片的点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Receives the raw page position, not the list index: with three URLs, page 7
                    // shows index 1 but reports 7, so the receiver must reduce it by the list size
                    // itself.
                    mListener.onImageClick(position);
                }
            }
        });
        // An empty URL string falls back to the bundled banner image. mList must not be empty,
        // since position % 0 throws ArithmeticException.
        if (TextUtils.isEmpty(mList.get(position % mList.size()))) {
            imageView.setImageResource(R.mipmap.bg_home_banner);
        } else {
            Glide.with(mContext).load(mList.get(position % mList.size())).into(imageView);
        }
        // The page is added to the container before being returned as its key object.
        container.addView(view);
        return view;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
