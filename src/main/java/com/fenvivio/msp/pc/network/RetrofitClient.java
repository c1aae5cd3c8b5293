/*
 * Returns a cached Retrofit instance for the Aadhaar authentication host. It chooses the UAT or
 * production address from preferences unless the msp.aadhaarUrl system property overrides it. The
 * instance is rebuilt only when the cached client's base URL string differs from the selected one.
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

public class RetrofitClient {
    private static Retrofit retrofit = null;
    private static String BASE_UAT_URL = "https://auth-service.example";
    private static String BASE_PROD_URL = "https://auth-service.example";

    private static String AADHAR_UAT_URL = "https://203.0.113.11:8083/";
    private static String AADHAR_PROD_URL = "https://203.0.113.10:40008/";

    /**
     * Overwritten on every call, so it holds the most recent selection.
     */
    private static String url = "";

    public static Retrofit getClient(Context context) {
        AppPreferences mdb = new AppPreferences(context);
        boolean isUATConnected = mdb.getIsUATConnected();
        url = System.getProperty("msp.aadhaarUrl", (isUATConnected) ? AADHAR_UAT_URL : AADHAR_PROD_URL);
        // The comparison uses Retrofit's normalized URL string, so a configured URL written
        // differently, such as one without a trailing slash, never matches and forces a rebuild on
        // each call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            Logger.log(String.valueOf(interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)));

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(interceptor)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
