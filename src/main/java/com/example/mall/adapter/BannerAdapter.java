/*
 * Supplies ViewPager pages for a banner of image sources loaded by Glide. The banner type passed
 * at construction decides whether getCount returns the list size or an effectively endless count.
 * instantiateItem maps any page position back onto the list with a modulo. Clicks report the
 * wrapped list index to the single registered listener.
 */
package com.example.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.common.base.BasePagerAdapter;
import com.example.mall.R;
import com.example.mall.widget.ImageBanner;

import java.util.List;

public class BannerAdapter extends BasePagerAdapter<String> {

    /**
     * The two-argument constructor keeps this finite default, giving one page per list entry.
     */
    private int mType = ImageBanner.BANNER_TYPE_FINITE;

    public BannerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public BannerAdapter(Context context, List<String> list, int type) {
        super(context, list);
        mType = type;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // The infinite type gives a practically endless pager; instantiateItem wraps each position back into
        // the list.
        if (mType == ImageBanner.BANNER_TYPE_INFINITE && !mList.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Wraps the pager position into the list; with 3 images, position 7 gives 7 % 3 = 1, the
        // second image.
        final int realPosition = position % mList.size();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_banner, container, false);

        ImageView image = view.findViewById(R.id.iv_banner_item);

        Glide.with(mContext).load(mList.get(realPosition)).into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The index is always below the list size, so listeners never see raw pager
                    // positions.
                    mListener.onImageClick(realPosition);
                }
            }
        });

        // inflate was called with attachToRoot false, so the page is attached to the container
        // here.
        container.addView(view);

        return view;
    }

    public interface OnImageClickListener {

        void onImageClick(int position);

    }

    private OnImageClickListener mListener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

}
