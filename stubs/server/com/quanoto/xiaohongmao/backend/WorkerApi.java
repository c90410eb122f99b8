// The replacement of the app's backend server, for runs and tests: workers (search, filter, sort,
// paging, filter options, details, price quotes), favourites, and the workers of a home.
package com.quanoto.xiaohongmao.backend;

import com.google.gson.JsonObject;
import com.quanoto.xiaohongmao.backend.BackendServer.ApiError;
import com.quanoto.xiaohongmao.backend.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.quanoto.xiaohongmao.backend.BackendServer.BAD_PARAM;
import static com.quanoto.xiaohongmao.backend.BackendServer.NOT_FOUND;
import static com.quanoto.xiaohongmao.backend.BackendServer.empty;
import static com.quanoto.xiaohongmao.backend.BackendServer.str;
import static com.quanoto.xiaohongmao.backend.BackendServer.strList;
import static com.quanoto.xiaohongmao.backend.BackendServer.toInt;

class WorkerApi {
    private static final String W = "redhat-ownerapi/v1/worker/";

    private final Store st;

    WorkerApi(BackendServer s) {
        st = s.store;
        s.post(W + "queryWorkers", r -> query(r.json()));
        s.get(W + "getWorkersQuery", r -> filterOptions(r.q("cityId")));
        s.get(W + "queryWorkerDetailInfo", this::detail);
        s.get(W + "getAssessmentPrice", r -> quote(r.q("workerUserId"), r.q("professionId"), r.q("floorSpace")));
        s.get(W + "queryUserCollectWorkers", r -> favourites(r.user()));
        s.post(W + "userCollectWorker", r -> collect(r.user(), r.json()));
        s.get(W + "workerList", r -> homeWorkers(r.user(), r.q("buildingId")));
    }

    private Object query(JsonObject f) {
        String cityId = str(f, "cityId");
        String name = str(f, "workerName");
        List<String> professionIds = strList(f, "professionIds");
        List<String> countyIds = strList(f, "countyIds");
        int min = toInt(str(f, "floorSpacePriceMin"), Integer.MIN_VALUE);
        int max = toInt(str(f, "floorSpacePriceMax"), Integer.MAX_VALUE);
        List<Store.Worker> found = new ArrayList<>();
        for (Store.Worker w : st.workers) {
            int price = Store.startPrice(w);
            if ((empty(cityId) || cityId.equals(w.cityId))
                    && (empty(name) || w.workerName.contains(name.trim()))
                    && (professionIds == null || professionIds.contains(w.professionId))
                    && (countyIds == null || intersects(countyIds, w.countyIds))
                    && price >= min && price <= max) {
                found.add(w);
            }
        }
        int sort = toInt(str(f, "priceSort"), 0);
        if (sort == 1 || sort == 2) {
            Comparator<Store.Worker> byPrice = Comparator.comparingInt(Store::startPrice);
            found.sort(sort == 1 ? byPrice : byPrice.reversed());
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        List<Store.Worker> page = BackendServer.page(found, toInt(str(f, "pageNo"), 1), toInt(str(f, "pageSize"), 10), bean);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.Worker w : page) {
            data.add(listItem(w));
        }
        bean.put("data", data);
        return bean;
    }

