/*
 * Reports whether the user's profile completion is done, as an int rather than the string code
 * used by the other result beans. It also carries the user's extended content as text and the
 * fields still to fill as a list of untyped maps. The caller has to know each map's keys and cast
 * each value.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;
import java.util.Map;

/**
 * 补全个人信息（0未完成，1完成）及需填写的字段
 */
public class NeedWriteMessageBean {

    private int isUpdateFinish;
    private String userExtendConent;
    private List<Map<String, Object>> partnerFieldList;

    public int getIsUpdateFinish() {
        return isUpdateFinish;
    }

    public void setIsUpdateFinish(int isUpdateFinish) {
        this.isUpdateFinish = isUpdateFinish;
    }

    public String getUserExtendConent() {
        return userExtendConent;
    }

    public void setUserExtendConent(String userExtendConent) {
        this.userExtendConent = userExtendConent;
    }

    public List<Map<String, Object>> getPartnerFieldList() {
        return partnerFieldList;
    }

    public void setPartnerFieldList(List<Map<String, Object>> partnerFieldList) {
        this.partnerFieldList = partnerFieldList;
    }
}
