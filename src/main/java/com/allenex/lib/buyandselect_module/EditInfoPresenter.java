/*
 * Sends edit-info and phone-code requests through the injected EditInfoApiService and passes each
 * result to the attached view. Each request builds an RxJava chain: it applies the shared RxUtils
 * simpleTransformer, shows loading when subscribed, and hands the result bean to the view on
 * success. The resulting subscription goes to addSubscribe from BaseRxPresenter. The two requests
 * differ in error handling: saving uses the shared SimpleDealThrowable, while the phone-code
 * request reports every error kind as a toast.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.EditInfoBean;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;
import com.allenex.lib.buyandselect_module.http.EditInfoApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditInfoPresenter extends BaseRxPresenter<EditInfoContract.EditInfoView> implements EditInfoContract.EditInfoPresenter {
    /**
     * Set once from the constructor and used by both requests; the presenter never creates a
     * service of its own.
     */
    private EditInfoApiService apiService;

    public EditInfoPresenter(EditInfoApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveInfo(String param) {
        // The Disposable returned by subscribe is registered through addSubscribe and not kept
        // here, so this class has no handle of its own for cancelling the request.
        addSubscribe(
                apiService
                        .editInfo(param)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Consumer<EditInfoBean>() {
                            @Override
                            public void accept(EditInfoBean bean) throws Exception {
                                // saveResult runs before showContent here, while getPhoneCode
                                // below calls them in the reverse order.
                                mView.saveResult(bean);
                                mView.showContent();
                            }
                        },new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void getPhoneCode(String param) {
        addSubscribe(
                apiService
                        .getPhoneCode(param)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Consumer<PhoneCodeBean>() {
                            @Override
                            public void accept(PhoneCodeBean bean) throws Exception {
                                mView.showContent();
                                mView.getPhoneCode(bean);
                            }
                        }, new RxUtils.DealThrowable(mView) {
                            @Override
                            protected void netError(Throwable ex) {
                                mView.showToast(ex.getMessage());
                            }

                            @Override
                            protected void dataError(Throwable ex) {
                                mView.showToast(ex.getMessage());
                            }

                            @Override
                            protected void otherError(Throwable ex) {
                                mView.showToast(ex.getMessage());
                            }
                        })
        );
    }


}
