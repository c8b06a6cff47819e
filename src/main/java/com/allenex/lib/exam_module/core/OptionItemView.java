/*
 * Contract for option rows: toggle the selection look, and set the text and prefix.
 */
package com.allenex.lib.exam_module.core;

public interface OptionItemView {
    void setSelectUI();
    void setNoSelectUI();

    void setOptionItemText(String text);

    void setPrefix(String prefix);
}
