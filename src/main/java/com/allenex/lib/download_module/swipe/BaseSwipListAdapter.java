/*
 * List adapter base where every position allows swiping unless overridden.
 */
package com.allenex.lib.download_module.swipe;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	public boolean getSwipEnableByPosition(int position){
		return true;
	}

}
