// Stand-in for SmartRefreshLayout's layout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
