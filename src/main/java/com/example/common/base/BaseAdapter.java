/*
 * RecyclerView adapter base that puts an optional header before a list of data items and an
 * optional footer after it, with all items using one layout. Adapter positions are data indexes
 * shifted by getStart, which is 1 with a header and 0 without, and the footer takes the last
 * position. Subclasses give the item layout, a ViewHolder factory used for header, footer and
 * items alike, and binding by data index. The insert and remove helpers change mData and send the
 * matching notify calls.
 */
package com.example.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The negative constants serve as view types, and every data row shares TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_NORMAL = -2;
    private static final int TYPE_FOOTER = -3;
    private View mHeaderView;
    private View mFooterView;
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mData;

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * Example: a header, three items and a footer give 5. Position 0 is the header, positions 1 to
     * 3 are data indexes 0 to 2, and position 4 is the footer.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (mHeaderView != null) {
            itemCount += 1;
        }
        if (mFooterView != null) {
            itemCount += 1;
        }
        if (mData != null) {
            itemCount += mData.size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer views are passed in ready-made and never bound. Data rows get position
        // minus getStart, so with a header position 1 binds index 0.
        if (isHeader(position)) return;
        if (isFooter(position)) return;
        onBindViewHolderExtend(holder, position - getStart());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder;
        if (viewType == TYPE_HEADER) {
            // The same header or footer View instance is wrapped each time a holder of that type
            // is created.
            holder = getViewHolder(mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            holder = getViewHolder(mFooterView);
        } else {
            holder = getViewHolder(mInflater.inflate(getItemViewLayoutId(), parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 设置数据源
     *
     * @param data
     */
    public void setData(List<T> data) {
        // Keeps the caller's list reference, so the insert and remove helpers change that list
        // too. Null is accepted, and getData replaces it with an empty list.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加第一个
     *
     * @param data
     */
    public void insertFirst(T data) {
        insertAt(data, 0);
    }

    /**
     * 添加最后一个
     *
     * @param data
     */
    public void insertLase(T data) {
        insertAt(data, -1);

    }

    /**
     * 添加到指定位置，position小于0时添加到末尾
     *
     * @param data
     * @param position
     */
    public void insertAt(T data, int position) {
        // position is a data index: with a header, insertAt(x, 2) notifies adapter position 3. A
        // negative position appends and notifies getStart plus the new size minus one.
        if (position >= 0) {
            getData().add(position, data);
            notifyItemInserted(getStart() + position);
        } else {
            getData().add(data);
            notifyItemInserted(getStart() + mData.size() - 1);
        }
    }

    /**
     * 添加一组
     *
     * @param data
     */
    public void insertAll(List<T> data) {
        // The start is taken before addAll. With a header and 4 items it is 5, and the new range
        // starts there.
        int pos = getStart() + getData().size();
        mData.addAll(data);
        notifyItemRangeInserted(pos, data.size());
    }

    /**
     * 移除指定位置
     *
     * @param position
     */
    public void remove(int position) {
        if (position >= 0 && position < getItemCount()) {
            mData.remove(position);
            notifyItemRemoved(getStart() + position);
            // Rows after the removed one are refreshed so that holders bound with old data indexes
            // rebind with the shifted ones.
            notifyItemRangeChanged(getStart() + position, mData.size() - position);
        }
    }

    /**
     * 移除所有
     */
    public void removeAll() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新指定位置
     *
     * @param position
     */
    public void notifyItem(int position) {
        notifyItemChanged(getStart() + position);
    }

    /**
     * 设置头布局
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // No notify call is sent here, and a header shifts every data row down by one position.
        mHeaderView = headerView;
    }

    /**
     * 设置尾部布局
     *
     * @param footerView
     */
    protected void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position; an index at or past the data size returns
        // null.
        if (position >= getAdapterItemCount()) {
            return null;
        }
        return mData.get(position);
    }

    public List<T> getData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }


    public int getAdapterItemCount() {
        int count = 0;
        if (mData != null) {
            count = mData.size();
        }
        return count;
    }

    public int getStart() {
        return mHeaderView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return getStart() > 0 && position == 0;
    }

    public boolean isFooter(int position) {
        return mFooterView != null && position >= getItemCount() - 1;
    }

    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract int getItemViewLayoutId();

    protected abstract void onBindViewHolderExtend(VH holder, int position);

    protected abstract VH getViewHolder(View view);

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }

    public interface OnItemLongClickListener {
        void onLongClick(View v, int pos);
    }
}
