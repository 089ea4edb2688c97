// Stand-in for flexbox-layout's com.google.android.flexbox.FlexDirection (the value SearchActivity uses).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
