/*
 * Wraps a String-to-String map in a Serializable holder so it can be put into a Bundle. The map's
 * runtime class must itself be serializable when the holder is written.
 */
package com.allenex.lib.buyandselect_module.view;

import java.io.Serializable;
import java.util.Map;

/**
 * 放进Bundle传递的Map
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
