// The replacement of the app's backend server, for runs and tests: the owner's homes (addresses),
// orders and their statuses (book, cancel, acceptance, payment), construction records and the final
// evaluation of a home. The worker's side of an order is another program and is not rebuilt here.
package com.quanoto.xiaohongmao.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoto.xiaohongmao.backend.BackendServer.ApiError;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.quanoto.xiaohongmao.backend.BackendServer.BAD_PARAM;
import static com.quanoto.xiaohongmao.backend.BackendServer.BAD_STATE;
import static com.quanoto.xiaohongmao.backend.BackendServer.NOT_FOUND;
import static com.quanoto.xiaohongmao.backend.BackendServer.empty;
import static com.quanoto.xiaohongmao.backend.BackendServer.str;
import static com.quanoto.xiaohongmao.backend.BackendServer.toInt;

/**
 * Registers the owner-side routes on the given BackendServer and answers them from its Store:
 * homes, orders, acceptance and payment, construction records and a home's final evaluation. Each
 * route that names a home or an order first goes through ownHome or ownOrder, which throw a
 * NOT_FOUND ApiError unless that home belongs to the requesting user, so the handlers only act on
 * that user's data. Orders move through numeric statuses set by setStatus: booking gives 10,
 * cancel is accepted from 10, 20 or 30 and gives 70, and a passed acceptance moves 30 to 40.
 * applyPay only answers at status 40 once initiatePaymented is non-zero. Listing orders or records
 * clears their unread flags, which feed the red-dot counts here and the read states that
 * Store.refresh derives for a home.
 */
class HomeApi {
    private static final String OA = "redhat-ownerapi/v1/";
    private static final List<Integer> TABS = Arrays.asList(10, 20, 30, 40, 50, 70);

    private final Store st;

    HomeApi(BackendServer s) {
        st = s.store;
        s.get(OA + "addresses", r -> homes(r.user(), r.qInt("hideCompleted", 0) == 1));
        s.post(OA + "addresses", r -> saveHome(r.user(), null, r.json()));
        s.put(OA + "addresses/{id}", r -> saveHome(r.user(), ownHome(st, r.user(), r.p("id")), r.json()));
        s.delete(OA + "addresses/{id}", r -> deleteHome(ownHome(st, r.user(), r.p("id"))));
        s.get(OA + "addresses/{id}/professions", r -> professionTabs(ownHome(st, r.user(), r.p("id"))));

        s.post(OA + "userOrder/creatOrder", r -> createOrder(r.user(), r.json()));
        s.post(OA + "userOrder/sendOrderSMS/{constructionPlantId}", r -> requestVisit(r.user(), r.p("constructionPlantId")));
        s.get(OA + "userOrder/list/{status}/{pageNo}/{pageSize}/{constructionPlantId}", r -> orders(
                ownHome(st, r.user(), r.p("constructionPlantId")), toInt(r.p("status"), 0),
                toInt(r.p("pageNo"), 1), toInt(r.p("pageSize"), 10)));
        s.get(OA + "userOrder/cancel/{id}/{cancelReason}/{constructionPlantId}",
                r -> cancel(ownOrder(r.user(), r.p("id")), toInt(r.p("cancelReason"), 5)));
        s.get(OA + "userOrder/check/{orderId}", r -> check(ownOrder(r.user(), r.p("orderId"))));
        s.get(OA + "userOrder/pass/{id}/{result}", r -> pass(ownOrder(r.user(), r.p("id")), "true".equals(r.p("result"))));
        s.get(OA + "userOrder/applyPay/{id}", r -> applyPay(ownOrder(r.user(), r.p("id"))));

        s.post(OA + "comment", r -> postComment(r.user(), r.json()));
        s.get(OA + "comment", r -> evaluation(ownHome(st, r.user(), r.q("constructionPlantId"))));
        s.get(OA + "comment/getAll", r -> records(ownHome(st, r.user(), r.q("constructionPlantId")),
                r.q("professionId"), r.qInt("pageNo", 1), r.qInt("pageSize", 10)));
    }

