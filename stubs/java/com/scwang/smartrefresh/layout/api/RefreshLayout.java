// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout: the type the listeners
// receive (the SmartRefreshLayout itself); the callers call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
