/*
 * String names used to pick PK pages and read their URI parameters. PageName values are matched in
 * ExpPlatformHelper: most go through goPage, while PK_LIST and SAMPLE_TEST are served by getPage.
 * Param names the query parameters read from the page URI. Value holds the string form of flags;
 * for the pbl flag, only "1" turns it on and any other value, or none, leaves it off.
 */
package com.nd.ele.android.exp.main.common.constant;

public class CmpConstants {
    /**
     * pageName
     */
    public static class PageName {
        public static final String PK_ANSWER = "pk_answer"; //答题页面
        public static final String PK_RESULT = "pk_result"; //结算页面
        public static final String PK_CHALLENGE = "pk_challenge"; //发起挑战页面
        public static final String PK_RECORDS = "pk_records"; //答题记录页面
        public static final String PK_PREPARE = "pk_prepare"; //PK挑战页面
        public static final String PK_LIST = "pk_list"; //在线擂台列表
        public static final String PK_MATCH = "pk_match"; //选择好友
        public static final String SAMPLE_TEST="sample_test";//样题预览测试
    }

    public static class Param {
        public static final String PK_ID = "pk_id";
        public static final String RIVAL_ID = "rival_id";
        public static final String PK_RECORD_ID = "pk_record_id";

        /**
         * 用户最近一次答题时间
         */
        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";

        /**
         * 是否走pbl流程
         */
        public static final String IS_PBL_ACTIVE = "is_pbl_active";
    }

    public static class Value {
        public static final String TRUE = "1";
        public static final String FALSE = "0";
    }
}