    static Store.Home ownHome(Store st, Store.User u, String cpid) {
        Store.Home h = cpid == null ? null : st.home(cpid);
        if (h == null || !h.userId.equals(u.userId)) {
            throw new ApiError(NOT_FOUND, "房屋信息不存在");
        }
        return h;
    }

    private Store.Order ownOrder(Store.User u, String key) {
        Store.Order o = st.order(key);
        if (o == null) {
            throw new ApiError(NOT_FOUND, "订单不存在");
        }
        ownHome(st, u, o.constructionPlantId);
        return o;
    }

    // ---- homes ----

    private Object homes(Store.User u, boolean hideCompleted) {
        List<Store.Home> list = new ArrayList<>();
        for (Store.Home h : st.homes) {
            if (h.userId.equals(u.userId) && !(hideCompleted && "3".equals(st.refresh(h).constructionState))) {
                list.add(st.refresh(h));
            }
        }
        return list;
    }

    private Object saveHome(Store.User u, Store.Home h, JsonObject body) {
        boolean added = h == null;
        if (added) {
            h = new Store.Home();
            h.constructionPlantId = st.newId();
            h.userId = u.userId;
            h.createTime = Store.now("yyyy-MM-dd HH:mm:ss");
        }
        Store.Area area = body.has("area") && body.get("area").isJsonObject()
                ? new Gson().fromJson(body.get("area"), Store.Area.class) : null;
        if (added && (area == null || empty(area.cityId) || empty(area.detailAddress) || empty(str(body, "floorSpace")))) {
            throw new ApiError(BAD_PARAM, "请填写完整的房屋地址和面积");
        }
        if (area != null) {
            fillNames(area);
            h.area = area;
            h.constructionPlantName = area.detailAddress;
            Store.City city = st.city(area.cityId);
            Store.City steward = city != null ? city : st.cities.get(0);
            h.stewardName = steward.stewardName;
            h.stewardMobile = steward.stewardMobile;
        }
        for (String key : new String[]{"floorSpace", "ownerName", "ownerMobile", "houseApartmentlayout", "houseType",
                "constructionType", "stewardName", "stewardMobile"}) {
            String value = str(body, key);
            if (value != null) {
                set(h, key, value);
            }
        }
        h.updateTime = Store.now("yyyy-MM-dd HH:mm:ss");
        if (added) {
            st.homes.add(0, h);
        }
        return true;
    }

    private static void set(Store.Home h, String key, String value) {
        try {
            Store.Home.class.getDeclaredField(key).set(h, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names the app left out ("null") are taken from the region lists. */
    private void fillNames(Store.Area a) {
        Store.Region p = st.province(a.provinceId);
        Store.Region c = st.regionCity(a.cityId);
        if ((empty(a.provinceName) || "null".equals(a.provinceName)) && p != null) {
            a.provinceName = p.name;
        }
        if ((empty(a.cityName) || "null".equals(a.cityName)) && c != null) {
            a.cityName = c.name;
        }
        if (empty(a.countyName) || "null".equals(a.countyName)) {
            a.countyName = st.countyName(a.countyId);
        }
    }

    private Object deleteHome(Store.Home h) {
        if (!"1".equals(st.refresh(h).constructionState)) {
            throw new ApiError(BAD_STATE, "房屋已开始装修，不能删除");
        }
        st.homes.remove(h);
        st.orders.removeAll(st.ordersOf(h.constructionPlantId));
        st.records.removeIf(r -> r.constructionPlantId.equals(h.constructionPlantId));
        return true;
    }

    /** The professions of the workers at a home and of its records, with their unread flags. */
    private Object professionTabs(Store.Home h) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Store.Profession p : st.professions) {
            boolean present = false, unread = false;
            for (Store.Order o : st.ordersOf(h.constructionPlantId)) {
                present |= p.professionId.equals(o.professionId) && o.orderStatus >= 20 && o.orderStatus <= 50;
            }
            for (Store.Record r : st.records) {
                if (r.type == 3 && r.constructionPlantId.equals(h.constructionPlantId) && p.professionId.equals(r.professionId)) {
                    present = true;
                    unread |= r.unread;
                }
            }
            if (present) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("professionName", p.professionName);
                tab.put("readState", unread);
                tab.put("professionId", p.professionId);
                tabs.add(tab);
            }
        }
        return tabs;
    }

