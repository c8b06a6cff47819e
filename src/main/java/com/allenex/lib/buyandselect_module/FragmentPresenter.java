/*
 * Loads the chosen list and the chosen courses through the injected TestApiService and passes each
 * result bean to the attached view. Both methods build the same RxJava chain: the RxUtils
 * simpleTransformer, a loading state on subscribe, then the view callback followed by showContent
 * on success, with the subscription registered through addSubscribe. They differ only in their
 * error consumers: the list uses SimpleDealThrowable and the course request uses
 * SimpleToastThrowable.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.http.TestApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FragmentPresenter extends BaseRxPresenter<FragmentContract.FragmentView> implements FragmentContract.FragmentPresenter {
    private TestApiService apiService;

    public FragmentPresenter(TestApiService apiService){
        this.apiService = apiService;
    }

    @Override
    public void chooseList(String type, String gradle, String page, String size) {
        addSubscribe(
                apiService
                .listChosenListApp(type, gradle, page, size)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<ListChosenBean>() {
                    @Override
                    public void accept(ListChosenBean goodsBean) throws Exception {
                        // The bean goes to the view first and showContent follows, which is the
                        // same order chosenCourse uses.
                        mView.getChooseList(goodsBean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    @Override
    public void chosenCourse(String type, String gradle, String years, String page, String size) {
        // All five arguments are passed to chosenCourseApp as strings in the same order; page and
        // size are not parsed or checked here.
        addSubscribe(
                apiService
                        .chosenCourseApp(type,gradle,years,page,size)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Consumer<SelectOrNorBean>() {
                            @Override
                            public void accept(SelectOrNorBean selectOrNorBean) throws Exception {
                                mView.getChosenCourse(selectOrNorBean);
                                mView.showContent();
                            }
                        },new RxUtils.SimpleToastThrowable(mView))
        );
    }
}
