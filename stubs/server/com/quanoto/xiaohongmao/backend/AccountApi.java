// The replacement of the app's backend server, for runs and tests: accounts (user-api/v1/authcenter/app):
// registration checks, SMS codes (logged, not sent), sign-up, login with tokens and image codes,
// password reset and change, profile update with avatar. Login, reset and change take the passwords
// from the form body, not the URL.
package com.quanoto.xiaohongmao.backend;

import com.google.gson.JsonObject;
import com.quanoto.xiaohongmao.backend.BackendServer.ApiError;
import com.quanoto.xiaohongmao.backend.BackendServer.Raw;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static com.quanoto.xiaohongmao.backend.BackendServer.BAD_PARAM;
import static com.quanoto.xiaohongmao.backend.BackendServer.NEED_IMAGE_CODE;
import static com.quanoto.xiaohongmao.backend.BackendServer.NOT_FOUND;
import static com.quanoto.xiaohongmao.backend.BackendServer.empty;
import static com.quanoto.xiaohongmao.backend.BackendServer.str;

class AccountApi {
    private static final String UA = "user-api/v1/authcenter/app/";
    private static final int WRONG_PASSWORD = 400001001;
    private static final int WRONG_CODE = 400001003;

    private final Store st;
    private final SecureRandom random = new SecureRandom();

