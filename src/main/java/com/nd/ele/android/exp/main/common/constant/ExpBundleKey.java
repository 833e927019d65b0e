/*
 * Keys under which PK setup values are stored in Android Bundle extras: the prepare config, the PK
 * id, the record id, the rival id, the latest answer time and the rule.
 */
package com.nd.ele.android.exp.main.common.constant;

/**
 * Bundle Key
 */
public class ExpBundleKey {
    /**
     * Config
     */
    public static final String PREPARE_CONFIG = "PREPARE_CONFIG";

    public static final String PK_RECORD_ID = "pk_record_id";

    /**
     * PK id
     */
    public static final String PK_ID = "pk_id";

    public static final String PK_RIVAL_ID = "rival_id";

    public static final String USER_LATEST_ANSWER_TIME = "user_last_answer_time";
    public static final String PK_RULE = "pk_rule";
}
