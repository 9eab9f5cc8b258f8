/*
 * Maps the product build that PlatformChecker reports to advertising ids, keys and slot strings.
 * Each lookup is a chain of isApp checks, and the first check that returns true decides the
 * result. AdConfig and the public getters of AdSlotIds run their chain again on every call. The 35
 * slot fields of AdSlotIds run theirs only once, when that class is initialized. A build that no
 * check matches gets a per-lookup default: "000000" for most strings, an empty string for
 * getFallbackKey, 3966 for BASE_AD_ID and "105" for SDK_CHANNEL. No state is shared apart from
 * those fields, and they keep whatever PlatformChecker reported when AdSlotIds was first used.
 */
package com.cmcm.ad;

import com.special.common.platform.PlatformChecker;

// Every value depends on which product build is running; builds that match no check get the default.
public class AdConstants {

    /**
     * A holder with no state. Every getter walks its own chain of PlatformChecker calls each time
     * it is invoked, so the result follows whatever the checker reports at that moment rather than
     * being fixed at load time. This is a separate nested class, so using it does not initialize
     * AdSlotIds or run any slot resolver.
     */
    public static final class AdConfig {
        /**
         * Tries 22 builds in a fixed sequence and returns the string for the first check that is
         * true; 3990 is tested before 3989 here and in most chains below. A build that none of the
         * 22 checks matches falls through to "000000". Adding a build therefore needs a new check
         * here and in every other chain that should know about it.
         */
        public static String getAppId() {
            if (PlatformChecker.isApp3966()) {
                return "APP_ID_3966";
            }
            if (PlatformChecker.isApp3967()) {
                return "APP_ID_3967";
            }
            if (PlatformChecker.isApp3968()) {
                return "APP_ID_3968";
            }
            if (PlatformChecker.isApp3969()) {
                return "APP_ID_3969";
            }
            if (PlatformChecker.isApp3962()) {
                return "APP_ID_3962";
            }
            if (PlatformChecker.isApp3959()) {
                return "APP_ID_3959";
            }
            if (PlatformChecker.isApp3961()) {
                return "APP_ID_3961";
            }
            if (PlatformChecker.isApp3970()) {
                return "APP_ID_3970";
            }
            if (PlatformChecker.isApp3971()) {
                return "APP_ID_3971";
            }
            if (PlatformChecker.isApp3972()) {
                return "APP_ID_3972";
            }
            if (PlatformChecker.isApp3974()) {
                return "APP_ID_3974";
            }
            if (PlatformChecker.isApp3975()) {
                return "APP_ID_3975";
            }
            if (PlatformChecker.isApp3978()) {
                return "APP_ID_3978";
            }
            if (PlatformChecker.isApp3980()) {
                return "APP_ID_3980";
            }
            if (PlatformChecker.isApp3987()) {
                return "APP_ID_3987";
            }
            if (PlatformChecker.isApp3988()) {
                return "APP_ID_3988";
            }
            if (PlatformChecker.isApp3990()) {
                return "APP_ID_3990";
            }
            if (PlatformChecker.isApp3989()) {
                return "APP_ID_3989";
            }
            if (PlatformChecker.isApp3991()) {
                return "APP_ID_3991";
            }
            if (PlatformChecker.isApp3992()) {
                return "APP_ID_3992";
            }
            if (PlatformChecker.isApp3993()) {
                return "APP_ID_3993";
            }
            if (PlatformChecker.isApp3999()) {
                return "APP_ID_3999";
            }
            return "000000";
        }

        /**
         * Uses the same 22 checks in the same order as getAppId. A build that gets its own app id
         * therefore also gets its own media id, and a build unknown to one of them is unknown to
         * both, with both returning "000000".
         */
        public static String getMediaId() {
            if (PlatformChecker.isApp3966()) {
                return "MEDIA_ID_3966";
            }
            if (PlatformChecker.isApp3967()) {
                return "MEDIA_ID_3967";
            }
            if (PlatformChecker.isApp3968()) {
                return "MEDIA_ID_3968";
            }
            if (PlatformChecker.isApp3969()) {
                return "MEDIA_ID_3969";
            }
            if (PlatformChecker.isApp3962()) {
                return "MEDIA_ID_3962";
            }
            if (PlatformChecker.isApp3959()) {
                return "MEDIA_ID_3959";
            }
            if (PlatformChecker.isApp3961()) {
                return "MEDIA_ID_3961";
            }
            if (PlatformChecker.isApp3970()) {
                return "MEDIA_ID_3970";
            }
            if (PlatformChecker.isApp3971()) {
                return "MEDIA_ID_3971";
            }
            if (PlatformChecker.isApp3972()) {
                return "MEDIA_ID_3972";
            }
            if (PlatformChecker.isApp3974()) {
                return "MEDIA_ID_3974";
            }
            if (PlatformChecker.isApp3975()) {
                return "MEDIA_ID_3975";
            }
            if (PlatformChecker.isApp3978()) {
                return "MEDIA_ID_3978";
            }
            if (PlatformChecker.isApp3980()) {
                return "MEDIA_ID_3980";
            }
            if (PlatformChecker.isApp3987()) {
                return "MEDIA_ID_3987";
            }
            if (PlatformChecker.isApp3988()) {
                return "MEDIA_ID_3988";
            }
            if (PlatformChecker.isApp3990()) {
                return "MEDIA_ID_3990";
            }
            if (PlatformChecker.isApp3989()) {
                return "MEDIA_ID_3989";
            }
            if (PlatformChecker.isApp3991()) {
                return "MEDIA_ID_3991";
            }
            if (PlatformChecker.isApp3992()) {
                return "MEDIA_ID_3992";
            }
            if (PlatformChecker.isApp3993()) {
                return "MEDIA_ID_3993";
            }
            if (PlatformChecker.isApp3999()) {
                return "MEDIA_ID_3999";
            }
            return "000000";
        }

        /**
         * Answers only for builds 3993 and 3999. Every other build gets the default, including the
         * twenty that have an app id and a media id. For example, build 3972 receives "000000"
         * here while getAppId gives it its own value.
         */
        public static String getMediaKey() {
            if (PlatformChecker.isApp3993()) {
                return "MEDIA_KEY_3993";
            }
            if (PlatformChecker.isApp3999()) {
                return "MEDIA_KEY_3999";
            }
            return "000000";
        }

        /**
         * Covers seven builds: 3972, 3978, 3980, 3988, 3992, 3993 and 3999. All other builds,
         * including 3966 and the rest of the first group, fall through to "000000".
         */
        public static String getPlacementAppId() {
            if (PlatformChecker.isApp3972()) {
                return "PLACEMENT_APP_ID_3972";
            }
            if (PlatformChecker.isApp3978()) {
                return "PLACEMENT_APP_ID_3978";
            }
            if (PlatformChecker.isApp3980()) {
                return "PLACEMENT_APP_ID_3980";
            }
            if (PlatformChecker.isApp3988()) {
                return "PLACEMENT_APP_ID_3988";
            }
            if (PlatformChecker.isApp3992()) {
                return "PLACEMENT_APP_ID_3992";
            }
            if (PlatformChecker.isApp3993()) {
                return "PLACEMENT_APP_ID_3993";
            }
            if (PlatformChecker.isApp3999()) {
                return "PLACEMENT_APP_ID_3999";
            }
            return "000000";
        }

