package com.galrenex.letobox.happy;

import android.app.Application;

import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.letobox.happy.fcm.LeboxRealNameHandler;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.sandbox.cpl.YwSDK;
import com.pelnefen.sandbox.cpl.utils.SharedPreferencesUtils;
import com.pelnefen.sandbox.engine.LSBEngine;

/**
 * The app's start: hands the app context to the parts that keep one, points the network at the
 * server of the string setting lebox_server_url, copies the real-name settings
 * (lebox_realname_required, lebox_anti_addiction_type) into MGCSharedModel and registers the
 * app's real-name check.
 */
public class LeBoxApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // These keep the application context. FcmSpUtil and YwSDK need their init before their
        // other calls.
        LSBEngine.get().init(this);
        FcmSpUtil.init(this);
        SharedPreferencesUtils.init(this);
        YwSDK.init(this);
        // Set in Application.onCreate, so it is in place before any activity of the app is
        // created.
        SdkApi.setBaseUrl(getString(R.string.lebox_server_url));
        SdkConstant.packageName = getPackageName();
        SdkConstant.MGC_APPID = BaseAppUtil.getChannelID(this);
        // Read from bool and integer resources, so these values can change without code changes.
        MGCSharedModel.isRealname = getResources().getBoolean(R.bool.lebox_realname_required);
        MGCSharedModel.anti_addiction_type = getResources().getInteger(R.integer.lebox_anti_addiction_type);
        LetoEvents.setResetIDCardListener(new LeboxRealNameHandler());
    }
}
