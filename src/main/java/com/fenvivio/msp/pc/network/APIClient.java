/*
 * Builds and caches a single Retrofit instance and rebuilds it whenever the requested base URL
 * changes. Each call reads preferences and picks one of two URLs. One is the image server URL,
 * chosen by the UAT flag and overridable through the msp.imageUrl system property. The other is
 * the stored scheduler link. Because only one instance is cached, alternating image and non-image
 * calls rebuild the client every time.
 */
package com.fenvivio.msp.pc.network;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * retrofit and retrofitBaseUrl are assigned together after a successful build, so the stored
     * URL names the base of the cached instance.
     */
    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;
    private static String BASE_PROD_URL = "http://registration.example";
    private static String BASE_UAT_URL = "http://registration.example";

    private static String IMAGE_URL = "";

    private static final String IMAGE_URL_PROD = "https://images-prod.example/";
    private static final String IMAGE_URL_UAT = "https://images-uat.example/";

    public static Retrofit getClient(Context context, boolean isForImage) {
        AppPreferences mdb = new AppPreferences(context);
        IMAGE_URL = System.getProperty("msp.imageUrl", (mdb.getIsUATConnected()) ? IMAGE_URL_UAT : IMAGE_URL_PROD);
        String baseUrl = (isForImage) ? IMAGE_URL : mdb.getSchedularLink();
        // retrofit is checked for null first, so retrofitBaseUrl is dereferenced only after both
        // fields have been set.
        if (retrofit == null || !retrofitBaseUrl.equals(baseUrl)) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            Logger.log(String.valueOf(interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)));

            // Read and connect timeouts are both five minutes, so a stalled request can block its
            // caller that long before failing.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(interceptor)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            // Image requests go to the image server, all others to the configured scheduler link
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }


}
