// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (SmartRefreshLayout hands it to the 2.x listener).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
