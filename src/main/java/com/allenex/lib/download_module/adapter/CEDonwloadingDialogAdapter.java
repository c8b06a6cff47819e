/*
 * Uses the offline course dialog adapter unchanged for the edit dialog of the downloading list.
 * Its listener interface extends the parent's without adding methods, so it can be passed anywhere
 * the parent's listener is expected.
 */
package com.allenex.lib.download_module.adapter;

import android.content.Context;

import com.allenex.lib.download_module.bean.CourseWare;

import java.util.List;

/**
 * 缓存中编辑弹窗的课件列表：与离线课程编辑弹窗相同
 */
public class CEDonwloadingDialogAdapter extends CEOfflineCourseDialogAdapter {

    public interface OnDialogClickListener extends CEOfflineCourseDialogAdapter.OnDialogClickListener {
    }

    public CEDonwloadingDialogAdapter(List<CourseWare> offlineList, Context context) {
        super(offlineList, context);
    }
}
