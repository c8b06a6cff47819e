/*
 * Result of a one-shot list request, exposing only its items.
 */
package com.allenex.lib.base_module.view.listview.nopage;

import java.util.List;

public interface NoPageInterface<D> {
    List<D> getList();
}
