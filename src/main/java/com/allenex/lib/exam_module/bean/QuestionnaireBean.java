/*
 * Holds the two strings of a questionnaire reply, code and wjurl, without checking them, and is
 * Serializable so it can go through Java serialization.
 */
package com.allenex.lib.exam_module.bean;

import java.io.Serializable;

public class QuestionnaireBean implements Serializable {
    /**
     * code : 1
     * wjurl : questionnaire page URL
     */

    private String code;
    private String wjurl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWjurl() {
        return wjurl;
    }

    public void setWjurl(String wjurl) {
        this.wjurl = wjurl;
    }
}
