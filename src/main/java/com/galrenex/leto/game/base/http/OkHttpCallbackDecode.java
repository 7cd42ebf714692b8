package com.galrenex.leto.game.base.http;

import com.galrenex.leto.game.base.trace.LetoTrace;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the backend's answer envelope {"code":200,"msg":"...","data":...}. Code 200 gives
 * onDataSuccess(data) (a JsonElement, or null); any other code gives onFailure(code, msg).
 */
public abstract class OkHttpCallbackDecode {
    private static final String TAG = "OkHttpCallbackDecode";
    /** No answer came (no connection, timeout). */
    public static final String CODE_NO_ANSWER = "-1";
    /** An answer came that is not an envelope. */
    public static final String CODE_BAD_ANSWER = "-2";

    public abstract void onDataSuccess(Object data);

    /**
     * The default only logs; subclasses override it to react to failures.
     */
    public void onFailure(String code, String msg) {
        LetoTrace.w(TAG, "request failed: " + code + " " + msg);
    }

    /**
     * Decodes an answer body; OkHttpUtil calls it on the main looper.
     */
    public void decode(String body) {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            // The raw body goes into msg to show what actually came back.
            onFailure(CODE_BAD_ANSWER, "not an answer envelope: " + body);
            return;
        }
        JsonElement code = envelope.get("code");
        JsonElement msg = envelope.get("msg");
        // A missing or JSON-null msg becomes "".
        String msgText = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        if (code == null || !code.isJsonPrimitive()) {
            onFailure(CODE_BAD_ANSWER, "no code in answer: " + body);
        } else if (!"200".equals(code.getAsString())) {
            onFailure(code.getAsString(), msgText);
        } else {
            JsonElement data = envelope.get("data");
            // An absent data key and an explicit JSON null both arrive as null, so success
            // handlers must check for null.
            onDataSuccess(data == null || data.isJsonNull() ? null : data);
        }
    }
}
