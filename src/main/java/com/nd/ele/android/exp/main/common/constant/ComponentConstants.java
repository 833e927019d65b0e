/*
 * Names and int codes shared across the exam player component. The five host keys, with
 * CHANNEL_NAME, are what ExpPlatformHelper passes to EleConfigPropertyUtils to look up server
 * hosts for a component id. The int codes form three separate status groups.
 */
package com.nd.ele.android.exp.main.common.constant;

public class ComponentConstants {
    public static final String PK_HOST = "pkApiHost";
    public static final String PK_GATEWAY_HOST = "pkHost";
    public static final String RESOURCE_GATEWAY_HOST = "resourceGatewayHost";
    public static final String ANSWER_HOST = "answerApiHost";
    public static final String MARK_HOST = "markApiHost";
    public static final String COMPONENT_KEY = "com.nd.sdp.component.elearning-exam-player";
    public static final String CHANNEL_NAME = "examplayer";

    public static final int ANSWERING_STATUS = 0;//答题中
    public static final int WAIT_STATUS = 1;//等待
    public static final int WIN_STATUS = 2;//胜利
    public static final int LOSE_STATUS = 3;//失败
    public static final int DRAW_STATUS = 4;//平局

    public static final int EXAM_ANSWERING = 0;//进入答题
    public static final int EXAM_ANSWERING_FINISHED = 1;//答题完成


    /**
     * Record-list codes reuse numbers from the groups above (for example 2 is WIN_STATUS there but
     * waiting-for-invite here), so a code is only meaningful within its own group.
     */
    public static final int PK_RECORDS_WAIT_ANSWERING = 0;//等待答题
    public static final int PK_RECORDS_WAIT_FINISHING = 1;//等待结束
    public static final int PK_RECORDS_WAIT_INVITING = 2;//等待邀请
    public static final int PK_RECORDS_INVITED = 3;//已接受邀请
    public static final int PK_RECORDS_WIN = 4;//您赢了
    public static final int PK_RECORDS_LOSE = 5;//输了
    public static final int PK_RECORDS_DRAW = 6;//平局
}
