/*
 * Gives PlayerInfoCallback a do-nothing default for every method, so a subclass overrides only the
 * parts it needs. Object getters return null, the boolean returns false, the int returns 0, and
 * the void callbacks do nothing.
 */
package com.allenex.lib.live_module.bean;

public class PlayerInfoCallbackAdapter implements PlayerInfoCallback {
    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getSubtitleDictionary() {
        return null;
    }

    @Override
    public Boolean getMasterPlayerType() {
        return null;
    }

    @Override
    public Long getCourseId() {
        return null;
    }

    @Override
    public Long getLectureId() {
        return null;
    }

    @Override
    public String getPlanId() {
        return null;
    }

    @Override
    public String getPlanType() {
        return null;
    }

    @Override
    public String getPlanUserExtendId() {
        return null;
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public boolean getDisableFirstUseLearnRecord() {
        // false keeps progress submission enabled, since the interface says returning true stops
        // it.
        return false;
    }

    @Override
    public String getCourseCorrectionsLectureId() {
        // Unlike the other id getters, this returns an empty string rather than null, so callers
        // that skip a null check still get a non-null value.
        return "";
    }

    @Override
    public void updateLowLightMode(Boolean mLowLightMode) {

    }

    @Override
    public void backPress() {

    }

    @Override
    public void retryInitConfigOrIM() {

    }

    @Override
    public int getFrom() {
        // 0 is the default source value when a subclass does not override it.
        return 0;
    }
}
