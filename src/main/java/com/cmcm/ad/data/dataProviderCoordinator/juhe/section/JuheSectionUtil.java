package com.cmcm.ad.data.dataProviderCoordinator.juhe.section;

import android.text.TextUtils;

/**
 * Feed positions are "section_adSection"; a position with a section goes through the aggregation
 * (juhe) SDK's code id.
 */
public class JuheSectionUtil {
    public static boolean isJuheSection(String sectionName) {
        return !TextUtils.isEmpty(sectionName);
    }
}
