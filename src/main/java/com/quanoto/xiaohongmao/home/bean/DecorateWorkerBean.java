/*
 * Holds one worker's record: a display name, an image, a type, identifiers for worker, login,
 * profession and user, a telephone number and an integer state. Each field is exposed through a
 * matching getter and setter with no other logic.
 */
package com.quanoto.xiaohongmao.home.bean;

public class DecorateWorkerBean {
    private String workerName;
    /**
     * The woker spelling is used in the field and in its getter and setter, so callers must use
     * the same spelling.
     */
    private String wokerImage;
    private String wokerType;
    private String wokerId;
    private String loginId;
    private String telephone;
    /**
     * The only primitive field: it reads 0 until set, while the String fields read null.
     */
    private int state;
    private String professionId;
    private String workerUserId;

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWokerImage() {
        return wokerImage;
    }

    public void setWokerImage(String wokerImage) {
        this.wokerImage = wokerImage;
    }

    public String getWokerType() {
        return wokerType;
    }

    public void setWokerType(String wokerType) {
        this.wokerType = wokerType;
    }

    public String getWokerId() {
        return wokerId;
    }

    public void setWokerId(String wokerId) {
        this.wokerId = wokerId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getWorkerUserId() {
        return workerUserId;
    }

    public void setWorkerUserId(String workerUserId) {
        this.workerUserId = workerUserId;
    }
}
