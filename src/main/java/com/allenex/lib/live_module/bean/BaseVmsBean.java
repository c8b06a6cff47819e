/*
 * Reply wrapper whose BaseRes accessors and plain getters share the same Code, Message and Data
 * fields.
 */
package com.allenex.lib.live_module.bean;

public class BaseVmsBean<T> implements BaseRes<T> {
    /**
     * Code : 27
     * Message : 只能查询直播状态
     * Data : 0 | 1 | 2
     */

    private int Code;
    private T Data;
    private String Message;

    @Override
    public T getBody() {
        return Data;
    }

    @Override
    public void setBody(T data) {
        this.Data = data;
    }


    @Override
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    @Override
    public String getMsg() {
        return Message;
    }

    @Override
    public boolean isSuccess() {
        // Only Code 0 succeeds, so the sample's 27 fails. A reply with no code leaves the int at
        // 0, so it also reads as success.
        return Code == 0;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
