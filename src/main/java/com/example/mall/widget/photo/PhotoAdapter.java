/*
 * Serves a list of prepared ImageViews as ViewPager pages. Each page is the list's view itself: it
 * is added to the container when instantiated and removed when destroyed. The list reference is
 * kept, not copied, so the owner's later changes show up after notifyDataSetChanged.
 */
package com.example.mall.widget.photo;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/*
PhotoDialog 的适配器
 */

class PhotoAdapter extends PagerAdapter {

    private List<ImageView> mData;  //需要展示的图片

    PhotoAdapter(List<ImageView> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = mData.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt from the list on every notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
