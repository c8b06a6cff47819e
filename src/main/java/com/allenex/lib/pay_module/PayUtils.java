/*
 * Starts Alipay and WeChat payments off the main thread and delivers the outcome on the main
 * thread. Each method returns the Disposable of its subscription, so the caller can dispose it
 * when its Activity goes away. For Alipay the result map goes to the caller's consumer; for WeChat
 * only whether the request was sent is handled here.
 */
package com.allenex.lib.pay_module;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 调起支付：支付宝结果回调给调用方；微信结果由 wxapi.WXPayEntryActivity 以广播 com.allenex.wxpayresult 通知
 */
public class PayUtils {

    private PayUtils() {
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务端签好的订单信息
     * @param consumer  支付结果（resultStatus、result、memo）
     */
    public static Disposable aliPay(String orderInfo, Activity activity, Consumer<Map<String, String>> consumer) {
        // payV2 blocks until the payment flow returns, so it is wrapped in fromCallable and run on
        // the io scheduler.
        return Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> ToastUtils.showToast("支付失败"));
    }

    /**
     * 微信支付
     */
    public static Disposable wxPay(Activity activity, WXRequestBean bean) {
        return Observable.fromCallable(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), bean.getAppid());
            // The app is registered with the same app id before the request is built and sent.
            api.registerApp(bean.getAppid());
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.packageValue = bean.getPackageX();
            req.sign = bean.getSign();
            return api.sendReq(req);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    // A false from sendReq means the request was not handed over, and the user is
                    // shown an install prompt.
                    if (!sent) {
                        ToastUtils.showToast("请先安装微信");
                    }
                }, throwable -> ToastUtils.showToast("支付失败"));
    }
}
