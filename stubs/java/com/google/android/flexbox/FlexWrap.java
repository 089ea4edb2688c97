// Stand-in for flexbox-layout's com.google.android.flexbox.FlexWrap (the value SearchActivity uses).
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
