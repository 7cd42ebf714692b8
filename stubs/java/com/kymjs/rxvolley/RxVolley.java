// Stand-in for com.kymjs.rxvolley.RxVolley of the RxVolley HTTP library, which is not served.
// post() sends a real POST through OkHttp: the HttpParams' JSON body and headers.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxVolley {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Sends the POST in the background. The callback hears onSuccess(body) for a 2xx answer, else
     * onFailure(status or -1, message), and then onFinish(), on the main looper.
     */
    public static void post(String url, HttpParams params, final HttpCallback callback) {
        String json = params == null || params.getJsonParams() == null ? "{}" : params.getJsonParams();
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(json, JSON));
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        deliver(callback, true, response.code(), text);
                    } else {
                        deliver(callback, false, response.code(), response.message());
                    }
                } catch (IOException e) {
                    deliver(callback, false, -1, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final HttpCallback callback, final boolean ok, final int code, final String text) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ok) {
                        callback.onSuccess(text);
                    } else {
                        callback.onFailure(code, text);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
