/*
 * Query for the worker list: profession and county ids, a city, a floor-space price range, a
 * worker name, a price sort mode, and the page number and size.
 */
package com.quanoto.xiaohongmao.worker.bean;

import java.io.Serializable;
import java.util.List;

public class WorkerFilter implements Serializable {


    public List<String> professionIds;
    public List<String> countyIds;
    public String cityId;
    public String floorSpacePriceMin;
    public String floorSpacePriceMax;
    public String workerName;
    public int priceSort;
    public int pageNo;
    public int pageSize;
}
