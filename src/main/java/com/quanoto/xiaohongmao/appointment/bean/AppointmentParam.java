/*
 * Serializable set of string fields for an appointment: profession, worker offer, site number, the
 * user's id, name and phone, and the worker's user id.
 */
package com.quanoto.xiaohongmao.appointment.bean;

import java.io.Serializable;

public class AppointmentParam implements Serializable {
    private static final long serialVersionUID = -4543217006066593582L;
    public String professionId;
    public String workerOfferId;
    public String buildingSiteNum;
    public String userId;
    public String userName;
    public String userPhone;
    public String workerUserId;
}
