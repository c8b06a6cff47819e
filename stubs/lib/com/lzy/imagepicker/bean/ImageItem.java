/*
 * Stand-in for lzy ImagePicker's ImageItem (not served by any registry here): one picked image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public String mimeType;
}
