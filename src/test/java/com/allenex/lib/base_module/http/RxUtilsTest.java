/*
 * Checks how the HTTP layer unwraps the server's response envelope and routes failures to the
 * three handlers of a DealThrowable. Every callback, success or error, appends a tagged string to
 * the shared seen list, so one assertion on that list proves both which path ran and in what
 * order. simpleTransformer is expected to hand result code 1's body to the main looper and turn
 * any other code into a data error. Errors go through accept, which the second test shows looking
 * at connectivity before the error's kind. Utils.init must run before any of this.
 */
package com.allenex.lib.base_module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.allenex.lib.base_module.http.error.ApiException;
import com.allenex.lib.base_module.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The response envelope and the error routing that every presenter relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /**
     * Tags: a plain value for a delivered body, then "net:", "data:<code>:<message>" or "other:"
     * for the handler that ran.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test so the utilities have the Robolectric application; the
        // connectivity case reads the ConnectivityManager of that same application.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A response as the server sends it: bean(1, "", "body") is a success whose body is "body",
     * while a code such as 3 carries only its message.
     */
    private static BaseBean<String> bean(int code, String msg, String body) {
        BaseBean.ResultBean result = new BaseBean.ResultBean();
        result.setCode(code);
        result.setMsg(msg);
        BaseBean<String> bean = new BaseBean<>();
        bean.setResult(result);
        bean.setBody(body);
        return bean;
    }

    private RxUtils.DealThrowable recorder() {
        // The null constructor argument is kept as the tests pass it; only the three handlers are
        // overridden, and accept decides which one runs.
        return new RxUtils.DealThrowable(null) {
            @Override
            protected void netError(Throwable e) {
                seen.add("net:" + e.getMessage());
            }

            @Override
            protected void dataError(Throwable e) {
                // Only ApiException reaches this handler in these tests; its code is recorded so a
                // server code such as -5 can be told apart from the result code.
                seen.add("data:" + ((ApiException) e).getCode() + ":" + e.getMessage());
            }

            @Override
            protected void otherError(Throwable e) {
                seen.add("other:" + e.getMessage());
            }
        };
    }

    @Test
    public void successUnwrapsTheBodyOnTheMainThreadAndOtherCodesFail() {
        // The success value is tagged with whether it arrived on the main looper, so "body@true"
        // proves the switch to the main thread.
        Observable.just(bean(1, "", "body")).compose(RxUtils.simpleTransformer())
                .subscribe(s -> seen.add(s + "@" + (Looper.myLooper() == Looper.getMainLooper())), recorder());
        Observable.just(bean(3, "未开通", null)).compose(RxUtils.simpleTransformer())
                .subscribe(s -> seen.add(s), recorder());
        // Delivery is posted to the main looper, which Robolectric runs only when idled; the loop
        // idles until both entries arrive or five seconds pass, turning a hang into a failure that
        // prints seen.
        long deadline = System.currentTimeMillis() + 5000;
        while (seen.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(seen.toString(), seen.contains("body@true"));
        assertTrue(seen.toString(), seen.contains("data:3:未开通"));
    }

    @Test
    public void serverErrorsAndFailuresAreToldApart() throws Exception {
        // The server's raw message is expected to be replaced by a generic one while code -5 is
        // kept; the IOException goes to otherError with the same generic text.
        recorder().accept(new ApiException(-5, "NullPointerException at ..."));
        recorder().accept(new IOException("reset"));
        Observable.just(bean(2, "请先购买", null)).compose(RxUtils.checkResponseResult()).subscribe(b -> seen.add("kept"), recorder());
        // All three calls are handled synchronously, so the list order is exactly the call order;
        // "kept" is absent because code 2 does not pass the bean on.
        assertEquals(List.of("data:-5:网络异常", "other:网络异常", "data:2:请先购买"), seen);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even an ApiException with code 1 lands in netError as the fourth
        // entry, so connectivity is checked before the kind of error.
        shadowOf(cm).setActiveNetworkInfo(null);
        recorder().accept(new ApiException(1, "x"));
        assertEquals("net:您还没有连接网络", seen.get(3));
    }
}