        /**
         * Only build 3972 has an account id. Any other build, even one the other getters cover,
         * receives the "000000" default.
         */
        public static String getAccountId() {
            if (PlatformChecker.isApp3972()) {
                return "ACCOUNT_ID_3972";
            }
            return "000000";
        }

        /**
         * Like getAccountId, this answers only for build 3972. Giving another build an app key
         * means adding its check here, because nothing is derived from getAppId or from the other
         * chains.
         */
        public static String getAppKey() {
            if (PlatformChecker.isApp3972()) {
                return "APP_KEY_3972";
            }
            return "000000";
        }
    }

    /**
     * Mixes two lifetimes. The static final fields are resolved once during class initialization.
     * The public getters further down re-run their chains on every call, but because they are
     * static members of this class, the first call to any of them also runs every field
     * initializer first.
     */
    public static final class AdSlotIds {
        /**
         * Each initializer calls a method, so none of these fields is a compile-time constant and
         * none is inlined into other classes. The first read of any field, or the first call to a
         * public getter here, initializes AdSlotIds and runs all 35 resolvers in the order
         * written. If a PlatformChecker call throws during that run, class initialization fails
         * and AdSlotIds stays unusable in that process.
         */
        public static final int BASE_AD_ID = resolveBaseAdId();
        /**
         * Held as a String even though every value resolveSdkChannel can return is three digits.
         * An unmatched build gets "105", the same value that build 3966 gets.
         */
        public static final String SDK_CHANNEL = resolveSdkChannel();
        /**
         * The slot resolvers come in three widths. Some cover all 22 builds, some only the first
         * seven in chain order (3966, 3967, 3968, 3969, 3962, 3959, 3961), and some only 3966. Any
         * build outside a resolver's list gets "000000" for that slot.
         */
        public static final String BANNER_SLOT = resolveBannerSlot();
        public static final String INTERSTITIAL_SLOT = resolveInterstitialSlot();
        public static final String NATIVE_SLOT = resolveNativeSlot();
        public static final String REWARD_SLOT = resolveRewardSlot();
        public static final String POPUP_SLOT = resolvePopupSlot();
        public static final String SPLASH_SLOT = resolveSplashSlot();
        public static final String FEED_SLOT = resolveFeedSlot();
        public static final String VIDEO_SLOT = resolveVideoSlot();
        public static final String BOX_SLOT = resolveBoxSlot();
        public static final String STRIP_SLOT = resolveStripSlot();
        public static final String CARD_SLOT = resolveCardSlot();
        public static final String ICON_SLOT = resolveIconSlot();
        public static final String TILE_SLOT = resolveTileSlot();
        public static final String BADGE_SLOT = resolveBadgeSlot();
        public static final String CORNER_SLOT = resolveCornerSlot();
        public static final String DRAWER_SLOT = resolveDrawerSlot();
        public static final String HEADER_SLOT = resolveHeaderSlot();
        public static final String FOOTER_SLOT = resolveFooterSlot();
        public static final String OVERLAY_SLOT = resolveOverlaySlot();
        public static final String TOAST_SLOT = resolveToastSlot();
        public static final String DIALOG_SLOT = resolveDialogSlot();
        public static final String MENU_SLOT = resolveMenuSlot();
        public static final String TAB_SLOT = resolveTabSlot();
        public static final String PANEL_SLOT = resolvePanelSlot();
        public static final String LIST_SLOT = resolveListSlot();
        public static final String GRID_SLOT = resolveGridSlot();
        public static final String CAROUSEL_SLOT = resolveCarouselSlot();
        public static final String TIMER_SLOT = resolveTimerSlot();
        public static final String PREVIEW_SLOT = resolvePreviewSlot();
        public static final String WALL_SLOT = resolveWallSlot();
        public static final String SIDEBAR_SLOT = resolveSidebarSlot();
        public static final String COVER_SLOT = resolveCoverSlot();
        public static final String LINK_SLOT = resolveLinkSlot();

        /**
         * Covers only the first seven builds. 3959 gets an empty string, and every build from 3970
         * onward reaches the default. The endings differ by build: 3966 gives "3966126" and 3967
         * gives "3967121". The value therefore cannot be built from BASE_AD_ID plus a fixed
         * suffix, and each row has to be edited on its own.
         */
        private static String resolveBannerSlot() {
            if (PlatformChecker.isApp3966()) return "3966126";
            if (PlatformChecker.isApp3967()) return "3967121";
            if (PlatformChecker.isApp3968()) return "3968121";
            if (PlatformChecker.isApp3969()) return "3969121";
            if (PlatformChecker.isApp3962()) return "3962126";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961126";
            return "000000";
        }

        /**
         * Covers all 22 builds, and none of them gets an empty string. The first seven end in 125
         * or 120 depending on the build. The fifteen builds from 3970 on all end in 111, so build
         * 3980 yields "3980111".
         */
        private static String resolveInterstitialSlot() {
            if (PlatformChecker.isApp3966()) return "3966125";
            if (PlatformChecker.isApp3967()) return "3967120";
            if (PlatformChecker.isApp3968()) return "3968120";
            if (PlatformChecker.isApp3969()) return "3969120";
            if (PlatformChecker.isApp3962()) return "3962125";
            if (PlatformChecker.isApp3959()) return "3959120";
            if (PlatformChecker.isApp3961()) return "3961125";
            if (PlatformChecker.isApp3970()) return "3970111";
            if (PlatformChecker.isApp3971()) return "3971111";
            if (PlatformChecker.isApp3972()) return "3972111";
            if (PlatformChecker.isApp3974()) return "3974111";
            if (PlatformChecker.isApp3975()) return "3975111";
            if (PlatformChecker.isApp3978()) return "3978111";
            if (PlatformChecker.isApp3980()) return "3980111";
            if (PlatformChecker.isApp3987()) return "3987111";
            if (PlatformChecker.isApp3988()) return "3988111";
            if (PlatformChecker.isApp3990()) return "3990111";
            if (PlatformChecker.isApp3989()) return "3989111";
            if (PlatformChecker.isApp3991()) return "3991111";
            if (PlatformChecker.isApp3992()) return "3992111";
            if (PlatformChecker.isApp3993()) return "3993111";
            if (PlatformChecker.isApp3999()) return "3999111";
            return "000000";
        }

        /**
         * Covers only the first seven builds; 3959 gets an empty string rather than a slot value.
         * Builds 3970 and later fall through to "000000".
         */
        private static String resolveNativeSlot() {
            if (PlatformChecker.isApp3966()) return "3966127";
            if (PlatformChecker.isApp3967()) return "3967122";
            if (PlatformChecker.isApp3968()) return "3968122";
            if (PlatformChecker.isApp3969()) return "3969122";
            if (PlatformChecker.isApp3962()) return "3962127";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961127";
            return "000000";
        }

