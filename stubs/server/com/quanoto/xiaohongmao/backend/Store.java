// The replacement of the app's backend server, for runs and tests: the data it keeps in memory
// (users, tokens, codes, homes, orders, records, favourites, files) and the seed data it loads.
package com.quanoto.xiaohongmao.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Store {

    /** Fields kept by the server but never sent to the app. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    static class User {
        String userId;
        long id;
        String mobile;
        String name;
        String sex;
        String photo;
        @Hidden String password;
        @Hidden List<Fav> favourites = new ArrayList<>();
    }

    static class Fav {
        String workerUserId;
        String professionId;
    }

    static class Area {
        String provinceId, provinceName, cityId, cityName, countyId, countyName, detailAddress;
    }

    /** A home (construction site); the JSON names are those of the app's AddressBean. */
    static class Home {
        String constructionPlantId, constructionPlantName, constructionState, constructionStateDesc, ordersState;
        String floorSpace;
        Area area;
        String ownerName, ownerMobile, stewardName, stewardMobile;
        String houseType, houseTypeDesc, houseApartmentlayout, houseApartmentlayoutDesc, constructionType, constructionTypeDesc;
        boolean readState, orderReadState;
        String userId, mobile, username, userProfile, createTime, updateTime, completionnumber;
        @Hidden boolean evaluated;
    }

    static class Sku {
        String projectName, measuringResult, overdose, overMoney;
    }

    /** The worker's acceptance submission of an order (the app's OrderCheckBean). */
    static class Check {
        String username, userProfile, createTimeStr, comment;
        List<String> urls = new ArrayList<>();
    }

    /** An order; the JSON names are those of OrderListBean.DateBean. */
    static class Order {
        String id, orderId;
        int orderStatus;
        String orderStatusDesc;
        int acceptanceStatus, initiatePaymented;
        String workerName, wokerImage, wokerType;
        String floorSpace, houseAreaRange, estimatedPrice, manageAmount, totalAmount, workerAmount;
        String createAt, completeAt, cancelReason;
        List<Sku> skuInfoList = new ArrayList<>();
        @Hidden String constructionPlantId, workerUserId, professionId;
        @Hidden boolean unread;
        @Hidden Check acceptance;
    }

    /** A construction record (type 3) or the owner's final evaluation of a home (type 2). */
    static class Record {
        List<String> urls = new ArrayList<>();
        String username;
        long createTime;
        String comment;
        int publisherRole;
        int state = 1;
        String userProfile;
        @Hidden String constructionPlantId, professionId, userId;
        @Hidden int type = 3;
        @Hidden boolean unread;
    }

    static class City {
        String cityId, name, shortPy, telephone;
        @Hidden String stewardName, stewardMobile;
    }

    static class Region {
        int id;
        String name;
        List<Region> cities = new ArrayList<>();
        List<Region> areas = new ArrayList<>();
    }

    static class Unit {
        String title;
        int minArea, maxArea;
    }

    static class Skill {
        String professionSkillId;
        int professionSkillPrice;
        String professionSkillName, professionSkillUnit, professionSkillValue;
    }

    static class Profession {
        String professionId, professionName;
        List<Unit> units = new ArrayList<>();
        List<Skill> skills = new ArrayList<>();
    }

    static class Worker {
        String workerId, workerUserId, workerName, professionId, cityId, headPortrait, telephone, workLife, introduce;
        int state = 1;
        List<String> countyIds = new ArrayList<>();
        /** One price (yuan) per unit of the profession. */
        List<Integer> prices = new ArrayList<>();
        /** Busy days as offsets from today. */
        List<Integer> busyDays = new ArrayList<>();
        Area originPlace;
    }

    static class Version {
        String platformType, alias, version, versionName, versionInfo, updateUrl;
        int forceUpdate;
    }

    static class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static class Seed {
        List<User> users;
        List<Home> homes;
        List<Order> orders;
        List<Record> records;
    }

    private static class WorkerSeed {
        List<Profession> professions;
        List<Worker> workers;
    }

    final String baseUrl;
    final List<City> cities;
    final List<Region> provinces;
    final String indexTemplate;
    final List<Profession> professions;
    final List<Worker> workers;
    final Version version;
    final List<User> users;
    final List<Home> homes;
    final List<Order> orders;
    final List<Record> records;

    // Codes and tokens
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsExpiry = new HashMap<>();
    final Map<String, String> validUuids = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    final Set<String> captchaMobiles = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> userTokens = new HashMap<>();
    final Set<String> replacedTokens = new HashSet<>();
    final List<String> visitRequests = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    private long nextId = 9000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Gson gson = new Gson();
        cities = gson.fromJson(read("cities.json"), new TypeToken<List<City>>() { }.getType());
        provinces = gson.fromJson(read("regions.json"), new TypeToken<List<Region>>() { }.getType());
        indexTemplate = read("index.json");
        WorkerSeed ws = gson.fromJson(read("workers.json"), WorkerSeed.class);
        professions = ws.professions;
        workers = ws.workers;
        version = gson.fromJson(read("version.json"), Version.class);
        Seed seed = gson.fromJson(read("users.json"), Seed.class);
        users = seed.users;
        homes = seed.homes;
        orders = seed.orders;
        records = seed.records;
        for (Order o : orders) {
            fillWorker(o, worker(o.workerUserId, o.professionId));
        }
        files.put("app/xhm_owner.apk", new StoredFile("application/vnd.android.package-archive", apkBytes()));
    }

    private String read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("seed file missing: /backend/" + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8).replace("${BASE}", baseUrl);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The installable package of the latest version: a zip like any apk, holding a note. */
    private static byte[] apkBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/release.txt"));
                zip.write("xhm_owner release served by the test backend\n".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userById(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    City city(String cityId) {
        for (City c : cities) {
            if (c.cityId.equals(cityId)) {
                return c;
            }
        }
        return null;
    }

    Region province(String id) {
        for (Region p : provinces) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    Region regionCity(String id) {
        for (Region p : provinces) {
            for (Region c : p.cities) {
                if (String.valueOf(c.id).equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    String countyName(String id) {
        for (Region p : provinces) {
            for (Region c : p.cities) {
                for (Region a : c.areas) {
                    if (String.valueOf(a.id).equals(id)) {
                        return a.name;
                    }
                }
            }
        }
        return null;
    }

    Profession profession(String id) {
        for (Profession p : professions) {
            if (p.professionId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The worker with that user id; with a profession id, the one of that profession. */
    Worker worker(String workerUserId, String professionId) {
        for (Worker w : workers) {
            if (w.workerUserId.equals(workerUserId) && (professionId == null || professionId.isEmpty()
                    || w.professionId.equals(professionId))) {
                return w;
            }
        }
        return null;
    }

    Home home(String cpid) {
        for (Home h : homes) {
            if (h.constructionPlantId.equals(cpid)) {
                return h;
            }
        }
        return null;
    }

    /** An order found by its id or by its shown order number. */
    Order order(String key) {
        for (Order o : orders) {
            if (o.id.equals(key) || key.equals(o.orderId)) {
                return o;
            }
        }
        return null;
    }

    List<Order> ordersOf(String cpid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.constructionPlantId.equals(cpid)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The lowest of the worker's unit prices: the price the worker lists shows. */
    static int startPrice(Worker w) {
        int min = Integer.MAX_VALUE;
        for (int p : w.prices) {
            min = Math.min(min, p);
        }
        return w.prices.isEmpty() ? 0 : min;
    }

    void fillWorker(Order o, Worker w) {
        if (w != null) {
            o.workerName = w.workerName;
            o.wokerImage = w.headPortrait;
            o.wokerType = profession(w.professionId).professionName;
        }
    }

    static String statusDesc(int status) {
        switch (status) {
            case 10: return "已预约";
            case 20: return "待量房";
            case 30: return "待验收";
            case 40: return "待付款";
            case 50: return "已完成";
            case 70: return "已取消";
            default: return "";
        }
    }

    /** Works out the derived fields of a home from its orders and records. */
    Home refresh(Home h) {
        boolean working = false, open = false, done = false, newOrders = false, newRecords = false;
        int finished = 0;
        for (Order o : ordersOf(h.constructionPlantId)) {
            working |= o.orderStatus >= 20 && o.orderStatus <= 50;
            open |= o.orderStatus >= 10 && o.orderStatus <= 40;
            done |= o.orderStatus == 50;
            newOrders |= o.unread;
            finished += o.orderStatus == 50 ? 1 : 0;
        }
        for (Record r : records) {
            newRecords |= r.unread && r.constructionPlantId.equals(h.constructionPlantId);
        }
        h.constructionState = h.evaluated ? "3" : working ? "2" : "1";
        h.constructionStateDesc = h.evaluated ? "装修完成" : working ? "装修中" : "待装修";
        h.ordersState = done && !open ? "1" : "0";
        h.orderReadState = newOrders;
        h.readState = newRecords;
        h.completionnumber = String.valueOf(finished);
        h.houseTypeDesc = "1".equals(h.houseType) ? "新房" : "2".equals(h.houseType) ? "二手房" : null;
        int layout = Arrays.asList("0", "1", "2", "3").indexOf(h.houseApartmentlayout);
        h.houseApartmentlayoutDesc = layout < 0 ? null : new String[]{"一居室", "两居室", "三居室", "四居室"}[layout];
        h.constructionTypeDesc = "1".equals(h.constructionType) ? "整装" : "2".equals(h.constructionType) ? "局装" : null;
        User owner = userById(h.userId);
        if (owner != null) {
            h.mobile = owner.mobile;
            h.username = owner.name;
            h.userProfile = owner.photo;
        }
        return h;
    }
}
