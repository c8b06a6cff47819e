/*
 * Holds the ordered study steps, each a title and content pair, which CEFlowAdapter shows as
 * numbered rows.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 学习流程
 */
public class CEStudyProcedureBean {

    /**
     * List order sets the step numbers, so the first entry is shown as step 1. A null list gives
     * CEFlowAdapter no rows.
     */
    private List<StduyProcedureListBean> stduyProcedureList;

    public List<StduyProcedureListBean> getStduyProcedureList() {
        return stduyProcedureList;
    }

    public void setStduyProcedureList(List<StduyProcedureListBean> stduyProcedureList) {
        this.stduyProcedureList = stduyProcedureList;
    }

    public static class StduyProcedureListBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
