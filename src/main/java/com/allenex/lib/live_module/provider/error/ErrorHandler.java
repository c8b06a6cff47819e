/*
 * Maps request failures to user feedback. BaseError.accept, used as an RxJava error consumer,
 * first lets the application object react to special ApiException codes, then passes the exception
 * on to handler. Where a dialog was shown, it first swaps in one carrying VIEW_COMM_ERROR_MSG.
 * BaseViewError.handler sorts failures into no connection, ApiException or other. SimpleErrorBase
 * shows these as IView status pages, while ToastErrorHandler shows them as toasts. The static
 * message helpers follow the same rules: no connection wins, and a server-error code or a non-API
 * failure gets a generic text.
 */
package com.allenex.lib.live_module.provider.error;

import com.allenex.lib.live_module.mvp.IKickOut;
import com.allenex.lib.live_module.mvp.ISpecialAction;
import com.allenex.lib.live_module.mvp.IView;
import com.allenex.lib.live_module.provider.ApiException;
import com.allenex.lib.live_module.utils.NetworkUtils;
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
     * 通用错误码
     */
    public static final int COMMON_RESULT_CODE_TOKEN_ERROR_VMS = 85940;
    public static final int COMMON_RESULT_CODE_BLACK_STATUS = 82001;// 黑名单

    /**
     * token错误
     */
    public static final int COMMON_RESULT_CODE_TOKEN_ERROR = -6;
    /**
     * token重复错误
     */
    public static final int COMMON_RESULT_CODE_TOKEN_REPEAT = -7;
    /**
     * 签名认证失败
     */
    private static final int COMMON_RESULT_CODE_SIGNATURE_AUTHENTICATION_FAILED = -2;
    /**
     * 时间戳过期
     */
    private static final int COMMON_RESULT_CODE_TIMESTAMP_EXPIRES = -3;
    /**
     * 参数缺失错误
     */
    private static final int COMMON_RESULT_CODE_PARAMS_MISSING = -4;
    /**
     * 服务器异常
     */
    private static final int COMMON_RESULT_CODE_SERVER_ERROR = -5;
    /**
     * 参数类型错误
     */
    private static final int COMMON_RESULT_CODE_PARAMS_ERROR = -1;


    /**
     * 弹一个toast 提示
     */
    public static final int SPECIAL_RESULT_CODE_TOAST = -10000;

    /**
     * 弹出dialog的错误码
     */
    public static final int SPECIAL_RESULT_CODE_DIALOG = -20000;

    /**
     * 弹出跳转dialog的错误码
     */
    public static final int SPECIAL_RESULT_CODE_JUMP = -30000;

    /**
     * 学习班被踢等情况提示
     */
    public static final int SPECIAL_RESULT_CODE_EASY_LEARN_OUT = -9999;


    /**
     * 动态删除错误码
     */
    public static final int DYNAMIC_DETAILS_RESULT_CODE_DELETE = 80901;


    /**
     * 电子书精华笔记，被删
     */
    public static final int NOTE_EBOOK_DETAILS_RESULT_CODE_DELETE = 81018;

    /**
     * 轻学班 教师不允许操作
     */
    public static final int EASY_LEARN_CLASS_TEACHER_NO_PERMISSION = 81000;


    /**
     * Texts shown inline on status views; the TOAST_ constants below are their toast counterparts.
     */
    public static final String VIEW_COMM_ERROR_MSG = "网络异常";

    public static final String VIEW_NO_NET_WORK_ERROR_MSG = "您还没有连接网络";


    public static final String TOAST_COMM_ERROR_MSG = "网络异常，请稍后继续";

    public static final String TOAST_NO_NET_WORK_ERROR_MSG = "糟糕，貌似没网~";

    private ErrorHandler() {
    }

    /**
     * Only these three socket-level failures count as network errors; any other IOException does
     * not.
     */
    private static boolean isNetError(Throwable throwable) {
        return (throwable instanceof SocketTimeoutException)
                || (throwable instanceof ConnectException)
                || (throwable instanceof UnknownHostException);
    }

    /**
     * With no connection, the no-network text wins over any exception. When connected, an
     * ApiException with code -4 gives getMsg(). Code -5 (COMMON_RESULT_CODE_SERVER_ERROR) or any
     * non-API throwable keeps VIEW_COMM_ERROR_MSG.
     */
    public static String getMultipleStatusViewErrorMessage(Throwable throwable) {
        String message = VIEW_COMM_ERROR_MSG;
        if (!NetworkUtils.isConnected()) {
            message = VIEW_NO_NET_WORK_ERROR_MSG;
        } else {
            if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                if (exception.getCode() != COMMON_RESULT_CODE_SERVER_ERROR) {
                    message = exception.getMsg();
                }
            }
        }
        return message;
    }

    /**
     * Same precedence as the status-view version. The isNetError branch keeps the default
     * TOAST_COMM_ERROR_MSG, so a timeout while connected shows the generic toast.
     */
    public static String getToastErrorMessage(Throwable throwable) {
        String message = TOAST_COMM_ERROR_MSG;
        if (!NetworkUtils.isConnected()) {
            message = TOAST_NO_NET_WORK_ERROR_MSG;
        } else {
            if (isNetError(throwable)) {
                message = TOAST_COMM_ERROR_MSG;
            } else if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                if (exception.getCode() != COMMON_RESULT_CODE_SERVER_ERROR) {
                    message = exception.getMsg();
                }
            }
        }
        return message;
    }


    /**
     * Renders the full stack trace into a string. Closing a StringWriter has no effect, so
     * toString after the finally block still returns the captured text.
     */
    public static String errInfo(Throwable throwable) {
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.flush();
        } finally {
            try {
                if (stringWriter != null) {
                    stringWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return stringWriter.toString();
    }


    /**
     * 错误基类.
     */
    public static abstract class BaseError implements Consumer<Throwable> {

        /**
         * Token codes (-6, -7, COMMON_RESULT_CODE_TOKEN_ERROR_VMS) call IKickOut.kickOut, and the
         * toast code calls showToast; both pass the original exception on. The dialog, jump and
         * easy-learn codes replace it, so handler sees VIEW_COMM_ERROR_MSG instead of the text
         * already shown in the dialog. A hook runs only when Utils.getApp() implements its
         * interface; otherwise it is skipped but handler still runs.
         */
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Stays null unless a replacement exception is built, and that decides what handler
            // receives.
            Object object = null;
            if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                int code = exception.getCode();
                if (code == COMMON_RESULT_CODE_TOKEN_ERROR
                        || code == COMMON_RESULT_CODE_TOKEN_REPEAT
                        || code == COMMON_RESULT_CODE_TOKEN_ERROR_VMS) {
                    //token异常踢出
                    if (Utils.getApp() instanceof IKickOut) {
                        ((IKickOut) Utils.getApp()).kickOut(code);
                    }
                } else if (code == SPECIAL_RESULT_CODE_TOAST) {
                    if (Utils.getApp() instanceof ISpecialAction) {
                        ((ISpecialAction) Utils.getApp()).showToast(throwable.getMessage());
                    }
                } else if (code == SPECIAL_RESULT_CODE_DIALOG) {
                    if (Utils.getApp() instanceof ISpecialAction) {
                        ((ISpecialAction) Utils.getApp()).showDialog(throwable.getMessage());
                    }
                    object = new ApiException(
                            exception.getCode(), VIEW_COMM_ERROR_MSG);
                } else if (code == SPECIAL_RESULT_CODE_JUMP) {
                    if (Utils.getApp() instanceof ISpecialAction) {
                        ((ISpecialAction) Utils.getApp()).showJumpProtocolDialog(throwable.getMessage());
                    }
                    object = new ApiException(
                            exception.getCode(), VIEW_COMM_ERROR_MSG);
                } else if (code == SPECIAL_RESULT_CODE_EASY_LEARN_OUT) {
                    if (Utils.getApp() instanceof ISpecialAction) {
                        ((ISpecialAction) Utils.getApp()).showEasyLearnDialog(throwable.getMessage());
                    }
                    object = new ApiException(
                            exception.getCode(), VIEW_COMM_ERROR_MSG);
                }
            }
            // handler runs for every throwable, including after a kick-out.
            handler(object == null ? throwable : (Throwable) object);
        }

        /**
         * Receives either the original throwable or the replacement built in accept.
         */
        public abstract void handler(Throwable throwable) throws Exception;
    }

    /**
     * The view may be null; both subclasses here check for that before each call.
     */
    public static abstract class BaseViewError extends BaseError {
        IView view;

        public BaseViewError(IView view) {
            this.view = view;
        }

        @Override
        public void handler(Throwable throwable) throws Exception {
            // Connectivity is checked first, so while offline any failure, even an ApiException,
            // goes to netError with the no-network message.
            if (!NetworkUtils.isConnected()) {
                netError(new Exception(VIEW_NO_NET_WORK_ERROR_MSG));
            } else if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                // setMsg is called on the same exception object that is then passed to dataError.
                if (exception.getCode() == COMMON_RESULT_CODE_SERVER_ERROR) {
                    exception.setMsg(VIEW_COMM_ERROR_MSG);
                }
                dataError(exception);
            } else {
                // Any other failure reaches otherError as a new exception carrying only
                // VIEW_COMM_ERROR_MSG; the original is not passed on.
                otherError(new Exception(VIEW_COMM_ERROR_MSG));
            }
        }

        protected abstract void netError(Throwable throwable);

        protected abstract void dataError(ApiException throwable);

        protected abstract void otherError(Throwable throwable);
    }

    /**
     * Shows failures as status pages: showNoNetwork when there is no connection, showError
     * otherwise.
     */
    public static class SimpleErrorBase extends BaseViewError {

        public SimpleErrorBase(IView view) {
            super(view);
        }

        @Override
        protected void netError(Throwable throwable) {
            if (view == null) return;
            view.showNoNetwork(throwable.getMessage());
        }

        @Override
        protected void dataError(ApiException throwable) {
            if (view == null) return;
            // Uses the ApiException's getMessage(), unlike the toast handler, which goes through
            // getToastErrorMessage.
            view.showError(throwable.getMessage());
        }

        @Override
        protected void otherError(Throwable throwable) {
            if (view == null) return;
            // Ignores the given exception and always shows VIEW_COMM_ERROR_MSG.
            view.showError(VIEW_COMM_ERROR_MSG);
        }
    }

    /**
     * Same dispatch as SimpleErrorBase, but every case becomes a toast.
     */
    public static class ToastErrorHandler extends BaseViewError {

        public ToastErrorHandler(IView view) {
            super(view);
        }

        @Override
        protected void netError(Throwable throwable) {
            if (view == null) return;
            view.showToast(TOAST_NO_NET_WORK_ERROR_MSG);
        }

        @Override
        protected void dataError(ApiException throwable) {
            if (view == null) return;
            // getToastErrorMessage checks connectivity again and returns getMsg() unless the code
            // is COMMON_RESULT_CODE_SERVER_ERROR.
            view.showToast(getToastErrorMessage(throwable));
        }

        @Override
        protected void otherError(Throwable throwable) {
            if (view == null) return;
            // The throwable here is the plain Exception built in handler, neither an ApiException
            // nor a network error, so while connected this shows TOAST_COMM_ERROR_MSG.
            view.showToast(getToastErrorMessage(throwable));
        }
    }
}
