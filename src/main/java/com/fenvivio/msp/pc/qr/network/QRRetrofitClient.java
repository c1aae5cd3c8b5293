package com.fenvivio.msp.pc.qr.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QRRetrofitClient {

    /**
     * Built again when the base URL changes. Later calls reuse it whatever their Context.
     */
    private static Retrofit retrofit = null;
    private static String BASE_PROD_URL = "https://qr-service.example";
    private static String BASE_UAT_URL = "https://qr-service.example";

    public static Retrofit getClient(Context context) {
        // The preferences are read on every call, so a later UAT or SIT switch takes effect.
        AppPreferences appPreferences = new AppPreferences(context);
        String url = System.getProperty("msp.qrUrl", (appPreferences.getIsUATConnected() || appPreferences.getIsSITConnected())  ? BASE_UAT_URL : BASE_PROD_URL);
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.get(url))) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs full request and response payloads, so it is used only in debuggable builds.
            HttpLoggingInterceptor.Level logLevel = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            httpLoggingInterceptor.setLevel(logLevel);
            Logger.log(String.valueOf(httpLoggingInterceptor.setLevel(logLevel)));
            // The five-minute timeouts allow slow inventory and QR list responses.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

}
