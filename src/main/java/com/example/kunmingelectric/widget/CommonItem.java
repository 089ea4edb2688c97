/*
 * A compound row with a name label, a value label and a rule text, all inflated from one layout.
 * The initial texts and font style come from XML attributes, and setName and setValue can replace
 * the texts later. The caller shows or hides the rule text and gives it a click listener.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.kunmingelectric.R;

public class CommonItem extends FrameLayout {

    private TextView mTvName;
    private TextView mTvValue;
    private TextView mTvShowRule;

    public CommonItem(@NonNull Context context) {
        this(context, null);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_display_item, this, true);
        mTvName = view.findViewById(R.id.tv_name);
        mTvValue = view.findViewById(R.id.tv_value);
        mTvShowRule = view.findViewById(R.id.tv_show_rule);

        // Attributes are read by position. Index 0 is the name, index 2 the value and index 1 the
        // font style, which defaults to 2 and so to the normal face when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        String name = typedArray.getString(0);
        String value = typedArray.getString(2);
        int font = typedArray.getInt(1, 2);

        // Recycling before the switch is fine because the name, value and style are already copied
        // into locals.
        typedArray.recycle();

        // Style 0 makes both labels bold, 1 makes them italic and any other value makes them
        // normal. The rule text keeps the style set in its layout.
        switch (font) {
            case 0: {
                mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            }
            case 1: {
                mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                mTvValue.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            }
            default: {
                mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
        }

        mTvName.setText(name);
        mTvValue.setText(value);
    }

    public void setName(String name) {
        mTvName.setText(name);
    }

    public void setValue(String value) {
        mTvValue.setText(value);
    }

    /**
     * true makes the rule text visible. false hides it with GONE, so it takes no layout space.
     */
    public void needShowRule(boolean bool) {
        mTvShowRule.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    public void setBtnClickListener(OnClickListener listener) {
        mTvShowRule.setOnClickListener(listener);
    }
}