    // ---- orders ----

    private Object createOrder(Store.User u, JsonObject body) {
        Store.Home h = ownHome(st, u, str(body, "buildingSiteNum"));
        Store.Worker w = st.worker(String.valueOf(str(body, "workerUserId")), str(body, "professionId"));
        if (w == null) {
            throw new ApiError(NOT_FOUND, "师傅信息不存在");
        }
        String sku = str(body, "workerOfferId");
        int unit = WorkerApi.unitIndex(st.profession(w.professionId), WorkerApi.floorSpace(h.floorSpace));
        if (!(w.workerUserId + "-" + w.professionId + "-" + unit).equals(sku)) {
            throw new ApiError(BAD_STATE, "报价已变化，请重新选择房屋");
        }
        int price = w.prices.get(unit);
        int manage = Math.round(price * 0.05f);
        Store.Order o = new Store.Order();
        o.id = st.newId();
        o.orderId = "XHM" + Store.now("yyyyMMdd") + o.id;
        o.constructionPlantId = h.constructionPlantId;
        o.workerUserId = w.workerUserId;
        o.professionId = w.professionId;
        st.fillWorker(o, w);
        setStatus(o, 10);
        o.floorSpace = h.floorSpace;
        o.houseAreaRange = st.profession(w.professionId).units.get(unit).title;
        o.estimatedPrice = String.valueOf(price);
        o.manageAmount = String.valueOf(manage);
        o.totalAmount = String.valueOf(price + manage);
        o.createAt = Store.now("yyyy-MM-dd HH:mm");
        st.orders.add(o);
        System.out.println("[backend] order " + o.orderId + " booked for home " + h.constructionPlantId);
        return true;
    }

    private static void setStatus(Store.Order o, int status) {
        o.orderStatus = status;
        o.orderStatusDesc = Store.statusDesc(status);
    }

    private Object requestVisit(Store.User u, String cpid) {
        Store.Home h = ownHome(st, u, cpid);
        st.visitRequests.add(h.constructionPlantId);
        System.out.println("[backend] SMS to steward " + h.stewardMobile + ": " + u.mobile
                + " asks for a decoration visit at home " + h.constructionPlantId);
        return true;
    }

