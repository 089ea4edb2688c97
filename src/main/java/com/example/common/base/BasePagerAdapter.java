/*
 * PagerAdapter base over a list, whose page count is the list size, or 0 when the list is null.
 */
package com.example.common.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected List<T> mList;
    protected Context mContext;
    protected int mType;

    public BasePagerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem must add a View to the container and return that same View, because this
        // cast and the identity check below depend on it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
