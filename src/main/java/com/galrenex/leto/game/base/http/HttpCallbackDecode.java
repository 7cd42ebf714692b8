/*
 * Decoding runs as a fixed path. onSuccess parses the envelope and checks its code. It then asks
 * dataType for the subclass's type argument and lets Gson build T from data. The int-coded HTTP
 * failure is turned into a string code. Every failure passes through fail, which logs it with the
 * request's auth key before the toast and the subclass callback.
 */
package com.galrenex.leto.game.base.http;

import android.content.Context;

import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the backend's answer envelope {"code":200,"msg":"...","data":...} of a RxVolley POST.
 * Code 200 gives onDataSuccess with data parsed (Gson) into the T of the subclass; any other code,
 * an HTTP failure or an unreadable answer gives onFailure(code, msg), toasted when setShowTs(true).
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private static final String TAG = "HttpCallbackDecode";
    /**
     * This code is given when the answer is not a JSON object, has no primitive code, or has data
     * that does not fit T.
     */
    public static final String CODE_BAD_ANSWER = "-2";

    private final Context appContext;
    private final String requestAuthkey;
    /**
     * False by default, so failures are only logged unless setShowTs(true) is called before the
     * answer arrives.
     */
    private boolean showTs;

    public HttpCallbackDecode(Context ctx, String authkey) {
        this.appContext = ctx;
        this.requestAuthkey = authkey;
    }

    public abstract void onDataSuccess(T data);

    public abstract void onFailure(String errorNo, String strMsg);

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    @Override
    public void onSuccess(String t) {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(t).getAsJsonObject();
        } catch (RuntimeException e) {
            fail(CODE_BAD_ANSWER, "not an answer envelope");
            return;
        }
        JsonElement code = envelope.get("code");
        JsonElement msg = envelope.get("msg");
        String msgText = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        if (code == null || !code.isJsonPrimitive()) {
            fail(CODE_BAD_ANSWER, "no code in answer");
            return;
        }
        // The code is compared as text. Both 200 and "200" pass, while 200.0 fails with code
        // "200.0".
        if (!"200".equals(code.getAsString())) {
            fail(code.getAsString(), msgText);
            return;
        }
        T data;
        try {
            // If the data key is absent, the element is null and Gson returns null, so
            // onDataSuccess can receive null.
            data = new Gson().fromJson(envelope.get("data"), dataType());
        } catch (RuntimeException e) {
            fail(CODE_BAD_ANSWER, "unreadable data: " + e.getMessage());
            return;
        }
        onDataSuccess(data);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // An HTTP failure with errorNo 500 reaches fail as code "500".
        fail(String.valueOf(errorNo), strMsg);
    }

    private void fail(String code, String msg) {
        LetoTrace.w(TAG, "request " + requestAuthkey + " failed: " + code + " " + msg);
        if (showTs) {
            ToastUtil.s(appContext, msg);
        }
        onFailure(code, msg);
    }

    /**
     * The T given by the subclass, e.g. IdCard for new HttpCallbackDecode&lt;IdCard&gt;(...) {...}.
     */
    private Type dataType() {
        Class<?> cls = getClass();
        // Climbs from the anonymous or deeper subclass to the class that directly extends
        // HttpCallbackDecode. For C extends B, where B extends HttpCallbackDecode<X>, it stops at
        // B and reads X.
        while (cls != null && cls.getSuperclass() != HttpCallbackDecode.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        // Used when T is a type variable or a wildcard; Gson then returns the raw JSON tree.
        return JsonElement.class;
    }
}
