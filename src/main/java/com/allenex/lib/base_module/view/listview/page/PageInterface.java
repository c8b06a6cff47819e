/*
 * A list result that also reports the total item count across pages.
 */
package com.allenex.lib.base_module.view.listview.page;

import com.allenex.lib.base_module.view.listview.nopage.NoPageInterface;

public interface PageInterface<D> extends NoPageInterface<D> {
    int getTotal();
}
