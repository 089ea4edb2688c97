/*
 * Shows parameter options as selectable rows and tracks which are chosen: mSelectList holds the
 * row views drawn as selected and mParamList holds the ParameterBean carried in each such view's
 * tag. Selection goes through selectItem, which acts in one of two modes fixed at construction. In
 * single mode at most one row is chosen. In multiple mode rows toggle on and off, and rows sharing
 * a positive mutexType exclude each other. Rows can be preselected from a list passed to the
 * constructor, and callers read the result with getAllParams and reset it with clearAllParam.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.search.ParameterBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ParameterAdapter extends BaseAdapter<ParameterBean , ParameterAdapter.ViewHolder> {

    /**
     * Mode values for mType; any other value makes selectItem do nothing.
     */
    public static final int ADAPTER_TYPE_SINGE=1;
    public static final int ADAPTER_TYPE_MULTIPLE=2;

    /**
     * Kept in step with mParamList: each add or remove in one list is matched in the other, using
     * the view's tag as the link between them.
     */
    private List<View> mSelectList=new ArrayList<>();
    private List<ParameterBean> mParamList=new ArrayList<>();
    private int mType;
    /**
     * Optional preselection list, matched by paramName against bound items; it is set to null once
     * the last position binds, so preselection only runs until then.
     */
    private List<ParameterBean> mList;

    public ParameterAdapter(Context context, int type){
        super(context);
        mType=type;
    }

    public ParameterAdapter(Context context, int type,List<ParameterBean> list){
        super(context);
        mType=type;
        mList=list;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int position) {
        ParameterBean data=mData.get(position);
        if (data!=null){
            viewHolder.mTvItemParam.setText(data.content);
            if (mList!=null){
                for (ParameterBean bean:mList){
                    if (data.paramName.equals(bean.paramName)){
                        // paramValue is cast to Integer, so a value of another type throws
                        // ClassCastException; only positive values preselect.
                        if ((Integer)bean.paramValue>0){
                            // The parent of the text view is used as the selection key, and the
                            // bean goes in its tag because selectItem reads the bean from the tag.
                            View v=(View)viewHolder.mTvItemParam.getParent();
                            v.setTag(mData.get(position));
                            // selectItem toggles, so two matching entries in mList for one item
                            // would select it and then unselect it.
                            selectItem(v);
                        }
                    }
                }
            }
            // Cleared here so later rebinds of recycled rows do not call selectItem again on items
            // that are already selected.
            if (position==getItemCount()-1){
                mList=null;
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout mRlytItemParam;
        private TextView mTvItemParam;
        private ImageView mIvItemParam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlytItemParam=itemView.findViewById(R.id.rlyt_item_param);
            mTvItemParam=itemView.findViewById(R.id.tv_item_param);
            mIvItemParam=itemView.findViewById(R.id.iv_item_param);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String paramName=mData.get(getLayoutPosition()).paramName;
            // Items named "collect" or "buy" need the "login_is_login" flag (default false) from
            // SearchActivity's mSpUtil; without it the user is sent to login and nothing is
            // selected. mContext must be a SearchActivity, or the cast throws.
            if (("collect".equals(paramName)||"buy".equals(paramName))&&!(boolean)((SearchActivity)mContext).mSpUtil.getData("login_is_login",false)){
                ((SearchActivity)mContext).goToLogin();
                return;
            }
            v.setTag(mData.get(getLayoutPosition()));
            ParameterAdapter.this.selectItem(v);
        }

    }

    /**
     * Example in single mode: with A selected, tapping B clears A's look, empties both lists and
     * selects B; tapping A again instead leaves nothing selected.
     */
    private void selectItem(View view){
        if (mType==ADAPTER_TYPE_SINGE){
            if (mSelectList.size()>0){
                cancelSelectStatus(mSelectList.get(0));
                if (mSelectList.contains(view)){
                    mSelectList.clear();
                    mParamList.clear();
                }else{
                    mSelectList.clear();
                    mParamList.clear();
                    mSelectList.add(view);
                    addSelectStatus(view);
                    mParamList.add((ParameterBean)view.getTag());
                }
            }else{
                mSelectList.add(view);
                addSelectStatus(view);
                mParamList.add((ParameterBean)view.getTag());
            }
        }else if (mType==ADAPTER_TYPE_MULTIPLE){
            // In multiple mode, tapping a selected row removes it from both lists and clears its
            // look.
            if (mSelectList.contains(view)){
                mSelectList.remove(view);
                cancelSelectStatus(view);
                if (mParamList.size()>0&&mParamList.contains(view.getTag())){
                    mParamList.remove(view.getTag());
                }
            }else{
                ParameterBean parameterBean = (ParameterBean) view.getTag();
                // A mutexType of 0 or below never clears other rows. Example: with row A
                // (mutexType 2) selected, tapping row B (mutexType 2) unselects A and then selects
                // B.
                if (parameterBean.mutexType > 0) {
                    // Matches are gathered first and removed in a second loop, because removing
                    // from mSelectList while iterating it would throw
                    // ConcurrentModificationException.
                    List<View> viewList = new ArrayList<>();
                    for (View selected : mSelectList) {
                        if (((ParameterBean) selected.getTag()).mutexType == parameterBean.mutexType) {
                            viewList.add(selected);
                        }
                    }
                    for (View viewItem : viewList) {
                        if (mParamList.size() > 0 && mParamList.contains(viewItem.getTag())) {
                            mParamList.remove(viewItem.getTag());
                        }
                        mSelectList.remove(viewItem);
                        cancelSelectStatus(viewItem);
                    }
                }
                mSelectList.add(view);
                addSelectStatus(view);
                mParamList.add((ParameterBean)view.getTag());
            }
        }

    }

    /**
     * Restores the unselected look: dark text, grey background and a hidden check icon. A null
     * view is ignored.
     */
    private void cancelSelectStatus(View selectView){
        if (selectView!=null){
            TextView tvItemParam=selectView.findViewById(R.id.tv_item_param);
            tvItemParam.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_363636));
            tvItemParam.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_gray_F5F5F5));
            ImageView ivItemParam= selectView.findViewById(R.id.iv_item_param);
            ivItemParam.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the selected look: green text, a stroked background and a visible check icon.
     */
    private void addSelectStatus(View selectView){
        if (selectView!=null){
            TextView tvItemParam=selectView.findViewById(R.id.tv_item_param);
            tvItemParam.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
            tvItemParam.setBackgroundResource(R.drawable.bg_stroke_param);
            ImageView ivItemParam= selectView.findViewById(R.id.iv_item_param);
            ivItemParam.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the internal list itself, so later selections change what the caller holds, and
     * changes the caller makes affect the adapter.
     */
    public List<ParameterBean> getAllParams(){
        return mParamList;
    }

    /**
     * Resets the look of every tracked view before emptying both lists; the lists alone would not
     * repaint the rows.
     */
    public void clearAllParam(){
        for (View view:mSelectList){
            cancelSelectStatus(view);
        }
        mSelectList.clear();
    mParamList.clear();
}
    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_parameter;
    }


}
