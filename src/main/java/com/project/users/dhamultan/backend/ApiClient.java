/*
 * Builds and caches a single Retrofit instance, with one-minute OkHttp timeouts and a lenient Gson
 * converter, which ApiServices uses to create its service proxy.
 */
package com.project.users.dhamultan.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofitClient;
    @SuppressWarnings("unused")
    Gson gson = new GsonBuilder().setLenient().create();

    static synchronized Retrofit getApiClient(Context context) {

        if (retrofitClient == null) {
            String baseUrl = "https://";
            baseUrl += SharedPreferenceHelper.getInstance(context).getApiEndPoint() + "/";

            OkHttpClient.Builder client = new OkHttpClient().newBuilder();
            client.readTimeout(1, TimeUnit.MINUTES);
            client.connectTimeout(1, TimeUnit.MINUTES);
            client.writeTimeout(1, TimeUnit.MINUTES);

            Gson gson = new GsonBuilder().setLenient().create();

            retrofitClient = new Retrofit.Builder()
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(baseUrl)
                    .build();
        }

        return retrofitClient;
    }
}
