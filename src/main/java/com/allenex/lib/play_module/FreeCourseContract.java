/*
 * A smaller player contract with a single request-and-callback pair. Its getVideoDetail takes the
 * same six string parameters as ExoPlayerContract's and delivers a CourseDetail.
 */
package com.allenex.lib.play_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.play_module.db.CourseDetail;

public interface FreeCourseContract {
    public interface FreeCoursePresenter extends BaseContract.BasePresenter<FreeCourseView> {
        void getVideoDetail(String userId, String courseId, String wareId, String speedSwitch, String businessType, String localCourseFlag);
    }

    public interface FreeCourseView extends BaseContract.BaseView {
        void getVideoDetailSuccess(CourseDetail videoDetail);
    }
}
