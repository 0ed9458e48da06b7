package com.bririlia.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GET of a URL's body as text, for AsyncTaskUtil.
 */
public class HttpGetUtil {
    private static final HttpGetUtil client = new HttpGetUtil();
    private final OkHttpClient http = new OkHttpClient();

    public static HttpGetUtil getClient() {
        return client;
    }

    /** The response body, or null when the request fails or the server answers an error. */
    public String getJson(String url) {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
