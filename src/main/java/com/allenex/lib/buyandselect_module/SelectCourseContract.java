/*
 * Pairs the course-selection screen with its presenter, where each TestPresenter request has a
 * matching TestView callback that receives the result bean: scheduleType to getScheduleType,
 * chooseList to getChooseList, chosenCourse to getChosenCourse, chosenCourseSpecial to
 * getChosenCourseSpecial, selectedCourse to getSelectedCourse and autoChoseCourse to
 * getAutoChoseCourse. Both interfaces extend the BaseContract view and presenter types.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.AutoChoseCourseBean;
import com.allenex.lib.buyandselect_module.bean.ChosenCourseSpecialBean;
import com.allenex.lib.buyandselect_module.bean.CourseScheduleTypeBean;
import com.allenex.lib.buyandselect_module.bean.ListChosenBean;
import com.allenex.lib.buyandselect_module.bean.SelectOrNorBean;
import com.allenex.lib.buyandselect_module.bean.SelectedCourseBean;

public interface SelectCourseContract {

    interface TestView extends BaseContract.BaseView {
        void getScheduleType(CourseScheduleTypeBean scheduleTypeBean);

        void getChooseList(ListChosenBean listChosenBean);

        void getChosenCourse(SelectOrNorBean selectOrNorBean);

        /**
         * Along with the bean, receives the courseId and position that were given to
         * chosenCourseSpecial, unchanged.
         */
        void getChosenCourseSpecial(ChosenCourseSpecialBean chosenCourseSpecialBean, String courseId, int position);

        void getSelectedCourse(SelectedCourseBean selectedCourseBean);

        void getAutoChoseCourse(AutoChoseCourseBean autoChoseCourseBean);

    }

    interface TestPresenter extends BaseContract.BasePresenter<TestView> {
        void scheduleType(String partnerId, String areaId, String fzId);

        void chooseList(String partnerId, String areaId, String fzId, String courseType);

        void chosenCourse(String partnerId, String areaId, String fzId, String courseId, String chooseFlag);

        /**
         * position is not sent with the request; the presenter only hands it back to the view with
         * the result.
         */
        void chosenCourseSpecial(String partnerId, String areaId, String courseId, int position);

        void selectedCourse(String partnerId);

        void autoChoseCourse(String partnerId);

    }
}
