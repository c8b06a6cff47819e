/*
 * Carries a course id and courseware id pair; the no-argument constructor leaves both null.
 */
package com.allenex.lib.download_module.utils;

public class DownloadEvent {
    private final static String TAG = "DownloadEvent";
    private String courseId;
    private String courseWareId;

    public DownloadEvent() {

    }

    public DownloadEvent(String courseId, String courseWareId) {
        this.courseWareId = courseWareId;
        this.courseId = courseId;
    }
}
