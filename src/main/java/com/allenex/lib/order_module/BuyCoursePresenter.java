/*
 * Implements the purchase contract with two RxJava request styles. The list and apply-info calls
 * pass each response through RxUtils.checkResponseResult and supportSchedulers and report errors
 * with the generic SimpleDealThrowable. buy chains a pre-purchase check into the order request
 * using simpleTransformer and its own failure toasts. Every request shows loading on subscription,
 * including buy, whose doOnSubscribe sits after flatMap yet still fires before the check starts,
 * and is registered with addSubscribe. Both list methods deliver to the same view callback, so the
 * view cannot tell which endpoint produced the data.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.order_module.http.BuyCourseApiService;

import io.reactivex.Observable;

public class BuyCoursePresenter extends BaseRxPresenter<BuyCourseContract.BuyCourseView> implements BuyCourseContract.BuyCoursePresenter {
    private BuyCourseApiService apiService;

    public BuyCoursePresenter(BuyCourseApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void applyInfo(String groupIda, String payAmounta) {

        addSubscribe(
                apiService.applyInfo(groupIda,payAmounta)
                        .compose(RxUtils.checkResponseResult())
                        .compose(RxUtils.supportSchedulers())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(bean -> {
                            mView.showContent();
                            // Only the body is passed on; showContent comes first, so the view
                            // leaves loading before it handles the body.
                            mView.applyInfoSuccess(bean.getBody());
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void listPartnerPeriodGoodsApp(String partnerId) {
        addSubscribe(
                apiService.listPartnerPeriodGoodsApp(partnerId)
                        .compose(RxUtils.checkResponseResult())
                        .compose(RxUtils.supportSchedulers())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(bean -> {
                            // Content is shown only when the body has a non-empty
                            // PartnerPeriodYearDeployList; a null body, a null list or a size of 0
                            // all end in showEmpty. The whole bean, not just the body, goes to the
                            // view.
                            if (bean.getBody()!= null&&bean.getBody().getPartnerPeriodYearDeployList()!=null&&bean.getBody().getPartnerPeriodYearDeployList().size() != 0) {
                                // The view gets its data before showContent switches state, the
                                // reverse of the order used in applyInfo and buy.
                                mView.listPartnerPeriodGoodsAppSuccess(bean);
                                mView.showContent();
                            } else {
                                mView.showEmpty();
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void newListPartnerPeriodGoodsApp() {
        // Same flow and empty rule as listPartnerPeriodGoodsApp, but this endpoint takes no
        // partnerId.
        addSubscribe(
                apiService.newListPartnerPeriodGoodsApp()
                        .compose(RxUtils.checkResponseResult())
                        .compose(RxUtils.supportSchedulers())
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(bean -> {
                            if (bean.getBody() != null&&bean.getBody().getPartnerPeriodYearDeployList()!=null&&bean.getBody().getPartnerPeriodYearDeployList().size() != 0) {
                                mView.listPartnerPeriodGoodsAppSuccess(bean);
                                mView.showContent();
                            } else {
                                mView.showEmpty();
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void buy(String userId, String partnerId,String groupId) {
        // buyBeforeCheck uses userId and groupId; partnerId is used only by the order request that
        // follows.
        addSubscribe(
                apiService.buyBeforeCheck(userId, groupId)
                        .compose(RxUtils.simpleTransformer())
                        .flatMap(data -> {
                            // Any code other than 1 stops the chain: the server message is toasted
                            // and no order request is made. Loading is cleared here because the
                            // empty Observable completes without ever reaching the success
                            // consumer. For example, code 0 leads to the toast, then showContent,
                            // and nothing else.
                            if (data.getCode() != 1) {
                                ToastUtils.showLongToast(data.getMsg());
                                mView.showContent();
                                return Observable.empty();
                            }
                            // Reached only when the check returned code 1; this request's result
                            // becomes the data given to buySuccess.
                            return apiService.buy(partnerId).compose(RxUtils.simpleTransformer());
                        })
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.buySuccess(data);
                        }, new RxUtils.DealThrowable(mView) {
                            @Override
                            protected void netError(Throwable throwable) {
                                mView.showToast("网络异常");
                            }

                            @Override
                            protected void dataError(Throwable throwable) {
                                mView.showToast("购买失败，请稍后重试");
                            }

                            @Override
                            protected void otherError(Throwable throwable) {
                                mView.showToast("购买失败，请稍后重试");
                            }
                        })
        );
    }
}
