/*
 * Socket message describing a slide change: which courseware, which picture index, a current value
 * and an action flag. handleMessage is empty, so nothing reaches ILiveManager. Callers read
 * getData directly, and it stays null until setData runs.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

public class ChangePPTMessage extends  LiveMessage implements Serializable {

    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public void handleMessage(ILiveManager liveManager) {

    }

    /**
     * Unset int fields read as 0 and action reads as false, so a missing field looks the same as
     * an explicit zero or false.
     */
    public static class Data implements Serializable{
        private int coursewareId;
        private int pictureIndex;
        private String current;
        private boolean action;

        public int getCoursewareId() {
            return coursewareId;
        }

        public void setCoursewareId(int coursewareId) {
            this.coursewareId = coursewareId;
        }

        public int getPictureIndex() {
            return pictureIndex;
        }

        public void setPictureIndex(int pictureIndex) {
            this.pictureIndex = pictureIndex;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public boolean isAction() {
            return action;
        }

        public void setAction(boolean action) {
            this.action = action;
        }
    }


}
