/*
 * Turns each contract call into one GetTokenApiService request, applies the RxUtils schedulers to
 * its Observable and registers it with addSubscribe. Every request shows the loading view when
 * subscribed. On a reply it calls showContent and passes the whole BaseBean to the view, which
 * does all the result checks. Errors go to RxUtils.SimpleToastThrowable with the view. Both token
 * calls end in getApplyToken, and both callback calls end in getCallBack.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.ApproveBean;
import com.allenex.lib.buyandselect_module.bean.CallBackStatusBean;
import com.allenex.lib.buyandselect_module.http.GetTokenApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ApprovePresenter extends BaseRxPresenter<ApproveContract.ApplyTokenView> implements ApproveContract.ApplyTokenPresenter {
    /**
     * Retrofit interface supplied by the activity; every request goes through it.
     */
    private GetTokenApiService apiService;

    public ApprovePresenter(GetTokenApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void applyToken(String validatenum, String realname, String idcardno) {
        // approveToken receives the count string, name and ID number exactly as the view passed
        // them, and its reply reaches getApplyToken.
        addSubscribe(apiService.approveToken(validatenum, realname, idcardno)
                .compose(RxUtils.<BaseBean<ApproveBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs before the request starts, so the loading view
                        // appears first.
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<ApproveBean>>() {
                    @Override
                    public void accept(BaseBean<ApproveBean> baseBodyBean) throws Exception {
                        // showContent runs before the handler, so the loading view is hidden
                        // before the handler routes elsewhere.
                        mView.showContent();
                        mView.getApplyToken(baseBodyBean);
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void unloginApplyToken(String times, String realName, String cardNo, String userID) {
        // Same pipeline as applyToken. Times, name, card number and userID go to
        // unloginApproveToken, and the reply also lands in getApplyToken.
        addSubscribe(apiService.unloginApproveToken(times, realName, cardNo, userID)
                .compose(RxUtils.<BaseBean<ApproveBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<ApproveBean>>() {
                    @Override
                    public void accept(BaseBean<ApproveBean> baseBodyBean) throws Exception {
                        mView.showContent();
                        mView.getApplyToken(baseBodyBean);
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void callBack(String timeStamp, String code) {
        // Posts the timestamp and status code, and the reply goes to getCallBack.
        addSubscribe(apiService.callBack(timeStamp, code)
                .compose(RxUtils.<BaseBean<CallBackStatusBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<CallBackStatusBean>>() {
                    @Override
                    public void accept(BaseBean<CallBackStatusBean> baseBodyBean) throws Exception {
                        mView.showContent();
                        mView.getCallBack(baseBodyBean);
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void callBack(String timeStamp, String code, String userID) {
        // unloginCallBack also receives userID and a fixed "2" as its fourth argument, and its
        // reply is handled by the same getCallBack.
        addSubscribe(apiService.unloginCallBack(timeStamp, code,userID,"2")
                .compose(RxUtils.<BaseBean<CallBackStatusBean>>supportSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseBean<CallBackStatusBean>>() {
                    @Override
                    public void accept(BaseBean<CallBackStatusBean> baseBodyBean) throws Exception {
                        mView.showContent();
                        mView.getCallBack(baseBodyBean);
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