    private Object orders(Store.Home h, int status, int pageNo, int pageSize) {
        List<Store.Order> all = new ArrayList<>();
        for (Store.Order o : st.ordersOf(h.constructionPlantId)) {
            if (o.orderStatus == status) {
                all.add(0, o);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        List<Store.Order> page = BackendServer.page(all, pageNo, pageSize, bean);
        for (Store.Order o : page) {
            o.unread = false;
        }
        List<Integer> dots = new ArrayList<>();
        for (int tab : TABS) {
            int n = 0;
            for (Store.Order o : st.ordersOf(h.constructionPlantId)) {
                n += o.unread && o.orderStatus == tab ? 1 : 0;
            }
            dots.add(n);
        }
        bean.put("redHotMap", dots);
        bean.put("date", page);
        return bean;
    }

    private Object cancel(Store.Order o, int reason) {
        if (o.orderStatus != 10 && o.orderStatus != 20 && o.orderStatus != 30) {
            throw new ApiError(BAD_STATE, "当前订单状态不能取消");
        }
        setStatus(o, 70);
        o.cancelReason = reason == 1 ? "工人师傅长时间不接单" : reason == 2 ? "临时有事，取消预约" : "其他原因";
        return true;
    }

    private Object check(Store.Order o) {
        if (o.acceptance == null || o.orderStatus != 30) {
            throw new ApiError(BAD_STATE, "师傅尚未提交验收");
        }
        return o.acceptance;
    }

    private Object pass(Store.Order o, boolean passed) {
        if (o.orderStatus != 30 || o.acceptanceStatus != 0) {
            throw new ApiError(BAD_STATE, "订单当前不在待验收状态");
        }
        if (passed) {
            setStatus(o, 40);
            o.initiatePaymented = 0;
        } else {
            // back to the worker, who submits the acceptance again
            o.acceptanceStatus = 2;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderId", o.orderId);
        bean.put("orderStatus", o.orderStatus);
        return bean;
    }

    /** A WeChat unified order for the order; its client parameters go JSON-encoded in payUrl. */
    private Object applyPay(Store.Order o) {
        if (o.orderStatus != 40 || o.initiatePaymented == 0) {
            throw new ApiError(BAD_STATE, "订单当前不能付款");
        }
        Map<String, String> req = new LinkedHashMap<>();
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("package", "Sign=WXPay");
        req.put("partnerid", "1900000109");
        req.put("prepayid", "wx" + Store.now("yyyyMMddHHmmss") + o.id);
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        req.put("sign", md5(signed.append("key=test-backend").toString()));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("payUrl", BackendServer.OUT.toJson(req));
        bean.put("orderId", o.id);
        return bean;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- records and evaluation ----

    private Object postComment(Store.User u, JsonObject body) {
        Store.Home h = ownHome(st, u, str(body, "constructionPlantId"));
        int type = toInt(str(body, "type"), 0);
        if (type != 2 && type != 3) {
            throw new ApiError(BAD_PARAM, "评价类型不正确");
        }
        if (type == 3 && st.profession(String.valueOf(str(body, "professionId"))) == null) {
            throw new ApiError(BAD_PARAM, "请选择工种");
        }
        Store.Record r = new Store.Record();
        r.type = type;
        r.constructionPlantId = h.constructionPlantId;
        r.professionId = type == 3 ? str(body, "professionId") : null;
        r.userId = u.userId;
        r.username = u.name;
        r.userProfile = u.photo;
        r.publisherRole = toInt(str(body, "publisherRole"), 2);
        r.comment = str(body, "comment");
        List<String> urls = BackendServer.strList(body, "urls");
        if (urls != null) {
            r.urls = urls;
        }
        r.createTime = System.currentTimeMillis();
        if (type == 2) {
            st.records.removeIf(old -> old.type == 2 && old.constructionPlantId.equals(h.constructionPlantId));
            h.evaluated = true;
        }
        st.records.add(r);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("state", true);
        bean.put("createTime", r.createTime);
        return bean;
    }

    private Object evaluation(Store.Home h) {
        for (Store.Record r : st.records) {
            if (r.type == 2 && r.constructionPlantId.equals(h.constructionPlantId)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("createTimeStr", Store.time(r.createTime));
                bean.put("username", r.username);
                bean.put("comment", r.comment);
                bean.put("userProfile", r.userProfile);
                bean.put("urls", r.urls);
                return bean;
            }
        }
        throw new ApiError(NOT_FOUND, "暂无评价");
    }

    private Object records(Store.Home h, String professionId, int pageNo, int pageSize) {
        List<Store.Record> all = new ArrayList<>();
        for (Store.Record r : st.records) {
            if (r.type == 3 && r.constructionPlantId.equals(h.constructionPlantId)
                    && (empty(professionId) || professionId.equals(r.professionId))) {
                all.add(r);
            }
        }
        all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        Map<String, Object> bean = new LinkedHashMap<>();
        List<Store.Record> page = BackendServer.page(all, pageNo, pageSize, bean);
        for (Store.Record r : page) {
            r.unread = false;
        }
        bean.put("data", page);
        return bean;
    }
}
