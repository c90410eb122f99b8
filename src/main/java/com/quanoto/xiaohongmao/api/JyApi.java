/*
 * Declares the app's server calls as a Retrofit service interface. Every method returns an RxJava
 * Observable that emits a retrofit2 Response wrapping the parsed body, so callers see the HTTP
 * status as well as the data. Paths come from APIAddressConstants or from literal strings, and
 * brace placeholders are filled from @Path arguments. The calls cover feedback upload, version
 * checks, tickets, the home template, registration and login, addresses, orders, workers, the
 * province, city and area lookup, and comments.
 */
package com.quanoto.xiaohongmao.api;

import com.quanoto.apkupdate.UpdateInfo;
import com.quanoto.xiaohongmao.account.UserInfo;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.appointment.bean.AddressParamBean;
import com.quanoto.xiaohongmao.appointment.bean.AppointmentParam;
import com.quanoto.xiaohongmao.appointment.bean.AssessmentBean;
import com.quanoto.xiaohongmao.dao.City;
import com.quanoto.xiaohongmao.home.bean.AddCommentBean;
import com.quanoto.xiaohongmao.home.bean.CommentBean;
import com.quanoto.xiaohongmao.home.bean.DecorateWorkerBean;
import com.quanoto.xiaohongmao.home.bean.OrderCheckBean;
import com.quanoto.xiaohongmao.home.bean.OrderListBean;
import com.quanoto.xiaohongmao.home.bean.OrderPassBean;
import com.quanoto.xiaohongmao.home.bean.RecordListBean;
import com.quanoto.xiaohongmao.home.bean.UploadCommentBean;
import com.quanoto.xiaohongmao.home.bean.UploadFileBean;
import com.quanoto.xiaohongmao.home.bean.WorkerTabBean;
import com.quanoto.xiaohongmao.main.bean.TemplateBean;
import com.quanoto.xiaohongmao.mine.bean.AddUserBean;
import com.quanoto.xiaohongmao.mine.bean.ChangePasswordReturnBean;
import com.quanoto.xiaohongmao.mine.bean.RegisteBean;
import com.quanoto.xiaohongmao.mine.bean.UpdateMineInfoFallback;
import com.quanoto.xiaohongmao.mine.bean.UpdateSelfnfoBean;
import com.quanoto.xiaohongmao.mine.bean.UserCollectWorkersBean;
import com.quanoto.xiaohongmao.mine.bean.ValidCodeBean;
import com.quanoto.xiaohongmao.pay.PayModel;
import com.quanoto.xiaohongmao.view.address.ProvinceCityDistrict;
import com.quanoto.xiaohongmao.worker.bean.CollectionParamBean;
import com.quanoto.xiaohongmao.worker.bean.CollectionResultBean;
import com.quanoto.xiaohongmao.worker.bean.Filter;
import com.quanoto.xiaohongmao.worker.bean.WorkerDetailBean;
import com.quanoto.xiaohongmao.worker.bean.WorkerFilter;
import com.quanoto.xiaohongmao.worker.bean.WorkerListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface JyApi {


    /**
     * upload
     *
     * @return
     */
    @Multipart
    @POST("jygoods-api/v1/feedback/upload")
    Observable<Response<UploadFileBean>> uploadListMultipart(@Part List<MultipartBody.Part> file);

    @Multipart
    @POST("")
    Observable<Response<String>> uploadMultipart(@Url String url, @Part MultipartBody.Part file);

    /**
     * 获取检查版本更新方法
     *
     * @param platformType 平台
     * @param alias        版本别名
     * @param version      客户端当前版本
     * @return
     */
    @GET("common-upgrade/v1/version/queryAppVersion")
    Observable<Response<UpdateInfo>> checkVersion(@Query("platformType") String platformType,
                                                  @Query("alias") String alias,
                                                  @Query("version") String version);


    /**
     * ticket
     */
    @GET(APIAddressConstants.Ticket.getTicket)
    Observable<Response<TicketHelper.Ticket>> gecTicket(@Path("aliveTime") int aliveTime, @Path("useTime") int useTime);

    /**
     * 获取首页数据
     */
    @GET(APIAddressConstants.CMS.INDEX_URL)
    Observable<Response<TemplateBean>> getIndex(@Path("cityId") String cityId);

    /**
     * 检查注册情况
     *
     * @param mobile
     * @param userType
     * @return
     */
    @GET(APIAddressConstants.LoginUser.checkRegiste)
    Observable<Response<String>> checkRegiste(@Path("mobile") String mobile, @Path("userType") String userType);

    /**
     * 短信验证码
     *
     * @param mobile
     * @return
     */
    @GET(APIAddressConstants.LoginUser.userSmsVcode)
    Observable<Response<String>> getCodeMessage(@Path("mobile") String mobile, @Query("codeTime") String codetime);

    /**
     * 检查短信验证码
     *
     * @param mobile
     * @return
     */
    @GET(APIAddressConstants.LoginUser.ceckUserSmsVcode)
    Observable<Response<ValidCodeBean>> checkMessageCode(@Path("mobile") String mobile, @Path("code") String code);

    /**
     * 用户注册
     */
    @POST(APIAddressConstants.LoginUser.userRegister)
    Observable<Response<RegisteBean>> registerNewCustomer(@Body AddUserBean addUserBean, @Query("uuid") String uuid);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(APIAddressConstants.LoginUser.uerResetPwd)
    Observable<Response<String>> ResetPassword(@Path("mobile") String mobile, @Field("password") String password, @Query("uuid") String uuid);

    /**
     * 登录功能
     */
    @FormUrlEncoded
    @POST(APIAddressConstants.LoginUser.userLogin)
    Observable<Response<UserInfo>> logIn(@Query("userName") String userName, @Field("passWord") String passWord,
                                         @Query("deviceToken") String deviceToken, @Query("version") String version, @Query("source") String source,
                                         @Query("uuid") String uuid, @Query("code") String code);

    /**
     * 通过旧密码更改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST(APIAddressConstants.LoginUser.uerUpdatePwd)
    Observable<Response<ChangePasswordReturnBean>> updatePasword(@Path("mobile") String mobile, @Field("oldPassword") String oldPassword, @Field("password") String password);

    /**
     * 更新个人信息
     */
    @POST(APIAddressConstants.LoginUser.updateUser)
    Observable<Response<UpdateMineInfoFallback>> editUserInfo(@Body UpdateSelfnfoBean updateSelfnfoBean);

    /******************************************************订单***********************************************************************/

    /**
     * 添加地址
     */
    @POST(APIAddressConstants.Address.ADDRESS)
    Observable<Response<String>> addAddress(@Body AddressParamBean addressBean);

    /**
     * 修改地址
     */
    @PUT(APIAddressConstants.Address.ADDRESS + "/{id}")
    Observable<Response<String>> modifyAddress(@Path("id") String addressId, @Body AddressParamBean addressBean);

    /**
     * 删除地址
     */
    @DELETE(APIAddressConstants.Address.ADDRESS + "/{id}")
    Observable<Response<String>> deleteAddress(@Path("id") String addressId);

    /**
     * 地址列表
     */
    @GET(APIAddressConstants.Address.ADDRESS)
    Observable<Response<List<AddressBean>>> addressList(@Query("hideCompleted") int hideCompleted);

    /**
     * 查询地址下是否有职能标签
     */
    @GET(APIAddressConstants.Address.PROFESSIONS_TAB)
    Observable<Response<List<WorkerTabBean>>> professiosTab(@Path("id") String addressId);

    /**
     * 工人列表
     */
    @GET(APIAddressConstants.Worker.WORKER_LIST)
    Observable<Response<List<DecorateWorkerBean>>> workerList(@Query("buildingId") String buildingId);

    /**
     * 提交预约
     */
    @POST(APIAddressConstants.UserOrder.CREAT_ORDER)
    Observable<Response<String>> appointment(@Body AppointmentParam appointmentParam);

    /**
     * 刷新验证码
     */
    @POST(APIAddressConstants.UserOrder.APPOINTMENT)
    Observable<Response<String>> appointment(@Path("constructionPlantId") String constructionPlantId);

    /**
     * 发起竞价
     *
     * @return
     */
    @GET(APIAddressConstants.UserOrder.ApplyPay)
    Observable<Response<PayModel>> getApplyPay(@Path("id") String id);

    /**
     * 查询师傅详情
     *
     * @param
     * @return
     */
    @GET(APIAddressConstants.Worker.QUERY_WORKER_DETAILINFO)
    Observable<Response<WorkerDetailBean>> getWorkerDetail(@Query("workerUserId") String workerUserId,
                                                           @Query("professionId") String professionId,
                                                           @Query("userId") String userId);

    /**
     * Asks for a price estimate for one worker and profession at a given floor space. floorSpace
     * travels as query text, so the caller formats the number, for example floorSpace=90.
     */
    @GET(APIAddressConstants.Worker.GET_ASSESSMENT_PRICE)
    Observable<Response<AssessmentBean>> getAssessmentPrice(@Query("workerUserId") String workerUserId,
                                                            @Query("professionId") String professionId,
                                                            @Query("floorSpace") String floorSpace);

    /**
     * 查询订单检查
     *
     * @return
     */
    @GET(APIAddressConstants.UserOrder.orderCheck)
    Observable<Response<OrderCheckBean>> orderCheck(@Path("orderId") String orderId);

    /**
     * 同意金额
     *
     * @return
     */
    @GET(APIAddressConstants.UserOrder.orderPass)
    Observable<Response<OrderPassBean>> orderPass(@Path("id") String id, @Path("result") boolean result);

    /**
     * Cancelling is a GET request with three path segments. The int reason is written as decimal
     * text, so id "12", reason 3 and plant "7" give ".../cancel/12/3/7". The segments are matched
     * by the annotation names, not the Java parameter names.
     */
    @GET(APIAddressConstants.UserOrder.orderCancel)
    Observable<Response<String>> orderCancel(@Path("id") String id, @Path("cancelReason") int reason, @Path("constructionPlantId") String planId);

    /**
     * 订单列表
     */
    @GET(APIAddressConstants.UserOrder.orderList)
    Observable<Response<OrderListBean>> orderList(@Path("status") String status, @Path("pageNo") String pageNo, @Path("pageSize") String pageSize, @Path("constructionPlantId") String constructionPlantId);

    /**
     * 获取城市列表
     */
    @GET(APIAddressConstants.CommonCity.GET_PROVICE)
    Observable<Response<List<ProvinceCityDistrict>>> queryProvence();

    /**
     * Returns ProvinceCityDistrict.City items for one province id, typically one taken from the
     * queryProvence results.
     */
    @GET(APIAddressConstants.CommonCity.GET_CITYS)
    Observable<Response<List<ProvinceCityDistrict.City>>> queryCity(@Path("provinceId") String provinceId);

    /**
     * Returns ProvinceCityDistrict.Area items for one city id, read from the queryOrderAreas path.
     */
    @GET(APIAddressConstants.CommonCity.GET_AREAS)
    Observable<Response<List<ProvinceCityDistrict.Area>>> queryArea(@Path("cityId") String cityId);

    /**
     * Returns the flat city list as City entities, the same class DaoSession registers with
     * CityDao, so these objects fit that DAO directly.
     */
    @GET(APIAddressConstants.CommonCity.CITY_LIST)
    Observable<Response<List<City>>> queryCityList();

    /**
     * 师傅联盟
     *
     * @return
     */
    @POST(APIAddressConstants.Worker.QUERY_WORKERS)
    Observable<Response<WorkerListBean>> queryWorkers(@Body WorkerFilter workerFilter);

    /**
     * 获取查询应的筛选框
     *
     * @return
     */
    @GET(APIAddressConstants.Worker.GETWORKERSQUERY)
    Observable<Response<Filter>> getWorkersQuery(@Query("cityId") String cityId);

    /**
     * 获取收藏的列表
     *
     * @return
     */
    @GET(APIAddressConstants.Worker.QUERY_USER_COLLECT_WORKERS)
    Observable<Response<List<UserCollectWorkersBean>>> queryUserCollectWorkers(@Query("userId") String userId,
                                                                               @Query("professionId") String professionId);

    /**
     * 收藏或者取消收藏
     *
     * @param collectionParamBean
     * @return
     */
    @POST(APIAddressConstants.Worker.USER_COLLECT_WORKER)
    Observable<Response<CollectionResultBean>> collectWorker(@Body CollectionParamBean collectionParamBean);

    /**
     * 获取评价
     *
     * @param constructionPlantId
     * @return
     */
    @GET(APIAddressConstants.Comment.COMMENT)
    Observable<Response<CommentBean>> getComment(@Query("constructionPlantId") String constructionPlantId);

    /**
     * 对建筑评价
     *
     * @return
     */
    @POST(APIAddressConstants.Comment.COMMENT)
    Observable<Response<UploadCommentBean>> postComment(@Body AddCommentBean bean);

    /**
     * 用户评价列表
     *
     * @param constructionPlantId
     * @param professionId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET(APIAddressConstants.Comment.RECORD_LIST)
    Observable<Response<RecordListBean>> recordList(@Query("constructionPlantId") String constructionPlantId, @Query
            ("professionId") String professionId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
}
