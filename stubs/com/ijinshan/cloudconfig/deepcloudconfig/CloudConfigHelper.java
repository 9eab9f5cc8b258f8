package com.ijinshan.cloudconfig.deepcloudconfig;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's remote-config client (see README); its server is not part of this app.
 * It answers from the config the client holds: the last one received, kept as cloud_config.json
 * in the app's files folder, else the one the app ships as the asset cloud_config.json. The
 * config is a JSON object of sections, each an object of keys. A missing section or key, or a
 * value of another type, gives the caller's default. The function number is not used here.
 */
public class CloudConfigHelper {
    public static final String FILE_NAME = "cloud_config.json";
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    private static Object getValue(String section, String key) {
        JSONObject config = readConfig();
        JSONObject values = config == null ? null : config.optJSONObject(section);
        return values == null ? null : values.opt(key);
    }

    private static JSONObject readConfig() {
        if (context == null) {
            return null;
        }
        File received = new File(context.getFilesDir(), FILE_NAME);
        try (InputStream in = received.exists() ? new FileInputStream(received) : context.getAssets().open(FILE_NAME)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defValue) {
        Object value = getValue(section, key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static int getIntValue(int function, String section, String key, int defValue) {
        Object value = getValue(section, key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static long getLongValue(int function, String section, String key, long defValue) {
        Object value = getValue(section, key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static String getStringValue(int function, String section, String key, String defValue) {
        Object value = getValue(section, key);
        return value instanceof String ? (String) value : defValue;
    }
}
