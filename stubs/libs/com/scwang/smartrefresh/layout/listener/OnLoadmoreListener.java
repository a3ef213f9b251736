// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: called when the user pulls up past the footer.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
