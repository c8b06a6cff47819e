/*
 * Supplies a navigator with the fragment, the tag and the total count for each position.
 */
package com.allenex.lib.base_module.utils.fragment.navigator;

import androidx.fragment.app.Fragment;

public interface FragmentNavigatorAdapter {
    Fragment onCreateFragment(int position);
    String getTag(int position);
    int getCount();
}