        /**
         * Covers all 22 builds. The first seven end in 123 or 118, for example "3966123" and
         * "3967118". The fifteen later builds all end in 109, so build 3993 yields "3993109".
         */
        private static String resolveRewardSlot() {
            if (PlatformChecker.isApp3966()) return "3966123";
            if (PlatformChecker.isApp3967()) return "3967118";
            if (PlatformChecker.isApp3968()) return "3968118";
            if (PlatformChecker.isApp3969()) return "3969118";
            if (PlatformChecker.isApp3962()) return "3962123";
            if (PlatformChecker.isApp3959()) return "3959118";
            if (PlatformChecker.isApp3961()) return "3961123";
            if (PlatformChecker.isApp3970()) return "3970109";
            if (PlatformChecker.isApp3971()) return "3971109";
            if (PlatformChecker.isApp3972()) return "3972109";
            if (PlatformChecker.isApp3974()) return "3974109";
            if (PlatformChecker.isApp3975()) return "3975109";
            if (PlatformChecker.isApp3978()) return "3978109";
            if (PlatformChecker.isApp3980()) return "3980109";
            if (PlatformChecker.isApp3987()) return "3987109";
            if (PlatformChecker.isApp3988()) return "3988109";
            if (PlatformChecker.isApp3990()) return "3990109";
            if (PlatformChecker.isApp3989()) return "3989109";
            if (PlatformChecker.isApp3991()) return "3991109";
            if (PlatformChecker.isApp3992()) return "3992109";
            if (PlatformChecker.isApp3993()) return "3993109";
            if (PlatformChecker.isApp3999()) return "3999109";
            return "000000";
        }

        /**
         * Only build 3966 has this slot. Every other build gets the default, including those that
         * have values for most of the other slots.
         */
        private static String resolveBoxSlot() {
            if (PlatformChecker.isApp3966()) return "3966115";
            return "000000";
        }

        /**
         * Covers all 22 builds. Build 3966 gets "3966109", while ending 109 for build 3970 comes
         * from resolveRewardSlot instead. The digits after the build prefix therefore do not tell
         * which slot a value belongs to, and values should not be copied between builds by
         * matching their endings.
         */
        private static String resolveSplashSlot() {
            if (PlatformChecker.isApp3966()) return "3966109";
            if (PlatformChecker.isApp3967()) return "3967108";
            if (PlatformChecker.isApp3968()) return "3968108";
            if (PlatformChecker.isApp3969()) return "3969108";
            if (PlatformChecker.isApp3962()) return "3962109";
            if (PlatformChecker.isApp3959()) return "3959108";
            if (PlatformChecker.isApp3961()) return "3961109";
            if (PlatformChecker.isApp3970()) return "3970105";
            if (PlatformChecker.isApp3971()) return "3971105";
            if (PlatformChecker.isApp3972()) return "3972105";
            if (PlatformChecker.isApp3974()) return "3974105";
            if (PlatformChecker.isApp3975()) return "3975105";
            if (PlatformChecker.isApp3978()) return "3978105";
            if (PlatformChecker.isApp3980()) return "3980105";
            if (PlatformChecker.isApp3987()) return "3987105";
            if (PlatformChecker.isApp3988()) return "3988105";
            if (PlatformChecker.isApp3990()) return "3990105";
            if (PlatformChecker.isApp3989()) return "3989105";
            if (PlatformChecker.isApp3991()) return "3991105";
            if (PlatformChecker.isApp3992()) return "3992105";
            if (PlatformChecker.isApp3993()) return "3993105";
            if (PlatformChecker.isApp3999()) return "3999105";
            return "000000";
        }

        /**
         * Covers all 22 builds, but 3969 is tested after 3961 instead of fourth as in the other
         * chains. First-match-wins means this order only changes the result if more than one isApp
         * check is true at once.
         */
        private static String resolveFeedSlot() {
            if (PlatformChecker.isApp3966()) return "3966110";
            if (PlatformChecker.isApp3967()) return "3967109";
            if (PlatformChecker.isApp3968()) return "3968109";
            if (PlatformChecker.isApp3962()) return "3962110";
            if (PlatformChecker.isApp3959()) return "3959109";
            if (PlatformChecker.isApp3961()) return "3961110";
            if (PlatformChecker.isApp3969()) return "3969109";
            if (PlatformChecker.isApp3970()) return "3970106";
            if (PlatformChecker.isApp3971()) return "3971106";
            if (PlatformChecker.isApp3972()) return "3972106";
            if (PlatformChecker.isApp3974()) return "3974106";
            if (PlatformChecker.isApp3975()) return "3975106";
            if (PlatformChecker.isApp3978()) return "3978106";
            if (PlatformChecker.isApp3980()) return "3980106";
            if (PlatformChecker.isApp3987()) return "3987106";
            if (PlatformChecker.isApp3988()) return "3988106";
            if (PlatformChecker.isApp3990()) return "3990106";
            if (PlatformChecker.isApp3989()) return "3989106";
            if (PlatformChecker.isApp3991()) return "3991106";
            if (PlatformChecker.isApp3992()) return "3992106";
            if (PlatformChecker.isApp3993()) return "3993106";
            if (PlatformChecker.isApp3999()) return "3999106";
            return "000000";
        }

        /**
         * Covers all 22 builds. Unlike the banner and native chains, it gives build 3959 a real
         * value, "3959121", instead of an empty string. Builds 3970 onward end in 112.
         */
        private static String resolveHeaderSlot() {
            if (PlatformChecker.isApp3966()) return "3966128";
            if (PlatformChecker.isApp3967()) return "3967123";
            if (PlatformChecker.isApp3968()) return "3968123";
            if (PlatformChecker.isApp3969()) return "3969123";
            if (PlatformChecker.isApp3962()) return "3962128";
            if (PlatformChecker.isApp3959()) return "3959121";
            if (PlatformChecker.isApp3961()) return "3961128";
            if (PlatformChecker.isApp3970()) return "3970112";
            if (PlatformChecker.isApp3971()) return "3971112";
            if (PlatformChecker.isApp3972()) return "3972112";
            if (PlatformChecker.isApp3974()) return "3974112";
            if (PlatformChecker.isApp3975()) return "3975112";
            if (PlatformChecker.isApp3978()) return "3978112";
            if (PlatformChecker.isApp3980()) return "3980112";
            if (PlatformChecker.isApp3987()) return "3987112";
            if (PlatformChecker.isApp3988()) return "3988112";
            if (PlatformChecker.isApp3990()) return "3990112";
            if (PlatformChecker.isApp3989()) return "3989112";
            if (PlatformChecker.isApp3991()) return "3991112";
            if (PlatformChecker.isApp3992()) return "3992112";
            if (PlatformChecker.isApp3993()) return "3993112";
            if (PlatformChecker.isApp3999()) return "3999112";
            return "000000";
        }

