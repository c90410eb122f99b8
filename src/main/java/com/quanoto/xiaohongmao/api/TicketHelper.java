/*
 * Returns a ticket object that SharedPrefUtil keeps under TICKET_KEY. When nothing is cached,
 * getTicket calls getFromNetAsync, reads the cache once more, and returns null if it is still
 * empty.
 */
package com.quanoto.xiaohongmao.api;

import com.quanoto.android.common.utils.SharedPrefUtil;
import com.quanoto.xiaohongmao.base.BaseContext;

import java.io.Serializable;

public class TicketHelper {

    public  static final String TICKET_KEY = "TICKET_KEY";

    public static class Ticket implements Serializable{
        public String business,module,function,ticket;
        public int aliveTime;
        public int useTime;

        /**
         * Joins the four string fields into one cookie value, for example "business=a; module=b;
         * function=c; ticket=d". A null field is printed as the text null.
         */
        public String  getCookie() {
            return String.format("business=%s; module=%s; function=%s; ticket=%s",business,module,function,ticket);
        }
    }
     static TicketHelper instance;

    public static TicketHelper getInstance() {
        instance = new TicketHelper();
        return  instance;
    }

    public Ticket getTicket() {
        Ticket ticket =  getFromLocal();
        // 本地没有时先请求再重新读取
        if (null == ticket) {
            getFromNetAsync();
            ticket = getFromLocal();
        }
        return ticket;
    }

    public  void getFromNetAsync() {
    }


    private Ticket getFromLocal() {
        Ticket ticket =  (Ticket) SharedPrefUtil.getObj(BaseContext.getInstance(), TICKET_KEY);
        if (null == ticket) {
            ticket = null;
        }
        return ticket;
    }

    public void getFromNet() {
    }
}
