/*
 * Pairs the view callback that receives a class record with the presenter request that fetches it
 * by year, user code and account id.
 */
package com.allenex.app.dongaoacc.newVersion;

import com.allenex.app.dongaoacc.newVersion.bean.CEClassRecordBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface CEClassRecoreContract {
    public interface ClassRecoreView extends BaseContract.BaseView {

        public void getClassRecordSuccess(CEClassRecordBean list);
    }
    public interface ClassRecorePresenter extends BaseContract.BasePresenter<ClassRecoreView>{

        void getClassRecord(String year, String userCode, String accountId);
    }
}
