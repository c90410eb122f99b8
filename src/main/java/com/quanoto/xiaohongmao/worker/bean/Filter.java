/*
 * Holds the profession and area options a filter screen offers. FilterAdapter lists FilterItem
 * objects and stores the user's choice in each item's isCheck.
 */
package com.quanoto.xiaohongmao.worker.bean;

import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable {

    public List<FilterItem> professions;
    public List<FilterItem> areas;
    private static final long serialVersionUID = -1041073680619605056L;


    public static class FilterItem {
        public String id;
        public String name;
        public String professionId;
        public String professionName;
        public boolean isCheck = false;
    }
}
