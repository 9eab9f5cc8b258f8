/*
 * Builds one query string for the "cm_act_1" table and passes it to InfocReporter.report. The
 * string describes device and session state: screen resolution and size, network type, locale and
 * the page the view came from. Each helper reads from the application context or the default
 * locale. Several fields, such as usertype, showtype and grid, are fixed values.
 */
package com.special.home.report;

import android.content.Context;

import com.cmcm.ad.common.net.NetworkTypeUtils;
import com.special.base.application.BaseApplication;
import com.special.common.constant.AppConstants;
import com.special.kinfoc.InfocReporter;
import com.special.utils.DeviceUtils;
import com.special.utils.StatusUtils;

import java.util.Locale;

public class HomeStatReporter {

    public static void reportShow(int pageFrom) {
        // uptime2 is whole seconds since the epoch, so 5000 ms gives 5; values are joined into the
        // query as they are, without URL encoding.
        String query = "uptime2=" + System.currentTimeMillis() / 1000 + "&s=" + (StatusUtils.hasStatus()?1:0)
                + "&resolution=" + getResolution() + "&network=" + getNetworkType()
                + "&screensize=" + getScreenSize()
                + "&lan=" + getLanguageWithCountry() + "&islan=" + (isDefaultLanguage()?1:0)
                + "&pagefrom=" + pageFrom
                + "&usertype=" + 0 + "&showtype=" + 0 + "&showtype_sgame=" + 10
                + "&showtype_text=" + 0 + "&grid=" + 0;

        InfocReporter.report("cm_act_1", query, true);
    }

    private static String getScreenSize() {
        String size = String.valueOf(DeviceUtils.getScreenSize(BaseApplication.getContext()));
        // A value longer than 20 characters is cut to its first 19, while one of exactly 20 is
        // kept whole.
        if(size.length() > 20){
            size = size.substring(0, 19);
        }
        return size;
    }

    private static int getNetworkType() {
        Context context = BaseApplication.getContext();
        int networkType = NetworkTypeUtils.getNetType(context);
        // The no-network value is sent as 64; every other network type passes through unchanged.
        return  networkType == NetworkTypeUtils.NONE ? 64 : networkType;
    }

    private static String getResolution() {
        Context context = BaseApplication.getContext();
        int width  = DeviceUtils.getScreenWidth(context);
        int height = DeviceUtils.getScreenHeight(context);
        return width + "x" + height;
    }

    private static String getLanguageWithCountry() {
        // Gives the default-language constant followed by the country code, for example the
        // constant plus "US"; if the lookup throws, the constant is returned alone.
        String lan = AppConstants.DEFAULT_LANGUAGE;
        try {
            String country = Locale.getDefault().getCountry();
            if (country != null) {
                lan = lan + country;
            }
        } catch (Exception e) {

        }
        return lan;
    }

    private static boolean isDefaultLanguage() {
        String language = null;
        try{
            language = Locale.getDefault().getLanguage();
        }catch (Exception e){

        }
        // If the lookup threw, language stays null and equalsIgnoreCase returns false, so the flag
        // is 0.
        return AppConstants.DEFAULT_LANGUAGE.equalsIgnoreCase(language);
    }
}
