package com.galrenex.leto.game.base.utils;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET requests of the statistics reports, through one shared OkHttp client.
 */
public class OkHttpUtil {
    /**
     * One client for every call, so connections and threads are pooled and shared. A client per
     * call would build its own pools.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Sends a GET with the given headers (null values are left out) in the background. The answer
     * reaches the callback on the main looper: a 2xx body through OkHttpCallbackDecode.decode,
     * else onFailure with the HTTP status, or with CODE_NO_ANSWER when no answer came.
     */
    public static void get(String url, Map<String, String> headers, final OkHttpCallbackDecode callback) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null value are skipped, since Headers.Builder does not take null
                // values.
                if (header.getValue() != null) {
                    // device values (e.g. an operator name) may be non-ASCII
                    headerBuilder.addUnsafeNonAscii(header.getKey(), header.getValue());
                }
            }
        }
        // A malformed url throws here, on the caller's thread, before anything is enqueued.
        Request request = new Request.Builder().url(url).headers(headerBuilder.build()).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connect errors, timeouts and cancellation land here, on an OkHttp worker thread.
                deliverFailure(callback, OkHttpCallbackDecode.CODE_NO_ANSWER, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // This runs on OkHttp's thread. Every outcome is posted to the main looper before
                // it reaches the callback.
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, String.valueOf(response.code()), response.message());
                        return;
                    }
                    ResponseBody body = response.body();
                    // string() reads the whole body on this thread. A read error goes to the catch
                    // as CODE_NO_ANSWER.
                    final String text = body == null ? "" : body.string();
                    if (callback != null) {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.decode(text);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverFailure(callback, OkHttpCallbackDecode.CODE_NO_ANSWER, String.valueOf(e.getMessage()));
                } finally {
                    // Closing in finally releases the connection on every path, a non-2xx status
                    // included.
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final OkHttpCallbackDecode callback, final String code, final String msg) {
        // A null callback means the caller ignores the result, so nothing is posted.
        if (callback == null) {
            return;
        }
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