        /**
         * Covers all 22 builds. The first seven end in 132, 126 or 125, so 3966 gives "3966132"
         * and 3959 gives "3959125". Later builds end in 113.
         */
        private static String resolveFooterSlot() {
            if (PlatformChecker.isApp3966()) return "3966132";
            if (PlatformChecker.isApp3967()) return "3967126";
            if (PlatformChecker.isApp3968()) return "3968126";
            if (PlatformChecker.isApp3969()) return "3969126";
            if (PlatformChecker.isApp3962()) return "3962132";
            if (PlatformChecker.isApp3959()) return "3959125";
            if (PlatformChecker.isApp3961()) return "3961132";
            if (PlatformChecker.isApp3970()) return "3970113";
            if (PlatformChecker.isApp3971()) return "3971113";
            if (PlatformChecker.isApp3972()) return "3972113";
            if (PlatformChecker.isApp3974()) return "3974113";
            if (PlatformChecker.isApp3975()) return "3975113";
            if (PlatformChecker.isApp3978()) return "3978113";
            if (PlatformChecker.isApp3980()) return "3980113";
            if (PlatformChecker.isApp3987()) return "3987113";
            if (PlatformChecker.isApp3988()) return "3988113";
            if (PlatformChecker.isApp3990()) return "3990113";
            if (PlatformChecker.isApp3989()) return "3989113";
            if (PlatformChecker.isApp3991()) return "3991113";
            if (PlatformChecker.isApp3992()) return "3992113";
            if (PlatformChecker.isApp3993()) return "3993113";
            if (PlatformChecker.isApp3999()) return "3999113";
            return "000000";
        }

        /**
         * Covers only the first seven builds. 3959 gets an empty string, and builds from 3970
         * onward get the default.
         */
        private static String resolveOverlaySlot() {
            if (PlatformChecker.isApp3966()) return "3966129";
            if (PlatformChecker.isApp3967()) return "3967124";
            if (PlatformChecker.isApp3968()) return "3968124";
            if (PlatformChecker.isApp3969()) return "3969124";
            if (PlatformChecker.isApp3962()) return "3962129";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961129";
            return "000000";
        }

        /**
         * Same coverage as the overlay chain: seven builds, with 3959 mapped to an empty string
         * and later builds reaching "000000".
         */
        private static String resolveToastSlot() {
            if (PlatformChecker.isApp3966()) return "3966130";
            if (PlatformChecker.isApp3967()) return "3967125";
            if (PlatformChecker.isApp3968()) return "3968125";
            if (PlatformChecker.isApp3969()) return "3969125";
            if (PlatformChecker.isApp3962()) return "3962130";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961130";
            return "000000";
        }

        /**
         * Covers the first seven builds, and here 3959 does get a value ("3959110"). Builds 3970
         * and later fall through to the default.
         */
        private static String resolveDialogSlot() {
            if (PlatformChecker.isApp3966()) return "3966111";
            if (PlatformChecker.isApp3967()) return "3967110";
            if (PlatformChecker.isApp3968()) return "3968110";
            if (PlatformChecker.isApp3969()) return "3969110";
            if (PlatformChecker.isApp3962()) return "3962111";
            if (PlatformChecker.isApp3959()) return "3959110";
            if (PlatformChecker.isApp3961()) return "3961111";
            return "000000";
        }

        /**
         * Covers the first seven builds. 3959 gets an empty string, and all later builds get
         * "000000".
         */
        private static String resolveMenuSlot() {
            if (PlatformChecker.isApp3966()) return "3966113";
            if (PlatformChecker.isApp3967()) return "3967112";
            if (PlatformChecker.isApp3968()) return "3968112";
            if (PlatformChecker.isApp3969()) return "3969112";
            if (PlatformChecker.isApp3962()) return "3962113";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961113";
            return "000000";
        }

        /**
         * Covers the first seven builds, each with a non-empty value, for example "3959111".
         * Builds from 3970 onward reach the default.
         */
        private static String resolveTabSlot() {
            if (PlatformChecker.isApp3966()) return "3966112";
            if (PlatformChecker.isApp3967()) return "3967111";
            if (PlatformChecker.isApp3968()) return "3968111";
            if (PlatformChecker.isApp3969()) return "3969111";
            if (PlatformChecker.isApp3962()) return "3962112";
            if (PlatformChecker.isApp3959()) return "3959111";
            if (PlatformChecker.isApp3961()) return "3961112";
            return "000000";
        }

        /**
         * Covers all 22 builds. For builds 3970 onward the value ends in 107, one below the ending
         * resolveListSlot uses for the same build.
         */
        private static String resolvePanelSlot() {
            if (PlatformChecker.isApp3966()) return "3966118";
            if (PlatformChecker.isApp3967()) return "3967113";
            if (PlatformChecker.isApp3968()) return "3968113";
            if (PlatformChecker.isApp3969()) return "3969113";
            if (PlatformChecker.isApp3962()) return "3962118";
            if (PlatformChecker.isApp3959()) return "3959116";
            if (PlatformChecker.isApp3961()) return "3961118";
            if (PlatformChecker.isApp3970()) return "3970107";
            if (PlatformChecker.isApp3971()) return "3971107";
            if (PlatformChecker.isApp3972()) return "3972107";
            if (PlatformChecker.isApp3974()) return "3974107";
            if (PlatformChecker.isApp3975()) return "3975107";
            if (PlatformChecker.isApp3978()) return "3978107";
            if (PlatformChecker.isApp3980()) return "3980107";
            if (PlatformChecker.isApp3987()) return "3987107";
            if (PlatformChecker.isApp3988()) return "3988107";
            if (PlatformChecker.isApp3990()) return "3990107";
            if (PlatformChecker.isApp3989()) return "3989107";
            if (PlatformChecker.isApp3991()) return "3991107";
            if (PlatformChecker.isApp3992()) return "3992107";
            if (PlatformChecker.isApp3993()) return "3993107";
            if (PlatformChecker.isApp3999()) return "3999107";
            return "000000";
        }

        /**
         * Covers all 22 builds. Build 3972 gives "3972108" here and "3972107" from
         * resolvePanelSlot, so the two slots differ only in their last digit for the later builds.
         */
        private static String resolveListSlot() {
            if (PlatformChecker.isApp3966()) return "3966119";
            if (PlatformChecker.isApp3967()) return "3967114";
            if (PlatformChecker.isApp3968()) return "3968114";
            if (PlatformChecker.isApp3969()) return "3969114";
            if (PlatformChecker.isApp3962()) return "3962119";
            if (PlatformChecker.isApp3959()) return "3959117";
            if (PlatformChecker.isApp3961()) return "3961119";
            if (PlatformChecker.isApp3970()) return "3970108";
            if (PlatformChecker.isApp3971()) return "3971108";
            if (PlatformChecker.isApp3972()) return "3972108";
            if (PlatformChecker.isApp3974()) return "3974108";
            if (PlatformChecker.isApp3975()) return "3975108";
            if (PlatformChecker.isApp3978()) return "3978108";
            if (PlatformChecker.isApp3980()) return "3980108";
            if (PlatformChecker.isApp3987()) return "3987108";
            if (PlatformChecker.isApp3988()) return "3988108";
            if (PlatformChecker.isApp3990()) return "3990108";
            if (PlatformChecker.isApp3989()) return "3989108";
            if (PlatformChecker.isApp3991()) return "3991108";
            if (PlatformChecker.isApp3992()) return "3992108";
            if (PlatformChecker.isApp3993()) return "3993108";
            if (PlatformChecker.isApp3999()) return "3999108";
            return "000000";
        }

        /**
         * Covers the first seven builds. 3959 gets an empty string, and later builds get "000000".
         */
        private static String resolveGridSlot() {
            if (PlatformChecker.isApp3966()) return "3966120";
            if (PlatformChecker.isApp3967()) return "3967115";
            if (PlatformChecker.isApp3968()) return "3968115";
            if (PlatformChecker.isApp3969()) return "3969115";
            if (PlatformChecker.isApp3962()) return "3962120";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961120";
            return "000000";
        }

