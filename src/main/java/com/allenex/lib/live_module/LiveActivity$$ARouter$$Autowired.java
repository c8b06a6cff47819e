/*
 * Fills three String fields of a LiveActivity from its launch intent extras.
 */
package com.allenex.lib.live_module;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter的参数注入（ARouter的注解处理器为LiveActivity的@Autowired字段生成的类）
 */
public class LiveActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        LiveActivity substitute = (LiveActivity) target;
        // Each field keeps its current value when the intent has no extras or lacks the key, so
        // values set in the activity survive. A key holding a non-String value also falls back.
        substitute.isFree = substitute.getIntent().getExtras() == null ? substitute.isFree : substitute.getIntent().getExtras().getString("isFree", substitute.isFree);
        substitute.liveNumberId = substitute.getIntent().getExtras() == null ? substitute.liveNumberId : substitute.getIntent().getExtras().getString("liveNumberId", substitute.liveNumberId);
        substitute.liveCourseId = substitute.getIntent().getExtras() == null ? substitute.liveCourseId : substitute.getIntent().getExtras().getString("liveCourseId", substitute.liveCourseId);
    }
}
