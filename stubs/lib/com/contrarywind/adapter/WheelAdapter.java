/*
 * Stand-in for Android-PickerView 4.1.9's wheelview (com.contrarywind:wheelview, not served by any registry
 * here): the items of one wheel.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
