/*
 * Holds the server path strings used by the Retrofit interface JyApi, plus the base address they
 * are resolved against. Owner-side paths are built from the OWNNER_API prefix, while the login,
 * ticket, CMS, upgrade and upload paths carry their own prefixes. Text in braces is a placeholder
 * that Retrofit fills from a JyApi parameter annotated @Path with the same name. Paths without a
 * scheme are relative, so the base address decides which server is hit.
 */
package com.quanoto.xiaohongmao.api;

public class APIAddressConstants {

    /**
     * Read once when the class initializes, so setting the api.base property later does not change
     * this field.
     */
    public static String BASE_CLOUD = getBaseUrl();
    public static final String COBUB_URL = "https://app.service.example/web-data/index.php";
    private static final String VERSION = "v1";
    /**
     * Worked out: VERSION "v1" gives "redhat-ownerapi/v1", so USER_ORDER below becomes
     * "redhat-ownerapi/v1/userOrder".
     */
    private static final String OWNNER_API = "redhat-ownerapi/" + VERSION;

    /**
     * LoginUser writes this same prefix as literal text, so changing VERSION does not move the
     * login paths.
     */
    public static final String USER_API = "user-api/" + VERSION;

    private static class AutoMiniAPIAddress {
        /**
         * The default base ends with a slash, so relative paths such as "user-api/..." are
         * appended after it rather than replacing its last segment.
         */
        static final String OFFICIAL_IP = "https://app.service.example/";
    }

		/**
		 * Returns the api.base system property when it is set, otherwise the official address. It
		 * feeds BASE_CLOUD and the absolute randomImage address.
		 */
		private static String getBaseUrl() {
        //生产用以下地址; 设置 api.base 可指向其他服务器(测试用)
        return System.getProperty("api.base", AutoMiniAPIAddress.OFFICIAL_IP);
    }

    private static int mClickedCount;
    private static long mLastTime = 0;

    public interface UserOrder {
        String USER_ORDER = OWNNER_API + "/userOrder";
        String CREAT_ORDER = OWNNER_API + "/userOrder/creatOrder";
        String APPOINTMENT = OWNNER_API + "/userOrder/sendOrderSMS/{constructionPlantId}";
        String ApplyPay = OWNNER_API + "/userOrder/applyPay/{id}";
        String orderCheck = OWNNER_API + "/userOrder/check/{orderId}";
        /**
         * {result} receives a boolean from orderPass, which Retrofit writes into the path as the
         * text true or false.
         */
        String orderPass = OWNNER_API + "/userOrder/pass/{id}/{result}";
        String orderCancel = OWNNER_API + "/userOrder/cancel/{id}/{cancelReason}/{constructionPlantId}";
        /**
         * Four segments are filled from orderList's string arguments. For example status "0",
         * pageNo "1", pageSize "10" and plant "5" give ".../userOrder/list/0/1/10/5".
         */
        String orderList = OWNNER_API + "/userOrder/list/{status}/{pageNo}/{pageSize}/{constructionPlantId}";
    }


    /**
     * ADDRESS is used for both listing (GET) and adding (POST); JyApi's modify and delete calls
     * append "/{id}" to it themselves.
     */
    public interface Address {
        /**
         * 地址列表
         */
        String ADDRESS = OWNNER_API + "/addresses";
        /**
         * 查询地址详情
         */
        String ADDRESS_DETAIL = ADDRESS + "/{id}";
        /**
         * 查询地址下的职能标签
         */
        String PROFESSIONS_TAB = ADDRESS + "/{id}/professions";
    }

    /**
     * 装修师傅
     */
    interface Worker {
        /**
         * 工人列表
         */
        String WORKER_LIST = OWNNER_API + "/worker/workerList";
        /**
         * Read by getAssessmentPrice with worker, profession and floor space passed as query
         * parameters.
         */
        String GET_ASSESSMENT_PRICE = OWNNER_API + "/worker/getAssessmentPrice";
        /**
         * 查询师傅详情
         */
        String QUERY_WORKER_DETAILINFO = OWNNER_API + "/worker/queryWorkerDetailInfo";
        /**
         * 获取用户收藏的师傅
         */
        String QUERY_USER_COLLECT_WORKERS = OWNNER_API + "/worker/queryUserCollectWorkers";
        /**
         * 收藏师傅
         */
        String USER_COLLECT_WORKER = OWNNER_API + "/worker/userCollectWorker";

