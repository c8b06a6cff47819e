/*
 * Drives the course-selection screen, where each request method asks TestApiService for one bean
 * and composes RxUtils.simpleTransformer onto it. It shows loading on subscribe, then on success
 * calls showContent followed by the matching TestView callback. Every subscription is handed to
 * addSubscribe from BaseRxPresenter. Errors take two routes: scheduleType, chooseList and
 * selectedCourse use SimpleDealThrowable, while chosenCourse, autoChoseCourse and
 * chosenCourseSpecial use SimpleToastThrowable.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.buyandselect_module.bean.AutoChoseCourseBean;
import com.allenex.lib.buyandselect_module.bean.ChosenCourseSpecialBean;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.SelectedCourseBean;
import com.allenex.lib.buyandselect_module.http.TestApiService;

import io.reactivex.Observable;

public class SelectCoursePresenter extends BaseRxPresenter<SelectCourseContract.TestView>
        implements SelectCourseContract.TestPresenter {

    /**
     * Set once through the constructor; every request in this class goes through it.
     */
    private TestApiService apiService;

    public SelectCoursePresenter(TestApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void scheduleType(String partnerId, String areaId, String fzId) {
        Observable<CourseScheduleTypeBean> observable = apiService.selectedCourseScheduleType(partnerId, areaId, fzId).compose(RxUtils.simpleTransformer());
        addSubscribe(observable
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    mView.getScheduleType(data);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void chooseList(String userId, String partnerId, String areaId, String courseType) {
        Observable<ListChosenBean> observable = apiService.listChosenListApp(userId, partnerId, areaId, courseType).compose(RxUtils.simpleTransformer());
        addSubscribe(observable
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();

                    mView.getChooseList(data);
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void chosenCourse(String userId, String partnerId, String areaId, String courseId, String chooseFlag) {
        Observable<SelectOrNorBean> observable = apiService.chosenCourseApp(userId, partnerId, areaId, courseId, chooseFlag).compose(RxUtils.simpleTransformer());
        addSubscribe(
                observable
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getChosenCourse(data);
                        }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void selectedCourse(String userId) {
        Observable<SelectedCourseBean> observable = apiService.getSelectedCourse(userId).compose(RxUtils.simpleTransformer());
        addSubscribe(
                observable
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();
                            mView.getSelectedCourse(data);
                        }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void autoChoseCourse(String partnerId) {
        Observable<AutoChoseCourseBean> observable = apiService.autoChoseCourse(partnerId).compose(RxUtils.simpleTransformer());
        addSubscribe(
                observable
                        .doOnSubscribe(disposable -> mView.showLoading())
                        .subscribe(data -> {
                            mView.showContent();

                            mView.getAutoChoseCourse(data);
                        }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void chosenCourseSpecial(String partnerId, String areaId, String courseId, int position) {
        Observable<ChosenCourseSpecialBean> observable = apiService.chosenCourseSpecialApp(partnerId, areaId, courseId).compose(RxUtils.simpleTransformer());
        addSubscribe(observable
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(data -> {
                    mView.showContent();
                    mView.getChosenCourseSpecial(data, courseId, position);
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
