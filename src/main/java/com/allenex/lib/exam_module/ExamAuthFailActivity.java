/*
 * Shows a fixed screen for a failed identity check: it sets the toolbar title and layout, and
 * leaves data loading and login-elsewhere events empty.
 */
package com.allenex.lib.exam_module;

import com.allenex.lib.base_module.core.BaseActivity;

/**
 * 身份验证不通过的异常页面
 */
public class ExamAuthFailActivity extends BaseActivity {
    @Override
    public void initView() {
        setToolBarTitle("身份验证");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_authfail;
    }

    @Override
    public void userLoginOtherPlace(String message) {

    }
}