        /**
         * Covers the first seven builds, with 3959 mapped to an empty string, like the grid and
         * timer chains.
         */
        private static String resolveCarouselSlot() {
            if (PlatformChecker.isApp3966()) return "3966122";
            if (PlatformChecker.isApp3967()) return "3967117";
            if (PlatformChecker.isApp3968()) return "3968117";
            if (PlatformChecker.isApp3969()) return "3969117";
            if (PlatformChecker.isApp3962()) return "3962122";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961122";
            return "000000";
        }

        /**
         * Covers the first seven builds. 3959 gets an empty string, and builds 3970 onward reach
         * the default.
         */
        private static String resolveTimerSlot() {
            if (PlatformChecker.isApp3966()) return "3966121";
            if (PlatformChecker.isApp3967()) return "3967116";
            if (PlatformChecker.isApp3968()) return "3968116";
            if (PlatformChecker.isApp3969()) return "3969116";
            if (PlatformChecker.isApp3962()) return "3962121";
            if (PlatformChecker.isApp3959()) return "";
            if (PlatformChecker.isApp3961()) return "3961121";
            return "000000";
        }

        /**
         * Covers all 22 builds, and every value is the four-digit build prefix followed by 102, so
         * build 3988 yields "3988102". Each row is still written out and must be edited
         * separately.
         */
        private static String resolveVideoSlot() {
            if (PlatformChecker.isApp3966()) return "3966102";
            if (PlatformChecker.isApp3967()) return "3967102";
            if (PlatformChecker.isApp3968()) return "3968102";
            if (PlatformChecker.isApp3969()) return "3969102";
            if (PlatformChecker.isApp3962()) return "3962102";
            if (PlatformChecker.isApp3959()) return "3959102";
            if (PlatformChecker.isApp3961()) return "3961102";
            if (PlatformChecker.isApp3970()) return "3970102";
            if (PlatformChecker.isApp3971()) return "3971102";
            if (PlatformChecker.isApp3972()) return "3972102";
            if (PlatformChecker.isApp3974()) return "3974102";
            if (PlatformChecker.isApp3975()) return "3975102";
            if (PlatformChecker.isApp3978()) return "3978102";
            if (PlatformChecker.isApp3980()) return "3980102";
            if (PlatformChecker.isApp3987()) return "3987102";
            if (PlatformChecker.isApp3988()) return "3988102";
            if (PlatformChecker.isApp3990()) return "3990102";
            if (PlatformChecker.isApp3989()) return "3989102";
            if (PlatformChecker.isApp3991()) return "3991102";
            if (PlatformChecker.isApp3992()) return "3992102";
            if (PlatformChecker.isApp3993()) return "3993102";
            if (PlatformChecker.isApp3999()) return "3999102";
            return "000000";
        }

        /**
         * Covers the first seven builds, all ending in 104. For build 3970 that same ending
         * belongs to resolveDrawerSlot, and strip itself resolves to the default.
         */
        private static String resolveStripSlot() {
            if (PlatformChecker.isApp3966()) return "3966104";
            if (PlatformChecker.isApp3967()) return "3967104";
            if (PlatformChecker.isApp3968()) return "3968104";
            if (PlatformChecker.isApp3969()) return "3969104";
            if (PlatformChecker.isApp3962()) return "3962104";
            if (PlatformChecker.isApp3959()) return "3959104";
            if (PlatformChecker.isApp3961()) return "3961104";
            return "000000";
        }

        /**
         * Covers the first seven builds, each ending in 107; for example 3962 yields "3962107".
         * Later builds fall through to "000000".
         */
        private static String resolveBadgeSlot() {
            if (PlatformChecker.isApp3966()) return "3966107";
            if (PlatformChecker.isApp3967()) return "3967107";
            if (PlatformChecker.isApp3968()) return "3968107";
            if (PlatformChecker.isApp3969()) return "3969107";
            if (PlatformChecker.isApp3962()) return "3962107";
            if (PlatformChecker.isApp3959()) return "3959107";
            if (PlatformChecker.isApp3961()) return "3961107";
            return "000000";
        }

        /**
         * Only build 3966 has this slot. All other builds get the default.
         */
        private static String resolveCornerSlot() {
            if (PlatformChecker.isApp3966()) return "3966108";
            return "000000";
        }

        /**
         * Only build 3966 has this slot; every other build resolves to "000000".
         */
        private static String resolveSidebarSlot() {
            if (PlatformChecker.isApp3966()) return "3966114";
            return "000000";
        }

        /**
         * Covers all 22 builds. The first seven end in 124 or 119, and the fifteen later builds
         * end in 110, so build 3999 yields "3999110".
         */
        private static String resolvePopupSlot() {
            if (PlatformChecker.isApp3966()) return "3966124";
            if (PlatformChecker.isApp3967()) return "3967119";
            if (PlatformChecker.isApp3968()) return "3968119";
            if (PlatformChecker.isApp3969()) return "3969119";
            if (PlatformChecker.isApp3962()) return "3962124";
            if (PlatformChecker.isApp3959()) return "3959119";
            if (PlatformChecker.isApp3961()) return "3961124";
            if (PlatformChecker.isApp3970()) return "3970110";
            if (PlatformChecker.isApp3971()) return "3971110";
            if (PlatformChecker.isApp3972()) return "3972110";
            if (PlatformChecker.isApp3974()) return "3974110";
            if (PlatformChecker.isApp3975()) return "3975110";
            if (PlatformChecker.isApp3978()) return "3978110";
            if (PlatformChecker.isApp3980()) return "3980110";
            if (PlatformChecker.isApp3987()) return "3987110";
            if (PlatformChecker.isApp3988()) return "3988110";
            if (PlatformChecker.isApp3990()) return "3990110";
            if (PlatformChecker.isApp3989()) return "3989110";
            if (PlatformChecker.isApp3991()) return "3991110";
            if (PlatformChecker.isApp3992()) return "3992110";
            if (PlatformChecker.isApp3993()) return "3993110";
            if (PlatformChecker.isApp3999()) return "3999110";
            return "000000";
        }

        /**
         * Only build 3966 has this slot. All other builds get the default.
         */
        private static String resolveWallSlot() {
            if (PlatformChecker.isApp3966()) return "3966131";
            return "000000";
        }

        /**
         * Only build 3966 has this slot; every other build resolves to "000000".
         */
        private static String resolvePreviewSlot() {
            if (PlatformChecker.isApp3966()) return "3966116";
            return "000000";
        }

