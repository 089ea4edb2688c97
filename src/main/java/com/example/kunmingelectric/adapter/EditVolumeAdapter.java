/*
 * Lists month strings, each with an EditText for that month's power amount, and keeps every bound
 * EditText in mEditList so all fields can be read, cleared or filled at once. Every text change
 * sums all fields and passes the total to the registered listener. getAllVolume turns the fields
 * into PowerPackage entries keyed by the month found through each field's tag.
 * setOnEditTextChangedListener must be called before any field's text changes, including the first
 * bind, because afterTextChanged calls the listener without checking it.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.request.StartInviteDto;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.OperationUtil;
import com.example.kunmingelectric.utils.PointLengthFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 修改发起邀约中的月购电量功能
 */

public class EditVolumeAdapter extends BaseAdapter<String, EditVolumeAdapter.ViewHolder> {

    /**
     * Holds each distinct EditText instance once; a recycled EditText can later show another
     * month, and its tag, not its list index, tells which month it holds.
     */
    private List<EditText> mEditList = new ArrayList<>();
    private OnEditTextChangedListener mListener;

    public EditVolumeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        String month = mData.get(position);
        if (!TextUtils.isEmpty(month)) {
            holder.mTvEditTime.setText(month);
            // The position is stored as the tag so getAllVolume can map the field back to its
            // month in mData.
            holder.mEtEditCount.setTag(position);

            // 避免重复添加
            if (!mEditList.contains(holder.mEtEditCount)) {
                holder.mEtEditCount.setText("0");
                mEditList.add(holder.mEtEditCount);
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setOnEditTextChangedListener(OnEditTextChangedListener listener) {
        mListener = listener;
    }

    public interface OnEditTextChangedListener {
        void onEditTextChanged(double value);
    }

    /**
     * 获取所有的购电量
     */
    public List<StartInviteDto.ProductDto.PriceDto.PowerPackage> getAllVolume() {
        // Fields are read in mEditList order, which is the order the views were first bound, not
        // necessarily month order. An empty mEditList gives an empty list.
        List<StartInviteDto.ProductDto.PriceDto.PowerPackage> volumeList = new ArrayList<>();
        if (mEditList != null) {
            for (EditText editText : mEditList) {
                String value = editText.getText().toString().trim();
                // A blank field or a lone "." stops the whole read with a toast and returns null,
                // so callers must treat null as "some month not filled" rather than as an empty
                // result.
                if (!".".equals(value) && !TextUtils.isEmpty(value)) {
                    String month = mData.get((Integer) editText.getTag());
                    StartInviteDto.ProductDto.PriceDto.PowerPackage powerPackage = new StartInviteDto.ProductDto.PriceDto.PowerPackage();
                    powerPackage.date = month;
                    powerPackage.eletric = Double.parseDouble(value);
                    volumeList.add(powerPackage);
                } else {
                    ToastUtil.show("还有月份未填写购电量", mContext);
                    return null;
                }
            }
        }

        return volumeList;
    }

    /**
     * 清空所有的输入框中的文字
     */
    public void clearAllEditView() {
        if (mEditList != null) {
            for (EditText editText : mEditList) {
                String content = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Each setText fires afterTextChanged, so the listener gets one running total
                    // per cleared field, ending at 0.
                    editText.setText("");
                }
            }
        }
    }

    /**
     * 向所有输入框中赋值
     */
    public void iuputAllValue(String value) {
        if (mEditList != null) {
            for (EditText editText : mEditList) {
                // Every field is set, and each setText fires afterTextChanged. Example: three
                // fields holding "0" set to "10" report 10, then 20, then 30.
                editText.setText(value);
            }
        }

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_edit_volume;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        private TextView mTvEditTime;
        private EditText mEtEditCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvEditTime = (TextView) itemView.findViewById(R.id.tv_edit_volume_time);
            mEtEditCount = (EditText) itemView.findViewById(R.id.et_edit_volume_count);

            mEtEditCount.addTextChangedListener(this);
            mEtEditCount.setFilters(new InputFilter[]{new PointLengthFilter(4, 11)});
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEditList != null) {
                // Sums every field, not only the one that changed; empty or "." fields count as
                // nothing. Example: "0", "12.5" and "" give 12.5.
                double value = 0;
                for (EditText editText : mEditList) {
                    String content = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content) && !".".equals(content)) {
                        value = OperationUtil.add(value, Double.parseDouble(content));
                    }
                }
                // The listener must already be set; it receives the sum of all fields, not only
                // the one that changed.
                mListener.onEditTextChanged(value);
            }
        }
    }
}
