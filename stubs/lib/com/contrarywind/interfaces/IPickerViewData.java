/*
 * Stand-in for Android-PickerView 4.1.9's wheelview (com.contrarywind:wheelview, not served by any registry
 * here): an item that gives the text a wheel shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
