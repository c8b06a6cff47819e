/*
 * Stand-in for Android-PickerView 4.1.9's wheelview (com.contrarywind:wheelview, not served by any registry
 * here): hears which item of a wheel is chosen.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
