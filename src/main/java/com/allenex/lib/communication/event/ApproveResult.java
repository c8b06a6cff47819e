/*
 * Mutable pair of an approval outcome and its message, set together by the constructor and
 * changeable later through the setters.
 */
package com.allenex.lib.communication.event;

public class ApproveResult {
    private boolean isApprove;
    private String msg;

    public ApproveResult(boolean isApprove,String msg) {
        this.isApprove = isApprove;
        this.msg = msg;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        isApprove = approve;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
