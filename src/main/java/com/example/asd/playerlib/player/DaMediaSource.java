/*
 * Holds a playlist of urls and matching names with a current position, HTTP headers and a cache
 * flag. The player reads the current url and name from it. hasNext moves the position forward for
 * the next item, wrapping to the start when loop is true. cloneSelf copies the settings into a new
 * instance.
 */
package com.example.asd.playerlib.player;

import android.text.TextUtils;

import com.example.asd.playerlib.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaMediaSource {
    private List<String> urls = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private Map<String, String> mHeaders = new HashMap<>();
    private int position;
    private boolean cacheEnabled;

    /**
     * Arrays.asList gives a fixed-size list backed by the argument array, so later add or remove
     * calls on getUrls() throw.
     */
    public void setUrls(String ... urls){
        this.urls = Arrays.asList(urls);
    }

    public void setNames(String ... names){
        this.names = Arrays.asList(names);
    }

    public void setNames(List<String> names){
        this.names = names;
    }

    public void setUrls(List<String> urls){
        this.urls = urls;
    }

    public void setDefaultPosition(int position){
        this.position = position;
    }

    public int getCurrentPosition() {
        return position;
    }

    public String getCurrentUrl() {
        // An out-of-range position falls back to index 0, for example position 5 with two urls
        // returns the first url. An empty list makes get(0) throw IndexOutOfBoundsException.
        return urls.size() > position && position >= 0 ? urls.get(position) : urls.get(0);
    }

    public String getCurrentName() {
        // Unlike getCurrentUrl, an empty or null name list and a null entry both give an empty
        // title.
        if (names == null || names.size() == 0){
            return "";
        }
        String currentTitle = "";
        if (names.size() > position && position >= 0) {
            currentTitle = names.get(position) != null ? names.get(position) : "";
        } else {
            currentTitle = names.get(0) != null ? names.get(0) : "";
        }
        return currentTitle;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, String> headers) {
        this.mHeaders = headers;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<String> getNames() {
        return names;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean hasNext(int type, boolean loop) {
        // only the IJK engine (2) advances through the url list
        if (urls.size() >= 1 && type == 2) {
            if (!loop) {
                return (position < urls.size() - 1) && !TextUtils.isEmpty(urls.get(++position));
            } else {
                if (position < urls.size() - 1) {
                    position++;
                }else {
                    position = 0;
                }
                return !TextUtils.isEmpty(urls.get(position));
            }

        }
        return false;
    }

    /**
     * The clone shares the same url list, name list and header map, so changes to them show in
     * both. An empty header map is not passed on, and the clone keeps its own new map.
     */
    public DaMediaSource cloneSelf() {
        DaMediaSource clone = new DaMediaSource();
        clone.setNames(names);
        clone.setUrls(urls);
        clone.setDefaultPosition(position);
        if (Util.assertNotNull(mHeaders) && !mHeaders.isEmpty()) {
            clone.setHeaders(mHeaders);
        }
        clone.setCacheEnabled(cacheEnabled);
        return clone;
    }
}
