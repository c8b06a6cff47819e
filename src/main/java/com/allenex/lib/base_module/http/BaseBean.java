/*
 * Response wrapper whose status sits in a nested result object and whose payload sits in body,
 * exposed through the BaseRes interface. getCode and getMsg read through result and also work when
 * it is absent, and success means a code of exactly 1.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.http.bean.BaseRes;

/**
 * 接口返回的外层：{"result":{"code":1,"msg":""},"body":T}
 */
public class BaseBean<T> implements BaseRes<T> {

    private ResultBean result;
    private T body;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public T getBody() {
        return body;
    }

    @Override
    public void setBody(T body) {
        this.body = body;
    }

    @Override
    public int getCode() {
        // A missing result gives code 0, so the response counts as failed.
        return result == null ? 0 : result.getCode();
    }

    @Override
    public String getMsg() {
        return result == null ? null : result.getMsg();
    }

    @Override
    public boolean isSuccess() {
        // Only 1 counts as success; 0, negative values and any other code are failures.
        return getCode() == 1;
    }

    /**
     * Nested status object matching the result field of the response.
     */
    public static class ResultBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
