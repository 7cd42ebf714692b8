package com.galrenex.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

/**
 * A POST request's parameters: the JSON body as it is given, plus an auth key made for this one
 * request and sent in the "authkey" header. The matching HttpCallbackDecode gets the same key.
 */
public class HttpParamsBuild {
    public static final String HEADER_AUTHKEY = "authkey";

    private final String authkey;
    private final HttpParams httpParams = new HttpParams();

    /**
     * Build one instance per request, so each request gets its own key.
     */
    public HttpParamsBuild(String json) {
        // A random UUID without dashes: 32 hex characters, new for every instance.
        authkey = UUID.randomUUID().toString().replace("-", "");
        httpParams.putHeaders(HEADER_AUTHKEY, authkey);
        httpParams.putJsonParams(json);
    }

    public String getAuthkey() {
        return authkey;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }
}
