/*
 * Serializable pair of a SKU id and a worker price, both held as strings.
 */
package com.quanoto.xiaohongmao.appointment.bean;

import java.io.Serializable;

public class AssessmentBean implements Serializable{
    private static final long serialVersionUID = -3191321144791823880L;
    public String skuId;
    public String workerPrice;
}
