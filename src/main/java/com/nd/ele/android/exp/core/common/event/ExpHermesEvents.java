/*
 * Defines the EventBus event names shared across the exam core. Each value is the prefix
 * "ele.exp.core." followed by the constant's own name, which keeps the names distinct within this
 * class. Posters and listeners must use the same constant, because events are matched by these
 * strings.
 */
package com.nd.ele.android.exp.core.common.event;

public class ExpHermesEvents {

    /** 监听返回事件 */
    public static final String CONTAINER_DEVICE_BACK_PRESS = "ele.exp.core.CONTAINER_DEVICE_BACK_PRESS";

    /** 各试题Player准备试题回调通知上一层 */
    public static final String ON_PREPARE_QUIZ = "ele.exp.core.ON_PREPARE_QUIZ";

    public static final String ON_PREPARE_QUIZ_READY = "ele.exp.core.ON_PREPARE_QUIZ_READY";


    /**
     * 试题Player切换试题完成回调，可用于手动提交试卷时切换到目标试题
     */
    public static final String ON_QUIZ_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_LOAD_FINISHED";

    /** 试题Player请求切换试题 */
    public static final String CHANGE_QUIZ_POSITION = "ele.exp.core.CHANGE_QUIZ_POSITION";

    /**
     * 显示下一道
     * 显示上一题不用每个题目都加载这个是无用的，单独一个事件让当前加载出来的题目去加载下一个题目
     */
    public static final String ON_NEXT_QUIZ = "ele.exp.core.ON_NEXT_QUIZ";


    /**
     * 答案发生变化
     */
    public static final String ON_ANSWER_CHANGE = "ele.exp.core.ON_ANSWER_CHANGE";

    /**
     * 显示提交试卷信息弹窗，由各试题Player触发
     */
    public static final String ON_AUTO_SUBMIT_PAPER = "ele.exp.core.ON_AUTO_SUBMIT_PAPER";

    /**
     * 显示提交试卷信息弹窗，由BottomMenu触发
     */
    public static final String ON_MANUAL_SUBMIT_PAPER = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER";


    /**
     * 提交答案完成事件，由提示提交答案弹窗触发打开报告页
     */
    public static final String ON_SUBMIT_SUCCESS = "ele.exp.core.ON_SUBMIT_SUCCESS";

    /** PK 远程计时开始失败 */
    public static final String START_REMOTE_TIMER_FAIL = "ele.exp.core.START_REMOTE_TIMER_FAIL";

    /**
     * PkReadyGoPresenter posts this with a StartAnswerInfo payload once startPaper returns a body.
     * The payload carries the end time and the answer duration in milliseconds.
     */
    public static final String START_TITLE_BAR_TIMER = "ele.exp.core.START_TITLE_BAR_TIMER";

    public static final String ON_QUESTION_MARK = "ele.exp.core.ON_QUESTION_MARK";

    public static final String ON_QUIZ_PLAYER_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED";

    public static final String ON_PAPER_PLAYER_LOAD_ERROR = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR";

    public static final String ON_PAPER_PLAYER_LOAD_SUCCESS = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS";




}
