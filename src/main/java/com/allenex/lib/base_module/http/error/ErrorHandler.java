/*
 * Turns failures from network and API calls into user-facing messages and sends them to a view or
 * a toast. The static helpers check connectivity first, then socket and DNS failures, then
 * ApiException codes. Server error code -5 is replaced by generic text. BaseError is an RxJava
 * Consumer: each throwable first passes through checkThrowable, which can notify the Application
 * and mask some codes, and then goes to handler. BaseViewError splits errors into net, data and
 * other callbacks. SimpleErrorBase shows them on a BaseEmptyView, while ToastErrorHandler toasts
 * them.
 */
package com.allenex.lib.base_module.http.error;

import com.allenex.lib.base_module.core.BaseEmptyView;
import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.NetworkUtils;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.utils.Utils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler {

    /**
     * Only these three types and their subclasses count; any other IOException falls through to
     * the caller's other branches.
     */
    public static boolean isNetError(Throwable error) {
        //超时、连接失败、域名解析失败均视为网络错误
        return error instanceof SocketTimeoutException
                ||
                error instanceof ConnectException
                ||
                error instanceof UnknownHostException;
    }

    /**
     * 用于给MultipleStatusView显示错误信息使用
     *
     * @param error
     * @return
     */
    public static String getMultipleStatusViewErrorMessage(Throwable error) {
        // Connectivity is checked before the error type, so while offline every error,
        // ApiException included, yields the no-network text.
        if (!NetworkUtils.isConnected()) { //无网
            return VIEW_NO_NETWORK_ERROR_MSG;
        } else if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            int code = apiException.getCode();
            // Code -5 hides the server's message behind generic text; any other code shows the
            // message carried by the exception.
            if (code == COMMON_RESULT_CODE_SERVER_ERROR) { //系统异常
                return VIEW_COMM_ERROR_MSG;
            } else {
                return apiException.getMsg();
            }
        } else {
            return VIEW_COMM_ERROR_MSG;
        }
    }

    /**
     * 用于吐司显示错误信息
     *
     * @param error
     * @return
     */
    public static String getToastErrorMessage(Throwable error) {
        if (!NetworkUtils.isConnected()) { //无网
            return TOAST_NO_NETWORK_ERROR_MSG;
        } else if (isNetError(error)) {
            return TOAST_COMM_ERROR_MSG;
        } else if (error instanceof ApiException) { //api异常
            ApiException ae = (ApiException) error;
            if (ae.getCode() == COMMON_RESULT_CODE_SERVER_ERROR) {
                return TOAST_COMM_ERROR_MSG;
            } else {
                return ae.getMsg();
            }
        } else {
            return TOAST_COMM_ERROR_MSG;
        }
    }

    /**
     * 通过code判断错误情况做处理
     *
     * @param error
     */
    public static Throwable checkThrowable(Throwable error) {
        // Runs the code side effect first, then masks dialog and jump codes. For example, code
        // -20000 becomes a new ApiException(-20000, "网络异常"), while code -7 fires the listener and
        // the original error is returned.
        if (error instanceof ApiException) {
            ApiException ae = (ApiException) error;
            int code = ae.getCode();
            checkErrorCode(code, ae.getMsg());
            if (code == SPECIAL_RESULT_CODE_DIALOG
                    ||
                    code == SPECIAL_RESULT_CODE_JUMP) {//自定义异常，这里直接返回网络异常给界面显示
                return new ApiException(code, "网络异常");
            }
        }
        return error;
    }

    /**
     * Only code -7 is acted on, and only when the Application implements
     * UserLoginOtherPlaceListener. It runs for every ApiException passing through checkThrowable,
     * so several failing requests can fire it several times.
     */
    public static void checkErrorCode(int code, String msg) {
        if (code == COMMON_RESULT_CODE_TOKEN_REPEAT) {
            if (Utils.getApp() instanceof UserLoginOtherPlaceListener) {
                ((UserLoginOtherPlaceListener) Utils.getApp()).userLoginOtherPlace(msg);
            }
        }
    }

    /**
     * Renders the full stack trace as a string, or falls back to toString() if writing it fails.
     */
    public static String errInfo(Throwable e) {
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } catch (Exception e1) {
            return e.toString();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        // Closing a StringWriter has no effect on its buffer, so the text is still readable after
        // the finally block.
        return sw.toString();
    }

    public abstract static class BaseError implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) throws Exception {
            // The null check falls back to the original throwable, so handler always gets
            // something to act on.
            Throwable checked = checkThrowable(throwable);
            handler(checked == null ? throwable : checked);
        }

        public abstract void handler(Throwable throwable) throws Exception;
    }

    public abstract static class BaseViewError extends BaseError {

        BaseEmptyView view;

        public BaseViewError(BaseEmptyView view) {
            this.view = view;
        }

        @Override
        public void handler(Throwable throwable) throws Exception {
            // Every error takes exactly one path. When offline, the original error is dropped for
            // the no-network text. Any non-ApiException is also dropped for the generic text.
            if (!NetworkUtils.isConnected()) { //无网
                netError(new Exception(VIEW_NO_NETWORK_ERROR_MSG));
            } else if (throwable instanceof ApiException) {
                ApiException ae = (ApiException) throwable;
                if (ae.getCode() == ErrorHandler.COMMON_RESULT_CODE_SERVER_ERROR) {//系统异常
                    // This changes the exception object in place, so anyone else holding it sees
                    // the replaced message.
                    ae.setMsg(VIEW_COMM_ERROR_MSG);
                }
                dataError((ApiException) throwable);
            } else {
                otherError(new Exception(VIEW_COMM_ERROR_MSG));
            }
        }

        /**
         * 网络异常处理
         */
        protected abstract void netError(Throwable e);

        /**
         * 数据异常处理
         */
        protected abstract void dataError(ApiException e);

        /**
         * 其它异常
         */
        protected abstract void otherError(Throwable e);
    }


    public static class SimpleErrorBase extends BaseViewError {

        public SimpleErrorBase(BaseEmptyView view) {
            super(view);
        }

        @Override
        protected void netError(Throwable e) {
            // With a null view, every callback of this class does nothing.
            if (view == null) return;

            view.showNetError(e.getMessage());
        }

        @Override
        protected void dataError(ApiException e) {
            if (view == null) return;

            view.showDataError(e.getMessage());
        }

        @Override
        protected void otherError(Throwable e) {
            if (view == null) return;

            // Ignores e and always shows the fixed generic text.
            view.showDataError("网络异常");
        }
    }

    public static class ToastErrorHandler extends BaseViewError {


        public ToastErrorHandler(BaseEmptyView view) {
            super(view);
        }

        /**
         * With no view, the messages go to the global ToastUtils instead.
         */
        public ToastErrorHandler() {
            super(null);
        }

        @Override
        protected void netError(Throwable e) {
            // The passed exception is ignored; the toast always uses the toast-specific no-network
            // text, not the view text built by handler.
            if (view == null) {
                ToastUtils.showToast(TOAST_NO_NETWORK_ERROR_MSG);
            } else {
                view.showToast(TOAST_NO_NETWORK_ERROR_MSG);
            }
        }

        @Override
        protected void dataError(ApiException e) {
            if (view == null) {
                // Recomputes the text, including a fresh connectivity check. Code -5 still maps to
                // "网络异常，请稍后继续" because the code is unchanged even though handler rewrote the
                // message.
                ToastUtils.showToast(getToastErrorMessage(e));
            } else {
                view.showToast(getToastErrorMessage(e));
            }
        }

        @Override
        protected void otherError(Throwable e) {
            if (view == null) {
                // Receives the plain Exception built by handler, so unless the connection drops
                // between checks, this yields the generic toast text.
                ToastUtils.showToast(getToastErrorMessage(e));
            } else {
                view.showToast(getToastErrorMessage(e));
            }
        }
    }


    /**
     * Private constructor: only the static members and nested classes are used.
     */
    private ErrorHandler() {
    }

    /**
     * 服务器异常错误
     */
    private static final int COMMON_RESULT_CODE_SERVER_ERROR = -5;
    /**
     * 签名验证失败
     */
    public static final int COMMON_RESULT_CODE_SIGNATURE_AUTHENTICATION_FAILED = -2;
    /**
     * token异常
     */
    public static final int COMMON_RESULT_CODE_TOKEN_ERROR = -6;
    /**
     * 同一账号多处登陆
     */
    public static final int COMMON_RESULT_CODE_TOKEN_REPEAT = -7;
    /**
     * 校内token异常
     */
    public static final int COMMON_RESULT_CODE_TOKEN_ERROR_VMS = 85940;
    /**
     * 吐司提示异常
     */
    public static final int SPECIAL_RESULT_CODE_TOAST = -10000;
    /**
     * 弹窗提示异常
     */
    public static final int SPECIAL_RESULT_CODE_DIALOG = -20000;
    /**
     * 跳转提示异常
     */
    public static final int SPECIAL_RESULT_CODE_JUMP = -30000;
    /**
     * 更新提示
     */
    public static final int SPECIAL_RESULT_CODE_UPDATE = -30001;

    /**
     * Toast texts are kept separate from the shorter view texts below, so the same error reads
     * differently in a toast and in a view.
     */
    public static final String TOAST_COMM_ERROR_MSG = "网络异常，请稍后继续";
    public static final String TOAST_NO_NETWORK_ERROR_MSG = "糟糕，貌似没网~";
    public static final String TOAST_NO_DATA_ERROR_MSG = "暂无数据";
    public static final String VIEW_COMM_ERROR_MSG = "网络异常";
    public static final String VIEW_NO_NETWORK_ERROR_MSG = "您还没有连接网络";
}
