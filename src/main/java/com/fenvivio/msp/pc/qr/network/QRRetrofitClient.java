package com.fenvivio.msp.pc.qr.network;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QRRetrofitClient {

    /**
     * Built once per process. Later calls reuse it whatever their Context.
     */
    private static Retrofit retrofit = null;
    private static String BASE_PROD_URL = "https://qr-service.example";
    private static String BASE_UAT_URL = "https://qr-service.example";

    public static Retrofit getClient(Context context) {
        // The preferences are read only when the client is first built. A later UAT or SIT switch
        // has no effect until the process restarts.
        AppPreferences appPreferences = new AppPreferences(context);
        if (retrofit == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs full request and response payloads.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            Logger.log(String.valueOf(httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)));
            // The five-minute timeouts allow slow inventory and QR list responses.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.MINUTES)
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("msp.qrUrl", (appPreferences.getIsUATConnected() || appPreferences.getIsSITConnected())  ? BASE_UAT_URL : BASE_PROD_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

}