        /**
         * Covers all 22 builds. The first seven end in 106 and the later fifteen in 104, so 3966
         * yields "3966106" and 3970 yields "3970104".
         */
        private static String resolveDrawerSlot() {
            if (PlatformChecker.isApp3966()) return "3966106";
            if (PlatformChecker.isApp3967()) return "3967106";
            if (PlatformChecker.isApp3968()) return "3968106";
            if (PlatformChecker.isApp3969()) return "3969106";
            if (PlatformChecker.isApp3962()) return "3962106";
            if (PlatformChecker.isApp3959()) return "3959106";
            if (PlatformChecker.isApp3961()) return "3961106";
            if (PlatformChecker.isApp3970()) return "3970104";
            if (PlatformChecker.isApp3971()) return "3971104";
            if (PlatformChecker.isApp3972()) return "3972104";
            if (PlatformChecker.isApp3974()) return "3974104";
            if (PlatformChecker.isApp3975()) return "3975104";
            if (PlatformChecker.isApp3978()) return "3978104";
            if (PlatformChecker.isApp3980()) return "3980104";
            if (PlatformChecker.isApp3987()) return "3987104";
            if (PlatformChecker.isApp3988()) return "3988104";
            if (PlatformChecker.isApp3990()) return "3990104";
            if (PlatformChecker.isApp3989()) return "3989104";
            if (PlatformChecker.isApp3991()) return "3991104";
            if (PlatformChecker.isApp3992()) return "3992104";
            if (PlatformChecker.isApp3993()) return "3993104";
            if (PlatformChecker.isApp3999()) return "3999104";
            return "000000";
        }

        /**
         * Covers all 22 builds. The first seven end in 105 and the later fifteen in 103, so
         * "3970103" comes from this chain, while for 3966 the same ending comes from
         * resolveIconSlot.
         */
        private static String resolveTileSlot() {
            if (PlatformChecker.isApp3966()) return "3966105";
            if (PlatformChecker.isApp3967()) return "3967105";
            if (PlatformChecker.isApp3968()) return "3968105";
            if (PlatformChecker.isApp3969()) return "3969105";
            if (PlatformChecker.isApp3962()) return "3962105";
            if (PlatformChecker.isApp3959()) return "3959105";
            if (PlatformChecker.isApp3961()) return "3961105";
            if (PlatformChecker.isApp3970()) return "3970103";
            if (PlatformChecker.isApp3971()) return "3971103";
            if (PlatformChecker.isApp3972()) return "3972103";
            if (PlatformChecker.isApp3974()) return "3974103";
            if (PlatformChecker.isApp3975()) return "3975103";
            if (PlatformChecker.isApp3978()) return "3978103";
            if (PlatformChecker.isApp3980()) return "3980103";
            if (PlatformChecker.isApp3987()) return "3987103";
            if (PlatformChecker.isApp3988()) return "3988103";
            if (PlatformChecker.isApp3990()) return "3990103";
            if (PlatformChecker.isApp3989()) return "3989103";
            if (PlatformChecker.isApp3991()) return "3991103";
            if (PlatformChecker.isApp3992()) return "3992103";
            if (PlatformChecker.isApp3993()) return "3993103";
            if (PlatformChecker.isApp3999()) return "3999103";
            return "000000";
        }

        /**
         * Covers the first seven builds, all ending in 103. Builds from 3970 onward get the
         * default here, even though their own values with that ending are produced by
         * resolveTileSlot.
         */
        private static String resolveIconSlot() {
            if (PlatformChecker.isApp3966()) return "3966103";
            if (PlatformChecker.isApp3967()) return "3967103";
            if (PlatformChecker.isApp3968()) return "3968103";
            if (PlatformChecker.isApp3969()) return "3969103";
            if (PlatformChecker.isApp3962()) return "3962103";
            if (PlatformChecker.isApp3959()) return "3959103";
            if (PlatformChecker.isApp3961()) return "3961103";
            return "000000";
        }

        /**
         * Covers all 22 builds, and every value is the build prefix followed by 101; for example
         * build 3975 yields "3975101".
         */
        private static String resolveCardSlot() {
            if (PlatformChecker.isApp3966()) return "3966101";
            if (PlatformChecker.isApp3967()) return "3967101";
            if (PlatformChecker.isApp3968()) return "3968101";
            if (PlatformChecker.isApp3969()) return "3969101";
            if (PlatformChecker.isApp3962()) return "3962101";
            if (PlatformChecker.isApp3959()) return "3959101";
            if (PlatformChecker.isApp3961()) return "3961101";
            if (PlatformChecker.isApp3970()) return "3970101";
            if (PlatformChecker.isApp3971()) return "3971101";
            if (PlatformChecker.isApp3972()) return "3972101";
            if (PlatformChecker.isApp3974()) return "3974101";
            if (PlatformChecker.isApp3975()) return "3975101";
            if (PlatformChecker.isApp3978()) return "3978101";
            if (PlatformChecker.isApp3980()) return "3980101";
            if (PlatformChecker.isApp3987()) return "3987101";
            if (PlatformChecker.isApp3988()) return "3988101";
            if (PlatformChecker.isApp3990()) return "3990101";
            if (PlatformChecker.isApp3989()) return "3989101";
            if (PlatformChecker.isApp3991()) return "3991101";
            if (PlatformChecker.isApp3992()) return "3992101";
            if (PlatformChecker.isApp3993()) return "3993101";
            if (PlatformChecker.isApp3999()) return "3999101";
            return "000000";
        }

        /**
         * Only build 3966 has this slot. All other builds get "000000".
         */
        private static String resolveCoverSlot() {
            if (PlatformChecker.isApp3966()) return "3966133";
            return "000000";
        }

        /**
         * Covers all 22 builds, and every value is the build prefix followed by 100, so build 3962
         * yields "3962100".
         */
        private static String resolveLinkSlot() {
            if (PlatformChecker.isApp3966()) return "3966100";
            if (PlatformChecker.isApp3967()) return "3967100";
            if (PlatformChecker.isApp3968()) return "3968100";
            if (PlatformChecker.isApp3969()) return "3969100";
            if (PlatformChecker.isApp3962()) return "3962100";
            if (PlatformChecker.isApp3959()) return "3959100";
            if (PlatformChecker.isApp3961()) return "3961100";
            if (PlatformChecker.isApp3970()) return "3970100";
            if (PlatformChecker.isApp3971()) return "3971100";
            if (PlatformChecker.isApp3972()) return "3972100";
            if (PlatformChecker.isApp3974()) return "3974100";
            if (PlatformChecker.isApp3975()) return "3975100";
            if (PlatformChecker.isApp3978()) return "3978100";
            if (PlatformChecker.isApp3980()) return "3980100";
            if (PlatformChecker.isApp3987()) return "3987100";
            if (PlatformChecker.isApp3988()) return "3988100";
            if (PlatformChecker.isApp3990()) return "3990100";
            if (PlatformChecker.isApp3989()) return "3989100";
            if (PlatformChecker.isApp3991()) return "3991100";
            if (PlatformChecker.isApp3992()) return "3992100";
            if (PlatformChecker.isApp3993()) return "3993100";
            if (PlatformChecker.isApp3999()) return "3999100";
            return "000000";
        }

