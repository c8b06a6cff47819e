/*
 * Holds a face comparison reply: result carries the pass flag and message, and body carries the
 * remaining attempt count.
 */
package com.allenex.lib.facecheck_module.bean;

/**
 * 人脸比对结果
 */
public class MathBean {

    private ResultBean result;
    private BodyBean body;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * code stays a String, so a pass test must compare the text "1" or "0", not an integer.
     */
    public static class ResultBean {
        /**
         * 1通过 0不通过
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * times is a primitive int, so a reply lacking it leaves 0 here, which differs from the -1
     * marker.
     */
    public static class BodyBean {
        /**
         * 剩余验证次数，-1为没有录入照片
         */
        private int times;

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
