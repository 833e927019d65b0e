/*
 * Names the keys for Bundle entries: exam config, user paper answer id, PK title bar and container
 * configs, manual submit content and quiz positions. Each value is the lower-case form of its
 * constant's name, so the keys are distinct within this class.
 */
package com.nd.ele.android.exp.core.common.key;

/**
 * Bundle 数据Key
 *
 */
public class ExpBundleKeys {
    /**
     * 考试配置信息
     */
    public static final String EXP_CORE_CONFIG = "exp_core_config";

    /**
     * UserPaperAnswerId
     */
    public static final String USER_PAPER_ANSWER_ID = "user_paper_answer_id";

    /**
     * PK TitleBar 配置信息
     */
    public static final String PK_TITLE_BAR_CONFIG = "pk_title_bar_config";

    /**
     * PK Container 配置信息
     */
    public static final String PK_CONTAINER_CONFIG = "pk_container_config";

    /**
     * 提交答案弹窗 提交内容
     */
    public static final String MANUAL_SUBMIT_CONTENT = "manual_submit_content";

    /** 试题当前位置 */
    public static final String QUIZ_CURRENT_POSITION = "quiz_current_position";

    /** 试题当前位置的下一道试题位置 */
    public static final String QUIZ_POSITION = "quiz_position";

    public static final String PROBLEM_CONTEXT = "problem_context";

    public static final String DATA_CACHE_MANAGER = "data_cache_manager";




}