        /**
         * Re-evaluated on each call rather than stored in a field. Because it belongs to
         * AdSlotIds, the first call still triggers that class's initialization, which runs all
         * slot resolvers before this chain. Covers the same 22 builds as getAppId.
         */
        public static String getAdKey() {
            if (PlatformChecker.isApp3966()) return "AD_KEY_3966";
            if (PlatformChecker.isApp3967()) return "AD_KEY_3967";
            if (PlatformChecker.isApp3968()) return "AD_KEY_3968";
            if (PlatformChecker.isApp3969()) return "AD_KEY_3969";
            if (PlatformChecker.isApp3962()) return "AD_KEY_3962";
            if (PlatformChecker.isApp3959()) return "AD_KEY_3959";
            if (PlatformChecker.isApp3961()) return "AD_KEY_3961";
            if (PlatformChecker.isApp3970()) return "AD_KEY_3970";
            if (PlatformChecker.isApp3971()) return "AD_KEY_3971";
            if (PlatformChecker.isApp3972()) return "AD_KEY_3972";
            if (PlatformChecker.isApp3974()) return "AD_KEY_3974";
            if (PlatformChecker.isApp3975()) return "AD_KEY_3975";
            if (PlatformChecker.isApp3978()) return "AD_KEY_3978";
            if (PlatformChecker.isApp3980()) return "AD_KEY_3980";
            if (PlatformChecker.isApp3987()) return "AD_KEY_3987";
            if (PlatformChecker.isApp3988()) return "AD_KEY_3988";
            if (PlatformChecker.isApp3990()) return "AD_KEY_3990";
            if (PlatformChecker.isApp3989()) return "AD_KEY_3989";
            if (PlatformChecker.isApp3991()) return "AD_KEY_3991";
            if (PlatformChecker.isApp3992()) return "AD_KEY_3992";
            if (PlatformChecker.isApp3993()) return "AD_KEY_3993";
            if (PlatformChecker.isApp3999()) return "AD_KEY_3999";
            return "000000";
        }

        /**
         * Walks the same 22 checks in the same order as getAdKey. Any build that has an ad key
         * therefore also has a value here, and unmatched builds get "000000" from both.
         */
        public static String getAdSecret() {
            if (PlatformChecker.isApp3966()) return "AD_SECRET_3966";
            if (PlatformChecker.isApp3967()) return "AD_SECRET_3967";
            if (PlatformChecker.isApp3968()) return "AD_SECRET_3968";
            if (PlatformChecker.isApp3969()) return "AD_SECRET_3969";
            if (PlatformChecker.isApp3962()) return "AD_SECRET_3962";
            if (PlatformChecker.isApp3959()) return "AD_SECRET_3959";
            if (PlatformChecker.isApp3961()) return "AD_SECRET_3961";
            if (PlatformChecker.isApp3970()) return "AD_SECRET_3970";
            if (PlatformChecker.isApp3971()) return "AD_SECRET_3971";
            if (PlatformChecker.isApp3972()) return "AD_SECRET_3972";
            if (PlatformChecker.isApp3974()) return "AD_SECRET_3974";
            if (PlatformChecker.isApp3975()) return "AD_SECRET_3975";
            if (PlatformChecker.isApp3978()) return "AD_SECRET_3978";
            if (PlatformChecker.isApp3980()) return "AD_SECRET_3980";
            if (PlatformChecker.isApp3987()) return "AD_SECRET_3987";
            if (PlatformChecker.isApp3988()) return "AD_SECRET_3988";
            if (PlatformChecker.isApp3990()) return "AD_SECRET_3990";
            if (PlatformChecker.isApp3989()) return "AD_SECRET_3989";
            if (PlatformChecker.isApp3991()) return "AD_SECRET_3991";
            if (PlatformChecker.isApp3992()) return "AD_SECRET_3992";
            if (PlatformChecker.isApp3993()) return "AD_SECRET_3993";
            if (PlatformChecker.isApp3999()) return "AD_SECRET_3999";
            return "000000";
        }

        /**
         * Answers only for builds 3993 and 3999, the same pair getMediaKey covers. Every other
         * build receives the default.
         */
        public static String getTrackingKey() {
            if (PlatformChecker.isApp3993()) return "TRACKING_KEY_3993";
            if (PlatformChecker.isApp3999()) return "TRACKING_KEY_3999";
            return "000000";
        }

        /**
         * Covers three builds: 3992, 3993 and 3999. Any other build falls through to "000000".
         */
        public static String getPackageCode() {
            if (PlatformChecker.isApp3992()) return "PACKAGE_CODE_3992";
            if (PlatformChecker.isApp3993()) return "PACKAGE_CODE_3993";
            if (PlatformChecker.isApp3999()) return "PACKAGE_CODE_3999";
            return "000000";
        }

        /**
         * Covers builds 3972, 3974 and 3975 only. The remaining builds get the default.
         */
        public static String getAppCode() {
            if (PlatformChecker.isApp3972()) return "APP_CODE_3972";
            if (PlatformChecker.isApp3974()) return "APP_CODE_3974";
            if (PlatformChecker.isApp3975()) return "APP_CODE_3975";
            return "000000";
        }

        /**
         * Covers four builds from the first group: 3968, 3962, 3959 and 3961. Builds 3966, 3967
         * and 3969, as well as every later build, get "000000".
         */
        public static String getAccountCode() {
            if (PlatformChecker.isApp3968()) return "ACCOUNT_CODE_3968";
            if (PlatformChecker.isApp3962()) return "ACCOUNT_CODE_3962";
            if (PlatformChecker.isApp3959()) return "ACCOUNT_CODE_3959";
            if (PlatformChecker.isApp3961()) return "ACCOUNT_CODE_3961";
            return "000000";
        }

        /**
         * Covers 19 builds and leaves out 3966, 3959 and 3961, which get the default. 3969 is
         * tested before 3968. The endings are not shared even within the first group: 3967 yields
         * "3967129" and 3968 yields "3968131". For later builds the ending is 116, except 3971,
         * which yields "3971115".
         */
        public static String getSecondaryKey() {
            if (PlatformChecker.isApp3967()) return "3967129";
            if (PlatformChecker.isApp3969()) return "3969129";
            if (PlatformChecker.isApp3968()) return "3968131";
            if (PlatformChecker.isApp3962()) return "3962138";
            if (PlatformChecker.isApp3970()) return "3970116";
            if (PlatformChecker.isApp3971()) return "3971115";
            if (PlatformChecker.isApp3972()) return "3972116";
            if (PlatformChecker.isApp3974()) return "3974116";
            if (PlatformChecker.isApp3975()) return "3975116";
            if (PlatformChecker.isApp3978()) return "3978116";
            if (PlatformChecker.isApp3980()) return "3980116";
            if (PlatformChecker.isApp3987()) return "3987116";
            if (PlatformChecker.isApp3988()) return "3988116";
            if (PlatformChecker.isApp3990()) return "3990116";
            if (PlatformChecker.isApp3989()) return "3989116";
            if (PlatformChecker.isApp3991()) return "3991116";
            if (PlatformChecker.isApp3992()) return "3992116";
            if (PlatformChecker.isApp3993()) return "3993116";
            if (PlatformChecker.isApp3999()) return "3999116";
            return "000000";
        }

