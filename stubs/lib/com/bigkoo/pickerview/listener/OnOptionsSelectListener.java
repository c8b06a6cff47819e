/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served by any registry
 * here): hears the positions chosen on the option wheels.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
