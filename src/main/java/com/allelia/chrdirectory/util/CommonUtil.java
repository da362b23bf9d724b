package com.allelia.chrdirectory.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import java.util.Calendar;

/**
 * Request helpers: the request key, the JSON "param" of the photo upload, the camera and storage
 * permissions and local date-times as epoch seconds.
 */
public class CommonUtil {

    private static final int PERMISSION_CODE = 102;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A per-request key: a hash of the package name and the current second, as hex.
     */
    public static String generateKey(Context context) {
        return Integer.toHexString((context.getPackageName() + System.currentTimeMillis() / 1000).hashCode());
    }

    /**
     * JSON of the action, the given key/value pairs, the signed-in user's id and a request key,
     * e.g. {"action":"upload","os":"android",...,"userid":"12","key":"..."}.
     */
    public static String CreateJsonParameter(Context context, String action, String... keyValues) {
        JsonObject json = new JsonObject();
        json.addProperty("action", action);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            json.addProperty(keyValues[i], keyValues[i + 1]);
        }
        json.addProperty("userid", SharedPrefsUtils.getUser_id(context));
        json.addProperty("key", generateKey(context));
        return json.toString();
    }

    public static boolean isPermissionAllowed(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_CODE);
    }

    /**
     * Local date-time to epoch seconds; month is 1-based.
     */
    public static long getTimeStamp(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, minute);
        return cal.getTimeInMillis() / 1000;
    }
}