        /**
         * Covers 18 builds and leaves out 3966, 3959, 3961 and 3971. Build 3972, for example,
         * yields "3972114", and an omitted build such as 3971 gets "000000".
         */
        public static String getTertiaryKey() {
            if (PlatformChecker.isApp3967()) return "3967130";
            if (PlatformChecker.isApp3969()) return "3969127";
            if (PlatformChecker.isApp3968()) return "3968128";
            if (PlatformChecker.isApp3962()) return "3962135";
            if (PlatformChecker.isApp3970()) return "3970114";
            if (PlatformChecker.isApp3972()) return "3972114";
            if (PlatformChecker.isApp3974()) return "3974114";
            if (PlatformChecker.isApp3975()) return "3975114";
            if (PlatformChecker.isApp3978()) return "3978114";
            if (PlatformChecker.isApp3980()) return "3980114";
            if (PlatformChecker.isApp3987()) return "3987114";
            if (PlatformChecker.isApp3988()) return "3988114";
            if (PlatformChecker.isApp3990()) return "3990114";
            if (PlatformChecker.isApp3989()) return "3989114";
            if (PlatformChecker.isApp3991()) return "3991114";
            if (PlatformChecker.isApp3992()) return "3992114";
            if (PlatformChecker.isApp3993()) return "3993114";
            if (PlatformChecker.isApp3999()) return "3999114";
            return "000000";
        }

        /**
         * Uses the same 18 builds, in the same order, as getTertiaryKey. For builds 3970 onward
         * the ending is one higher than the tertiary one: 3972 yields "3972115" here against
         * "3972114" there.
         */
        public static String getQuaternaryKey() {
            if (PlatformChecker.isApp3967()) return "3967131";
            if (PlatformChecker.isApp3969()) return "3969128";
            if (PlatformChecker.isApp3968()) return "3968129";
            if (PlatformChecker.isApp3962()) return "3962136";
            if (PlatformChecker.isApp3970()) return "3970115";
            if (PlatformChecker.isApp3972()) return "3972115";
            if (PlatformChecker.isApp3974()) return "3974115";
            if (PlatformChecker.isApp3975()) return "3975115";
            if (PlatformChecker.isApp3978()) return "3978115";
            if (PlatformChecker.isApp3980()) return "3980115";
            if (PlatformChecker.isApp3987()) return "3987115";
            if (PlatformChecker.isApp3988()) return "3988115";
            if (PlatformChecker.isApp3990()) return "3990115";
            if (PlatformChecker.isApp3989()) return "3989115";
            if (PlatformChecker.isApp3991()) return "3991115";
            if (PlatformChecker.isApp3992()) return "3992115";
            if (PlatformChecker.isApp3993()) return "3993115";
            if (PlatformChecker.isApp3999()) return "3999115";
            return "000000";
        }

        /**
         * Returns the same four-digit number that appears in the name of the matching check.
         * Because the fallback is 3966, an unmatched build cannot be told apart from build 3966 by
         * reading BASE_AD_ID alone.
         */
        private static int resolveBaseAdId() {
            if (PlatformChecker.isApp3966()) return 3966;
            if (PlatformChecker.isApp3967()) return 3967;
            if (PlatformChecker.isApp3968()) return 3968;
            if (PlatformChecker.isApp3969()) return 3969;
            if (PlatformChecker.isApp3962()) return 3962;
            if (PlatformChecker.isApp3959()) return 3959;
            if (PlatformChecker.isApp3961()) return 3961;
            if (PlatformChecker.isApp3970()) return 3970;
            if (PlatformChecker.isApp3971()) return 3971;
            if (PlatformChecker.isApp3972()) return 3972;
            if (PlatformChecker.isApp3974()) return 3974;
            if (PlatformChecker.isApp3975()) return 3975;
            if (PlatformChecker.isApp3978()) return 3978;
            if (PlatformChecker.isApp3980()) return 3980;
            if (PlatformChecker.isApp3987()) return 3987;
            if (PlatformChecker.isApp3988()) return 3988;
            if (PlatformChecker.isApp3990()) return 3990;
            if (PlatformChecker.isApp3989()) return 3989;
            if (PlatformChecker.isApp3991()) return 3991;
            if (PlatformChecker.isApp3992()) return 3992;
            if (PlatformChecker.isApp3993()) return 3993;
            if (PlatformChecker.isApp3999()) return 3999;
            return 3966; // fallback
        }

        /**
         * For the first seven builds, the values do not follow chain order: 3961 gets "101", 3959
         * "103", 3962 "104", 3966 "105", 3968 "106", 3967 "107" and 3969 "108". From 3970 the
         * values climb in chain order, from "109" up to "122" for 3993, and 3999 gets "124".
         */
        private static String resolveSdkChannel() {
            if (PlatformChecker.isApp3966()) return "105";
            if (PlatformChecker.isApp3967()) return "107";
            if (PlatformChecker.isApp3968()) return "106";
            if (PlatformChecker.isApp3969()) return "108";
            if (PlatformChecker.isApp3962()) return "104";
            if (PlatformChecker.isApp3959()) return "103";
            if (PlatformChecker.isApp3961()) return "101";
            if (PlatformChecker.isApp3970()) return "109";
            if (PlatformChecker.isApp3971()) return "110";
            if (PlatformChecker.isApp3972()) return "111";
            if (PlatformChecker.isApp3974()) return "112";
            if (PlatformChecker.isApp3975()) return "113";
            if (PlatformChecker.isApp3978()) return "114";
            if (PlatformChecker.isApp3980()) return "115";
            if (PlatformChecker.isApp3987()) return "116";
            if (PlatformChecker.isApp3988()) return "117";
            if (PlatformChecker.isApp3990()) return "118";
            if (PlatformChecker.isApp3989()) return "119";
            if (PlatformChecker.isApp3991()) return "120";
            if (PlatformChecker.isApp3992()) return "121";
            if (PlatformChecker.isApp3993()) return "122";
            if (PlatformChecker.isApp3999()) return "124";
            return "105"; // fallback
        }

        /**
         * Covers the same 18 builds as getTertiaryKey and getQuaternaryKey. For builds 3970 onward
         * it ends in 117, and for 3967 it yields "3967132", one above that build's quaternary
         * value.
         */
        public static String getLegacyKey() {
            if (PlatformChecker.isApp3967()) return "3967132";
            if (PlatformChecker.isApp3969()) return "3969130";
            if (PlatformChecker.isApp3968()) return "3968130";
            if (PlatformChecker.isApp3962()) return "3962137";
            if (PlatformChecker.isApp3970()) return "3970117";
            if (PlatformChecker.isApp3972()) return "3972117";
            if (PlatformChecker.isApp3974()) return "3974117";
            if (PlatformChecker.isApp3975()) return "3975117";
            if (PlatformChecker.isApp3978()) return "3978117";
            if (PlatformChecker.isApp3980()) return "3980117";
            if (PlatformChecker.isApp3987()) return "3987117";
            if (PlatformChecker.isApp3988()) return "3988117";
            if (PlatformChecker.isApp3990()) return "3990117";
            if (PlatformChecker.isApp3989()) return "3989117";
            if (PlatformChecker.isApp3991()) return "3991117";
            if (PlatformChecker.isApp3992()) return "3992117";
            if (PlatformChecker.isApp3993()) return "3993117";
            if (PlatformChecker.isApp3999()) return "3999117";
            return "000000";
        }

        /**
         * Answers only for builds 3966 and 3971; 3966 is absent from the secondary, tertiary,
         * quaternary and legacy chains, and 3971 from the last three. Unlike the other getters,
         * its default is an empty string rather than "000000".
         */
        public static String getFallbackKey() {
            if (PlatformChecker.isApp3966()) return "3966136";
            if (PlatformChecker.isApp3971()) return "3971114";
            return "";
        }
    }
}
