/*
 * Counts the course wares flagged as selected in edit mode; an empty list gives 0.
 */
package com.allenex.lib.download_module.utils;

import com.allenex.lib.download_module.bean.CourseWare;

import java.util.List;

public class CommenUtil {

    /**
     * 编辑时选中的课件数
     */
    public static int getSelectedCourseWareSize(List<CourseWare> courseWares) {
        int count = 0;
        for (CourseWare courseWare : courseWares) {
            if (courseWare.isSelected) {
                count++;
            }
        }
        return count;
    }
}
