/*
 * Groups two empty generic marker interfaces, a view and a presenter, for a drop-down menu.
 */
package com.allenex.lib.base_module.view.menu;

/**
 * 下拉菜单的view与presenter
 */
public interface BaseDropMenuConstract {

    interface BaseDropMenuView<T> {
    }

    interface BaseDropMenuPresenter<T> {
    }
}
