/*
 * Fetches the details of one push message through the injected PushMsgApiService and hands the
 * bean to the attached view. The chain applies the RxUtils simpleTransformer, shows loading on
 * subscribe, registers through addSubscribe, and sends errors to SimpleDealThrowable.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.PushMsgDetailBean;
import com.allenex.lib.buyandselect_module.http.PushMsgApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MsgDetailPresenter extends BaseRxPresenter<MsgDetailContract.MsgDetailView> implements MsgDetailContract.MsgDetailPresenter {

    private PushMsgApiService apiService;

    public MsgDetailPresenter(PushMsgApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void pushMsgDetail(String userCode, String deviceToken, String id) {
        // userCode, deviceToken and id are passed on unchanged, so a null id from a missing intent
        // extra reaches getPushMsgDetail as it is.
        addSubscribe(
                apiService
                        .getPushMsgDetail(userCode, deviceToken, id)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Consumer<PushMsgDetailBean>() {
                            @Override
                            public void accept(PushMsgDetailBean pushMsgDetailBean) throws Exception {
                                // showContent runs before getMsgDetail, so the content state is
                                // already set when MsgDetailActivity fills in the title and body.
                                mView.showContent();
                                mView.getMsgDetail(pushMsgDetailBean);
                            }
                        }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
