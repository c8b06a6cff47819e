/*
 * Loads the push message list for a user id and a partner id and hands it to the attached MsgView.
 * pushMsgList builds the request from the injected PushMsgApiService and shows loading when
 * subscribed. On success it calls showContent and then getPushMsgList, and failures go to
 * RxUtils.SimpleDealThrowable with the same view.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.PushMsgListBean;
import com.allenex.lib.buyandselect_module.http.PushMsgApiService;

import io.reactivex.Observable;

public class MsgNotificationPresenter extends BaseRxPresenter<MsgNotificationContract.MsgView>
        implements MsgNotificationContract.MsgPresenter {

    private PushMsgApiService apiService;

    public MsgNotificationPresenter(PushMsgApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void pushMsgList(String userId, String partnerId) {
        Observable<PushMsgListBean> observable = apiService.getPushMsg(userId, partnerId)
                .compose(RxUtils.simpleTransformer());
        addSubscribe(observable
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    mView.getPushMsgList(data);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
