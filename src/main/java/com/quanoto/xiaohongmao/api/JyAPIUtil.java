package com.quanoto.xiaohongmao.api;

import java.io.IOException;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one JyApi instance. Every request carries the common headers and runs on the io scheduler,
 * so callers only choose where to observe.
 */
public class JyAPIUtil {

    public static final JyApi jyApi = createApi();

    private static JyApi createApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Values that are unknown on this device (null) are left out.
                        for (Map.Entry<String, String> header : CommonHeaders.getCommonHeaders().entrySet()) {
                            if (header.getValue() != null) {
                                builder.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Scalars first: the Response<String> calls get the plain body ("true", "" ...), which
        // Gson would reject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIAddressConstants.BASE_CLOUD)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return retrofit.create(JyApi.class);
    }
}
