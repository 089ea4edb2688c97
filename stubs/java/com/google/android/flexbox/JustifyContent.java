// Stand-in for flexbox-layout's com.google.android.flexbox.JustifyContent (the value SearchActivity uses).
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
