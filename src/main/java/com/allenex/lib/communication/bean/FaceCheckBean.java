/*
 * Plain data holder for one face-verification result: the current check state, an on/off flag, a
 * prompt message and a rate kept as a string, each with a getter and setter. FaceCheckUtils
 * returns it after unwrapping the server's response.
 */
package com.allenex.lib.communication.bean;

public class FaceCheckBean {

    private int faceCheckState;//当前验证状态
    private int faceFlag;//人脸验证开关状态
    private String faceMsg;//人脸验证提示信息
    private String rate;//人脸验证的比例

    public int getFaceCheckState() {
        return faceCheckState;
    }

    public void setFaceCheckState(int faceCheckState) {
        this.faceCheckState = faceCheckState;
    }

    public int getFaceFlag() {
        return faceFlag;
    }

    public void setFaceFlag(int faceFlag) {
        this.faceFlag = faceFlag;
    }

    public String getFaceMsg() {
        return faceMsg;
    }

    public void setFaceMsg(String faceMsg) {
        this.faceMsg = faceMsg;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
