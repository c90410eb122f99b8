/*
 * Describes one profession tab by name and id, with a read-state flag, through plain getters and
 * setters.
 */
package com.quanoto.xiaohongmao.home.bean;

public class WorkerTabBean {
    private String professionName;
    /**
     * Reads false until setReadState is called.
     */
    private boolean readState;
    private String professionId;

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public boolean isReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
