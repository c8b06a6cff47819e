/*
 * Wraps a list of message entries; each MsgListBean holds an id, a title, a description, an open
 * flag and a start time, all kept as strings.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class PushMsgListBean {
    /**
     * Null until set.
     */
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public static class MsgListBean {
        private String id;
        private String title;
        private String description;
        /**
         * isOpen is a string, not a boolean, so its meaning rests on the exact text stored.
         */
        private String isOpen;
        /**
         * Stored as given; nothing here parses or formats the time.
         */
        private String startTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
