/*
 * Each method builds a JSON body and wraps it in HttpParamsBuild, which makes a fresh auth key. It
 * then posts the body with RxVolley to a SdkApi URL. An anonymous HttpCallbackDecode, typed to the
 * result bean, parses the answer and forwards success or failure to the listener. Both methods
 * return at once; the listener is called later.
 */
package com.galrenex.leto.game.base.mgc.util;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.listener.ILetoVipCardListener;
import com.galrenex.leto.game.base.listener.ILetoVipInfoListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;

/**
 * The VIP requests to the app's backend. The listeners hear the answer on the main looper.
 */
public class MGCApiUtil {

    /**
     * The logged-in user's VIP state (is_vip, days left, expiry).
     */
    public static void getUserVipInfo(Context context, final ILetoVipInfoListener listener) {
        JsonObject body = new JsonObject();
        // With nobody logged in, getUserId gives "", and that is sent as mem_id.
        body.addProperty("mem_id", LoginManager.getUserId(context));
        HttpParamsBuild params = new HttpParamsBuild(body.toString());
        // dataType reads this type argument to tell Gson to build a LoginVipInfoBean. A raw
        // subclass would yield a JsonElement instead.
        HttpCallbackDecode<LoginVipInfoBean> decode = new HttpCallbackDecode<LoginVipInfoBean>(context, params.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginVipInfoBean data) {
                // A null listener is allowed: the request still runs, and its answer is dropped.
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (listener != null) {
                    listener.onFail(errorNo, strMsg);
                }
            }
        };
        RxVolley.post(SdkApi.getUserVipInfo(), params.getHttpParams(), decode);
    }

    /**
     * The VIP cards on sale, with the purchase agreement's address.
     */
    public static void getVipCardList(Context context, final ILetoVipCardListener listener) {
        // The card list needs no user field, so the body is an empty JSON object.
        HttpParamsBuild params = new HttpParamsBuild("{}");
        HttpCallbackDecode<VipCardResultBean> decode = new HttpCallbackDecode<VipCardResultBean>(context, params.getAuthkey()) {
            @Override
            public void onDataSuccess(VipCardResultBean data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (listener != null) {
                    listener.onFail(errorNo, strMsg);
                }
            }
        };
        RxVolley.post(SdkApi.getVipCardList(), params.getHttpParams(), decode);
    }
}
