/*
 * Gathers device identifiers and installed-app data for the CPL page, returned as JSON text, a
 * JSON array or a plain string. getDevicesInfo builds the per-device object and calls getImei and
 * writeUUIDToFile for two of its fields. writeUUIDToFile caches its id in a static field and, when
 * YwSDK has a context, in a file under the files dir. getAllAppInfo separately lists installed
 * packages that are not system apps.
 */
package com.pelnefen.sandbox.cpl.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.pelnefen.sandbox.cpl.YwSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Device facts the CPL task page asks for through its JavaScript bridge.
 */
public class YwSDK_EquipmentInfoUtils {
    private static final String UUID_FILE = "yw_uuid";

    /**
     * Process-wide cache of the installation id. It is written only inside the synchronized
     * writeUUIDToFile.
     */
    private static String sUuid;

    /**
     * The IMEI, or "" when the app may not read it (no READ_PHONE_STATE, or Android 10 and later).
     */
    public static String getImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // getImei exists from API 26 on; older releases offer only getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * This device as a JSON object: androidId, imei, uuid, brand, model, manufacturer, osVersion,
     * sdkInt, screenWidth, screenHeight, packageName.
     */
    public static String getDevicesInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", DeviceUtil.getAndroidId(context));
            json.put("imei", getImei(context));
            // Returns the same id on each call within a process and, once the file is written,
            // across restarts.
            json.put("uuid", writeUUIDToFile());
            json.put("brand", DeviceInfo.getPhoneBrand());
            json.put("model", DeviceInfo.getPhoneModel());
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osVersion", DeviceInfo.SdkRelease());
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("screenWidth", DeviceInfo.getWidth(context));
            json.put("screenHeight", dm.heightPixels);
            json.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * An id made once for this installation and kept in a file under the app's files dir, so
     * every call answers the same.
     */
    public static synchronized String writeUUIDToFile() {
        if (sUuid != null) {
            return sUuid;
        }
        Context context = YwSDK.getContext();
        // Without a context, a fresh random id is made and cached only in memory, so it changes on
        // the next process start.
        File file = context == null ? null : new File(context.getFilesDir(), UUID_FILE);
        if (file != null && file.isFile()) {
            String kept = readFile(file);
            // An empty or unreadable file is treated as absent, and a new id overwrites it.
            if (kept != null && !kept.isEmpty()) {
                sUuid = kept;
                return sUuid;
            }
        }
        String uuid = UUID.randomUUID().toString();
        if (file != null) {
            // If the write fails, the id is still cached and returned, but a later process will
            // make a different one.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(uuid.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sUuid = uuid;
        return sUuid;
    }

    /**
     * The apps the user installed (system apps left out), as a JSON array of objects with
     * packageName, appName, versionName, versionCode and firstInstallTime.
     */
    public static JSONArray getAllAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        JSONArray array = new JSONArray();
        for (PackageInfo info : packages) {
            ApplicationInfo ai = info.applicationInfo;
            // Packages with no ApplicationInfo are kept, and their package name is used as their
            // app name.
            if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            JSONObject app = new JSONObject();
            try {
                app.put("packageName", info.packageName);
                app.put("appName", ai == null ? info.packageName : pm.getApplicationLabel(ai).toString());
                app.put("versionName", info.versionName);
                // From API 28 on, the long version code is used, which also carries the major
                // part; earlier releases give the int versionCode.
                app.put("versionCode", Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? info.getLongVersionCode() : info.versionCode);
                app.put("firstInstallTime", info.firstInstallTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(app);
        }
        return array;
    }

    private static String readFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and reading stops early at end of stream.
            // Only the n bytes actually read are decoded, then trimmed so a trailing newline does
            // not become part of the id.
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(buf, 0, n, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
