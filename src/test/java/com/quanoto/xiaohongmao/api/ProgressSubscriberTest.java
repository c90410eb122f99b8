/*
 * Routes backend answers and hand-built Retrofit responses through ProgressSubscriber and records
 * what reaches its two callbacks. One anonymous subclass adds the result body or the error code to
 * a shared list, so each test reads which path an answer took and whether it took any. Requests
 * are observed on the main thread, so it is the looper idling inside waitFor that delivers them.
 */
package com.quanoto.xiaohongmao.api;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.account.UserInfo;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.dao.City;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How ProgressSubscriber routes what the server answers. */
public class ProgressSubscriberTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> seen = new ArrayList<>();

    private <T> ProgressSubscriber<T> recorder() {
        return new ProgressSubscriber<T>() {
            @Override
            public void onResponse(T result) {
                seen.add(result);
            }

            @Override
            public boolean onError(ErrorResponseBean bean) {
                seen.add(bean.code);
                // Calling super keeps the base error handling whose effects the tests then check,
                // such as the toast and the cleared user.
                return super.onError(bean);
            }
        };
    }

    @Test
    public void successGivesTheBody() throws Exception {
        JyAPIUtil.jyApi.queryCityList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.<List<City>>recorder());
        waitFor(() -> !seen.isEmpty());
        // The first recorded item is the city list body, whose size must equal the server's count.
        assertEquals(server().cityCount(), ((List<?>) seen.get(0)).size());
        // the city table is queried by the current city, as the service phone does
        waitFor(() -> BaseContext.getInstance().getDaoSession().getCityDao().count() > 0);
        // The service phone is expected to match the telephone of the first city in the answer,
        // read only once the DAO holds rows.
        assertEquals(((City) ((List<?>) seen.get(0)).get(0)).getTelephone(), BaseContext.getInstance().getServiceTel());
    }

    @Test
    public void tokenErrorClearsTheStoredUser() throws Exception {
        UserInfo user = new UserInfo();
        user.setResponseBody(new ResponseBodyBean());
        // A token the server never issued takes the request down the token error path; afterwards
        // the stored user must be gone and the toast shown.
        user.getResponseBody().setTokenid("not-issued");
        BaseContext.getInstance().setUserInfo(user);
        JyAPIUtil.jyApi.queryUserCollectWorkers(null, null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(recorder());
        waitFor(() -> !seen.isEmpty());
        assertEquals(400001008, seen.get(0));
        assertNull(BaseContext.getInstance().getUserInfo());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableErrorBodyAndFailedConnection() {
        ProgressSubscriber<String> subscriber = recorder();
        subscriber.onNext(Response.<String>error(500, ResponseBody.create(
                MediaType.parse("application/json"), "{\"code\":\"x1\",\"message\":\"bad\"}")));
        // The body carries a non-numeric code, and what reaches onError is the HTTP status 500.
        assertEquals(500, seen.get(0));

        subscriber.onError(new ConnectException("refused"));
        // A failed connection reaches the Throwable overload, not the bean one: seen keeps its
        // single entry and only the network-state string is toasted.
        assertEquals(1, seen.size());
        assertEquals(app().getString(R.string.net_state_error), ShadowToast.getTextOfLatestToast());
    }
}
