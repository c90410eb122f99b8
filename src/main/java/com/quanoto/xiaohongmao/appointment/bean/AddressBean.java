/*
 * Serializable record for one listed site or address: floor space, owner and steward contacts,
 * construction and order states with their descriptions, house layout and type, timestamps and an
 * Area. isChecked is UI state used by AddressAdapter.
 */
package com.quanoto.xiaohongmao.appointment.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String floorSpace;
    public String userId;
    public boolean orderReadState;
    public String houseApartmentlayoutDesc;
    public String ordersState;
    public String constructionPlantName;
    public String constructionState;
    public String updateTime;
    public String mobile;
    public Area area;
    public String ownerName;
    public String constructionStateDesc;
    public String constructionTypeDesc;
    public String userProfile;
    public String stewardName;
    public boolean readState;
    public String constructionPlantId;
    public String constructionType;
    public String ownerMobile;
    public String houseApartmentlayout;
    public String houseTypeDesc;
    public String createTime;
    public String houseType;
    public String completionnumber;
    public String stewardMobile;
    public String username;
    /**
     * Starts false. Only AddressAdapter's setData and row taps set it. Because it is not
     * transient, it is serialized along with the rest.
     */
    public boolean isChecked=false;
}
