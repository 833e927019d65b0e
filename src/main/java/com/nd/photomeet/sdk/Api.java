/*
 * Holds the REST path templates of the photo-meet service, each relative to the server address
 * that the DAOs put in front of it. Variable parts are written as ${name} placeholders, built from
 * URL_PARAM_PREFIX, a key from Conts and URL_PARAM_SUFFIX. Each DAO passes the template together
 * with a map keyed by the same names. The query fragments are told apart by their first character:
 * one starting with "?" must open the query string, and ones starting with "&" must follow it.
 */
package com.nd.photomeet.sdk;

import com.nd.sdp.imapp.fix.Hack;

import static com.nd.photomeet.sdk.Api.Conts.*;

@SuppressWarnings("ALL") public class Api {

    public Api() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Placeholder keys, query fragments and paging defaults, shared with Api and the DAOs through
     * static imports. The key strings must stay equal to the map keys the DAOs put, or the map
     * entry and the placeholder no longer share a name.
     */
    public static final class Conts {
        public static final String URL_PARAM_PREFIX = "${";
        public static final String URL_PARAM_SUFFIX = "}";

        public static final String KEY = "key";
        public static final String USER_ID = "user_id";
        /**
         * OFFSET, LIMIT and COUNT chain into MUTUAL_LOVERS as
         * /users/${user_id}/mutual_lovers?$offset=${offset_value}&$limit=${limit_value}&$count=${count_value},
         * so OFFSET must come first.
         */
        public static final String OFFSET = "?$offset=";
        public static final String LIMIT = "&$limit=";
        public static final String COUNT = "&$count=";

        public static final String OFFSET_VALUE = "offset_value";
        public static final String LIMIT_VALUE = "limit_value";
        public static final String COUNT_VALUE = "count_value";
        public static final String TO_USER_ID = "to_user_id";
        public static final String DENTRY_ID = "dentry_id";
        public static final String ANONYM_ID = "anonym_id";

        /**
         * Starts with "?", so it can only be appended to a template that has no query yet, as
         * GeoSystemConfigDao does after SYSTEM_CONFIG.
         */
        public static final String LOCALE_TYPE = "?locale_type=";

        /**
         * Paging defaults used by GeoMutualLoveListDao.Param: offset 0, a page of 10, and no total
         * count.
         */
        public static final int DEFAULT_OFFSET = 0;
        public static final int DEFAULT_LIMIT = 10;
        public static final boolean DEFAULT_COUNT = false;

        public Conts() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final String SYSTEM_CONFIG = "/sysconfig/" + URL_PARAM_PREFIX + KEY + URL_PARAM_SUFFIX;

    //聊目前的好友
    public static final String CHAT_TO_WHO = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX + "/chats/" + URL_PARAM_PREFIX + TO_USER_ID + URL_PARAM_SUFFIX;

    //相互喜欢相关
    public static final String MUTUAL_LOVERS = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX + "/mutual_lovers" + OFFSET + URL_PARAM_PREFIX + OFFSET_VALUE + URL_PARAM_SUFFIX + LIMIT + URL_PARAM_PREFIX + LIMIT_VALUE + URL_PARAM_SUFFIX + COUNT + URL_PARAM_PREFIX + COUNT_VALUE + URL_PARAM_SUFFIX;

    //相片相关
    public static final String PHOTOS_LIST = "/photos" + "?" + USER_ID + "=" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX;
    /**
     * Has no placeholder and only serves as the prefix of GET_PHOTO, which becomes
     * /photos/${dentry_id}.
     */
    public static final String PHOTO = "/photos/";
    public static final String GET_PHOTO = PHOTO + URL_PARAM_PREFIX + DENTRY_ID + URL_PARAM_SUFFIX;
    public static final String CHANGE_PHOTO = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX + "/photos";

    //匿名聊天
    public static final String USER_INFO = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX;
    public static final String INFORM = "/informations";
    public static final String BEATING = "/users/" + URL_PARAM_PREFIX + ANONYM_ID + URL_PARAM_SUFFIX + "/action/heartbeat";

    //获取请求网关的地址
    public static final String GET_PHOTO_SESSIONS = "/cs/pphoto/sessions";
    public static final String POST_SESSIONS = "/cs/sessions";

    //操作有人喜欢(TA喜欢我，别人喜欢TA)
    public static final String ADMIRER_COUNT = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX + "/admirers/actions/count";
    public static final String USER_ACCESS = "/users/" + URL_PARAM_PREFIX + USER_ID + URL_PARAM_SUFFIX + "/actions/access";
}
