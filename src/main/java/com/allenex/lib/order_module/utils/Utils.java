/*
 * Small helpers for the order module: a toast shortcut, a pre-purchase check that turns a server
 * refusal into an error, a lenient string-to-double parse, and a price formatter that styles a
 * TextView.
 */
package com.allenex.lib.order_module.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.http.error.ApiException;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.http.BuyCourseApiService;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 订单模块的工具方法
 */
public class Utils {

    public static void CommonToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 购买前校验商品能否购买，不能购买时以服务端的提示报错
     *
     * @param goodsIds 商品id，多个以-连接
     */
    public static Observable<Boolean> beforeBuyCheck(String userId, String goodsIds) {
        // The service is created from the shared Retrofit instance on each call, and nothing is
        // requested until the returned Observable is subscribed.
        return OkHttpUtils.getRetrofit().create(BuyCourseApiService.class)
                .buyBeforeCheck(userId, goodsIds)
                .compose(RxUtils.simpleTransformer())
                .map(result -> {
                    // Any code other than 1 becomes an ApiException carrying the server's code and
                    // message. Subscribers therefore see a refusal in onError and receive true
                    // only when the goods can be bought.
                    if (result.getCode() != 1) {
                        throw new ApiException(result.getCode(), result.getMsg());
                    }
                    return true;
                });
    }

    public static double convertToDouble(String number, double defaultValue) {
        try {
            // Every exception is caught, so both null and text such as "abc" return defaultValue.
            return Double.parseDouble(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 显示价格：“¥”与小数部分用小字号，整数部分用大字号
     */
    public static void setPrice(double price, BaseTextView textView, int smallSize, int bigSize) {
        // Always two decimals: 12.5 becomes "¥12.50".
        String text = "¥" + new DecimalFormat("0.00").format(price);
        SpannableString span = new SpannableString(text);
        // The separator comes from the default locale, the same one DecimalFormat used, so the dot
        // or comma it wrote is found; for "¥12.50", dot is 3.
        int dot = text.indexOf(new DecimalFormatSymbols().getDecimalSeparator());
        // The spans for "¥12.50": [0,1) is the ¥ in small size, [1,3) is "12" in big size, and
        // [3,6) is ".50" in small size.
        span.setSpan(new AbsoluteSizeSpan(smallSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(smallSize), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
