/*
 * Holds process-wide static flags and fixed Id tables. The arrays are final references only, so
 * any caller can still change their elements.
 */
package com.solsato.education.bases;

/**
 * 科目Id相关常量
 */
public final class IdentityConstants {

    public static boolean debugEnabled;

    /**
     * 本次运行中是否尚未登录过即时通讯
     */
    public static boolean firstLogin = true;

    public static final int[] identityIds = new int[]{700101, 700102, 700103};

    public static final int[] targetUserCodes = new int[]{700401, 700402, 700403};

    /**
     * Twelve consecutive Ids, 700501 through 700512.
     */
    public static final int[] phaseThreeCourseIds = new int[]{700501, 700502, 700503, 700504, 700505, 700506, 700507, 700508, 700509,
            700510, 700511, 700512};

    /**
     * Shares 700102 and 700103 with identityIds.
     */
    public static final int[] fallbackCourseIds = new int[]{700199, 700102, 700103};

}
