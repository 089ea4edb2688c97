/*
 * Limits numeric text input. Once the text has a dot, an edit after it is refused when the
 * fraction already holds mPointLength digits. Without a dot, the text may grow to mMaxLength
 * characters, and at that length only a dot is accepted.
 */
package com.example.kunmingelectric.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 只能输入小数点后两位,整数位限制20位
 */
public class PointLengthFilter  implements InputFilter {
    private int mPointLength = 3;
    private int mMaxLength=20;
    public PointLengthFilter(int pointLength) {
        this.mPointLength = pointLength;
    }
    public PointLengthFilter(int pointLength,int mmaxLength) {
        this.mPointLength = pointLength;
        this.mMaxLength=mmaxLength;
    }
    /**
     * ${pointLength} 小数点
     */
    public void setPointLength(int pointLength) {
        this.mPointLength = pointLength;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String s = charSequence.toString();
        // Deletions arrive as an empty source, and returning null keeps them as made.
        if ("".equals(s.toString())) {
            return null;
        }
        String temp = spanned.toString();
        if (TextUtils.isEmpty(temp)) {
            return charSequence;
        }
        if (temp.contains(".")) {
            String[] splitString = temp.split("\\.", -1);
            // Edits ending at or before the dot touch the integer part and pass unchecked.
            if (dend<=temp.indexOf(".")){
                return charSequence;
            }
            int pointLength = splitString[1].length();
            int dot=1;
            // With mPointLength 2, "1.2" gives 1+1-2=0 and accepts another digit, while "1.23"
            // gives 1 and returns "" to drop the input.
            if(pointLength+dot-mPointLength>0){
                return "";
            }else{
                return charSequence;
            }
        } else {
            if(temp.length()<mMaxLength){
                return charSequence;
            }else{
                if(temp.length()==mMaxLength&&charSequence.equals(".")){
                    return charSequence;
                }
                return "";
            }

        }
    }
}
