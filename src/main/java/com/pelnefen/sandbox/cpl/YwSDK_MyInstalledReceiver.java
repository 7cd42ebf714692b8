/*
 * Forwards package install and removal broadcasts to EventBus subscribers as YwSDK_EventBusEntity
 * messages. Any other action returns before a Bundle or message is built.
 */
package com.pelnefen.sandbox.cpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelnefen.sandbox.cpl.event.YwSDK_EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the package added / removed broadcasts into YwSDK_EventBusEntity messages
 * "package_added" / "package_remove", with the package name under "add_package" in both.
 */
public class YwSDK_MyInstalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            msg = "package_added";
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            msg = "package_remove";
        } else {
            return;
        }
        Uri data = intent.getData();
        Bundle bundle = new Bundle();
        // For a package: uri the scheme-specific part is the bare package name, so
        // package:com.example.app gives com.example.app. A missing uri stores an empty string, so
        // subscribers never read null under this key.
        bundle.putString("add_package", data == null ? "" : data.getSchemeSpecificPart());
        EventBus.getDefault().post(new YwSDK_EventBusEntity(msg, bundle));
    }
}
