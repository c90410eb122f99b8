/*
 * Serializable parameter object carrying the address data for a site: floor space, steward and
 * owner contacts, house layout and type, construction type and an Area.
 */
package com.quanoto.xiaohongmao.appointment.bean;

import java.io.Serializable;

public class AddressParamBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the value
     * is unchanged.
     */
    private static final long serialVersionUID = -1917673876174792689L;
    public String floorSpace;
    public String stewardMobile;
    public String stewardName;
    public String ownerName;
    public String ownerMobile;
    public String houseApartmentlayout; //户型
    public String houseType;
    public String constructionType;
    public Area area;

}
