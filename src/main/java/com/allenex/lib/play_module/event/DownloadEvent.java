/*
 * Holds a course id and a courseware id, which the two-argument constructor sets (course id comes
 * first); the empty constructor leaves both null.
 */
package com.allenex.lib.play_module.event;

public class DownloadEvent {
    private static final String TAG = "DownloadEvent";
    private String courseWareId;
    private String courseId;

    public DownloadEvent() {

    }

    public DownloadEvent(String courseId, String courseWareId) {
        this.courseWareId = courseWareId;
        this.courseId = courseId;
    }
}