    private static boolean intersects(List<String> a, List<String> b) {
        for (String s : a) {
            if (b.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> listItem(Store.Worker w) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("workerId", w.workerId);
        item.put("workerName", w.workerName);
        item.put("workerUserId", w.workerUserId);
        item.put("workerPrice", String.valueOf(Store.startPrice(w)));
        item.put("professionName", st.profession(w.professionId).professionName);
        item.put("professionId", w.professionId);
        item.put("headPortrait", w.headPortrait);
        item.put("state", w.state);
        item.put("workLife", w.workLife);
        return item;
    }

    private Object filterOptions(String cityId) {
        List<Map<String, Object>> professions = new ArrayList<>();
        for (Store.Profession p : st.professions) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("professionId", p.professionId);
            item.put("professionName", p.professionName);
            professions.add(item);
        }
        List<Map<String, Object>> areas = new ArrayList<>();
        Store.Region city = st.regionCity(cityId);
        if (city != null) {
            for (Store.Region a : city.areas) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(a.id));
                item.put("name", a.name);
                areas.add(item);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("professions", professions);
        bean.put("areas", areas);
        return bean;
    }

    private Store.Worker workerOf(String workerUserId, String professionId) {
        Store.Worker w = workerUserId == null ? null : st.worker(workerUserId, professionId);
        if (w == null) {
            throw new ApiError(NOT_FOUND, "师傅信息不存在");
        }
        return w;
    }

    private Object detail(Req r) {
        Store.Worker w = workerOf(r.q("workerUserId"), r.q("professionId"));
        Store.User user = r.userOrNull();
        Store.Profession p = st.profession(w.professionId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("workerName", w.workerName);
        bean.put("introduce", w.introduce);
        bean.put("professionId", w.professionId);
        bean.put("professionName", p.professionName);
        bean.put("workLife", w.workLife);
        List<String> dates = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int offset : w.busyDays) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, offset);
            dates.add(day.format(c.getTime()));
        }
        bean.put("workDates", dates);
        bean.put("professionSkills", p.skills);
        List<Map<String, Object>> units = new ArrayList<>();
        for (int i = 0; i < p.units.size() && i < w.prices.size(); i++) {
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("title", p.units.get(i).title);
            unit.put("spacePrice", String.valueOf(w.prices.get(i)));
            unit.put("professionSkills", p.skills);
            units.add(unit);
        }
        bean.put("professionUnits", units);
        bean.put("collect", user != null && favourite(user, w) != null);
        bean.put("headPortrait", w.headPortrait);
        bean.put("originPlace", w.originPlace);
        List<String> names = new ArrayList<>();
        for (String id : w.countyIds) {
            names.add(st.countyName(id));
        }
        bean.put("orderAreaNames", String.join("、", names));
        bean.put("telephone", w.telephone);
        return bean;
    }

    /** The unit of the worker's profession that a floor space falls in. */
    static int unitIndex(Store.Profession p, double floorSpace) {
        for (int i = 0; i < p.units.size(); i++) {
            Store.Unit u = p.units.get(i);
            if (floorSpace >= u.minArea && (u.maxArea == 0 || floorSpace < u.maxArea)) {
                return i;
            }
        }
        return p.units.size() - 1;
    }

    /** A floor space in square metres, as the app sends it. */
    static double floorSpace(String s) {
        try {
            double area = Double.parseDouble(s.trim());
            if (area > 0) {
                return area;
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new ApiError(BAD_PARAM, "房屋面积不正确");
    }

    private Object quote(String workerUserId, String professionId, String floorSpace) {
        Store.Worker w = workerOf(workerUserId, professionId);
        double area = floorSpace(floorSpace);
        int i = unitIndex(st.profession(w.professionId), area);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("skuId", w.workerUserId + "-" + w.professionId + "-" + i);
        bean.put("workerPrice", String.valueOf(w.prices.get(i)));
        return bean;
    }

    private Store.Fav favourite(Store.User u, Store.Worker w) {
        for (Store.Fav f : u.favourites) {
            if (f.workerUserId.equals(w.workerUserId) && f.professionId.equals(w.professionId)) {
                return f;
            }
        }
        return null;
    }

    private Object favourites(Store.User u) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Store.Profession p : st.professions) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Fav f : u.favourites) {
                Store.Worker w = st.worker(f.workerUserId, f.professionId);
                if (w != null && p.professionId.equals(f.professionId)) {
                    Map<String, Object> worker = listItem(w);
                    worker.put("userId", w.workerUserId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("worker", worker);
                    list.add(item);
                }
            }
            if (!list.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("professionId", p.professionId);
                group.put("professionName", p.professionName);
                group.put("userCollectWorkerInfoVOList", list);
                groups.add(group);
            }
        }
        return groups;
    }

    private Object collect(Store.User u, JsonObject body) {
        Store.Worker w = workerOf(str(body, "workerUserId"), str(body, "professionId"));
        boolean on = body.has("collectFlag") && body.get("collectFlag").getAsBoolean();
        Store.Fav existing = favourite(u, w);
        if (on && existing == null) {
            Store.Fav f = new Store.Fav();
            f.workerUserId = w.workerUserId;
            f.professionId = w.professionId;
            u.favourites.add(f);
        } else if (!on && existing != null) {
            u.favourites.remove(existing);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("state", true);
        bean.put("message", on ? "收藏成功" : "已取消收藏");
        return bean;
    }

    /** The workers who took orders at a home (orders accepted and not cancelled). */
    private Object homeWorkers(Store.User u, String cpid) {
        HomeApi.ownHome(st, u, cpid);
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.Order o : st.ordersOf(cpid)) {
            String key = o.workerUserId + "/" + o.professionId;
            Store.Worker w = st.worker(o.workerUserId, o.professionId);
            if (o.orderStatus >= 20 && o.orderStatus <= 50 && w != null && !seen.contains(key)) {
                seen.add(key);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("workerName", w.workerName);
                item.put("wokerImage", w.headPortrait);
                item.put("wokerType", st.profession(w.professionId).professionName);
                item.put("wokerId", w.workerId);
                item.put("loginId", w.workerUserId);
                item.put("telephone", w.telephone);
                item.put("state", w.state);
                item.put("professionId", w.professionId);
                item.put("workerUserId", w.workerUserId);
                list.add(item);
            }
        }
        return list;
    }
}
