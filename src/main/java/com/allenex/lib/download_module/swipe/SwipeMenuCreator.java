package com.allenex.lib.download_module.swipe;

/**
 * Use to create swipe menu
 */
public interface SwipeMenuCreator {

    /**
     * Called to add the items to a swipe menu before it is shown.
     */
    void create(SwipeMenu menu);

}