    AccountApi(BackendServer s) {
        st = s.store;
        s.get(UA + "checkRegistByMobile/{mobile}/{userType}", r -> st.userByMobile(r.p("mobile")) != null);
        s.get(UA + "vcode/{mobile}", r -> sendSms(r.p("mobile"), BackendServer.toInt(r.q("codeTime"), 15)));
        s.get(UA + "vcode/{mobile}/{code}", r -> checkSms(r.p("mobile"), r.p("code")));
        s.post(UA + "addUser", r -> register(r.json(), r.q("uuid")));
        s.post(UA + "resetPswByMobile/{mobile}", r -> resetPassword(r.p("mobile"), r.f("password"), r.q("uuid")));
        s.post(UA + "userLogin", r -> login(r.q("userName"), r.f("passWord"), r.q("uuid"), r.q("code")));
        s.post(UA + "updatePswByMobile/{mobile}",
                r -> changePassword(r.user(), r.p("mobile"), r.f("oldPassword"), r.f("password")));
        s.post(UA + "updateUser", r -> updateUser(r.user(), r.json()));
        s.get(UA + "randomImage", r -> imageCode(r.q("uuid")));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private Object sendSms(String mobile, int minutes) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "手机号格式不正确");
        }
        String code = digits(6);
        st.smsCodes.put(mobile, code);
        st.smsExpiry.put(mobile, System.currentTimeMillis() + minutes * 60_000L);
        System.out.println("[backend] SMS code for " + mobile + ": " + code + " (valid " + minutes + " min)");
        return true;
    }

    private Object checkSms(String mobile, String code) {
        Long expiry = st.smsExpiry.get(mobile);
        if (code == null || !code.equals(st.smsCodes.get(mobile))) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw new ApiError(WRONG_CODE, "验证码已过期，请重新获取");
        }
        st.smsCodes.remove(mobile);
        st.smsExpiry.remove(mobile);
        String uuid = UUID.randomUUID().toString();
        st.validUuids.put(uuid, mobile);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uuid", uuid);
        return bean;
    }

    /** A one-time proof, from the SMS code check, that the caller owns the mobile. */
    private void useUuid(String uuid, String mobile) {
        if (uuid == null || mobile == null || !mobile.equals(st.validUuids.get(uuid))) {
            throw new ApiError(WRONG_CODE, "验证码已失效，请重新获取");
        }
        st.validUuids.remove(uuid);
    }

    private Object register(JsonObject body, String uuid) {
        String mobile = str(body, "mobile");
        String password = str(body, "password");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("loginName", mobile);
        if (st.userByMobile(mobile) != null) {
            bean.put("flag", "该手机号已注册，请直接登录");
            return bean;
        }
        if (empty(password)) {
            throw new ApiError(BAD_PARAM, "密码不能为空");
        }
        useUuid(uuid, mobile);
        Store.User u = new Store.User();
        u.id = Long.parseLong(st.newId());
        u.userId = String.valueOf(10000 + u.id);
        u.mobile = mobile;
        u.password = password;
        u.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.sex = "1";
        st.users.add(u);
        bean.put("password", password);
        bean.put("flag", "注册成功");
        return bean;
    }

    private Object resetPassword(String mobile, String password, String uuid) {
        Store.User u = st.userByMobile(mobile);
        if (u == null) {
            throw new ApiError(NOT_FOUND, "手机号未注册");
        }
        if (empty(password)) {
            throw new ApiError(BAD_PARAM, "密码不能为空");
        }
        useUuid(uuid, mobile);
        u.password = password;
        return true;
    }

    private Object login(String mobile, String password, String uuid, String code) {
        if (mobile != null && st.captchaMobiles.contains(mobile)) {
            if (empty(code)) {
                throw new ApiError(NEED_IMAGE_CODE, "请输入图片验证码");
            }
            String expected = uuid == null ? null : st.imageCodes.remove(uuid);
            if (!code.equalsIgnoreCase(expected)) {
                throw new ApiError(NEED_IMAGE_CODE, "图片验证码错误，请重新输入");
            }
        }
        Store.User u = mobile == null ? null : st.userByMobile(mobile);
        if (u == null || !u.password.equals(password)) {
            if (mobile != null) {
                st.captchaMobiles.add(mobile);
            }
            throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        }
        st.captchaMobiles.remove(mobile);
        String old = st.userTokens.get(u.userId);
        if (old != null) {
            st.tokens.remove(old);
            st.replacedTokens.add(old);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.userId);
        st.userTokens.put(u.userId, token);

        Map<String, Object> header = new LinkedHashMap<>();
        header.put("code", "200");
        header.put("message", "登录成功");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tokenid", token);
        body.put("userId", u.userId);
        body.put("id", u.id);
        body.put("name", u.name);
        body.put("mobile", u.mobile);
        body.put("photo", u.photo);
        body.put("sex", u.sex);
        body.put("loginName", u.mobile);
        body.put("userType", "1");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("responseHeader", header);
        info.put("responseBody", body);
        return info;
    }

    private Object changePassword(Store.User u, String mobile, String oldPassword, String password) {
        if (!u.mobile.equals(mobile)) {
            throw new ApiError(BAD_PARAM, "手机号与登录账号不一致");
        }
        if (!u.password.equals(oldPassword)) {
            throw new ApiError(WRONG_PASSWORD, "原密码错误");
        }
        if (empty(password)) {
            throw new ApiError(BAD_PARAM, "密码不能为空");
        }
        u.password = password;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("updateFlag", "true");
        bean.put("password", password);
        return bean;
    }

    private Object updateUser(Store.User u, JsonObject body) {
        String name = str(body, "loginName");
        String gender = str(body, "gender");
        String img = str(body, "imgFile");
        String suffix = str(body, "suffix");
        if (name != null) {
            u.name = name;
        }
        if (gender != null) {
            u.sex = gender;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        if (!empty(img) && !empty(suffix)) {
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(img);
            } catch (IllegalArgumentException e) {
                throw new ApiError(BAD_PARAM, "头像文件格式错误");
            }
            String ext = suffix.replace(".", "").toLowerCase();
            String key = "avatar/" + u.userId + "-" + st.newId() + "." + ext;
            st.files.put(key, new Store.StoredFile(CatalogApi.typeOf(key), data));
            u.photo = st.baseUrl + "files/" + key;
            bean.put("imgFile", u.photo);
        }
        bean.put("updateFlag", "true");
        return bean;
    }

    private Object imageCode(String uuid) {
        if (empty(uuid)) {
            throw new ApiError(BAD_PARAM, "缺少参数uuid");
        }
        String code = digits(4);
        st.imageCodes.put(uuid, code);
        return new Raw("image/png", Images.code(code));
    }
}