        /**
         * 查询师傅列表
         */
        String QUERY_WORKERS = OWNNER_API + "/worker/queryWorkers";
        /**
         * 展示筛选项
         */
        String GETWORKERSQUERY = OWNNER_API + "/worker/getWorkersQuery";

    }

    /**
     * COMMENT serves both reading (GET) and submitting (POST) a comment; only the HTTP method
     * tells them apart.
     */
    interface Comment {
        /**
         * 提交评价
         */
        String COMMENT = OWNNER_API + "/comment";
        /**
         * 查看评价
         */
        String RECORD_LIST = OWNNER_API + "/comment/getAll";

    }

    /**
     * Has no service prefix; aliveTime and useTime are int path segments supplied by gecTicket.
     */
    interface Ticket {
        /**
         * 获取ticket
         */
        String getTicket = "ticket/getTicket/{aliveTime}/{useTime}";
    }

    /**
     * These paths spell out "user-api/v1" literally instead of using USER_API. Only randomImage is
     * absolute: it is built from getBaseUrl when this interface initializes.
     */
    public interface LoginUser {
        /**
         * 修改用户信息
         */
        String updateUser = "user-api/v1/authcenter/app/updateUser";
        /**
         * 用户注册
         */
        String userRegister = "user-api/v1/authcenter/app/addUser";
        /**
         * 检查注册情况
         */
        String checkRegiste = "user-api/v1/authcenter/app/checkRegistByMobile/{mobile}/{userType}";
        /**
         * 登录接口
         */
        String userLogin = "user-api/v1/authcenter/app/userLogin";
        /**
         * 重置密码
         */
        String uerResetPwd = "user-api/v1/authcenter/app/resetPswByMobile/{mobile}";
        /**
         * 更新密码
         */
        String uerUpdatePwd = "user-api/v1/authcenter/app/updatePswByMobile/{mobile}";
        /**
         * 发送短信
         */
        String userSmsVcode = "user-api/v1/authcenter/app/vcode/{mobile}";
        /**
         * 检查短信
         */
        String ceckUserSmsVcode = "user-api/v1/authcenter/app/vcode/{mobile}/{code}";
        /**
         * 图形验证码
         */
        String randomImage = getBaseUrl() + "user-api/v1/authcenter/app/randomImage";
    }


    /**
     * Unlike the others, this path starts with a slash, and Retrofit resolves such a path from the
     * host root, dropping any path part of the base address.
     */
    interface CMS {
        /**
         * 获取首页模板
         */
        String INDEX_URL = "/jycms-api/v1/data/info/getXhmPageInfo/{cityId}/index";

    }

    interface CommonCity {
        /**
         * 获取省市区列表
         */
        String GET_PROVICE = OWNNER_API + "/area/queryAllProvinces";

        /**
         * These two paths continue the area lookup: a provinceId from GET_PROVICE selects cities,
         * and a cityId selects areas.
         */
        String GET_CITYS = OWNNER_API + "/area/queryCitys/{provinceId}";

        String GET_AREAS = OWNNER_API + "/area/queryOrderAreas/{cityId}";

        /**
         * Returns a flat city list that JyApi parses into the City entity.
         */
        String CITY_LIST = OWNNER_API + "/city/queryCityList";
    }

    interface CommonUpgrade {
        /**
         * JyApi.checkVersion repeats this path as a literal, so the two must change together.
         */
        String queryAppVersion = "common-upgrade/v1/version/queryAppVersion";
    }

    interface UploadFile {
        /**
         * feedbackUpload expands to "jygoods-api/v1/feedback/upload", which uploadListMultipart
         * also writes as a literal.
         */
        String JYGOODS_API = "jygoods-api/v1";
        String feedbackUpload = JYGOODS_API + "/feedback/upload";
    }

}
