/*
 * Defines the fixed set of analytics columns, each pairing the property name written into a
 * tracked event with the kind of value that column expects. Callers such as SaLog pass these
 * constants to SaData's put methods instead of raw strings. Several constants share one colName:
 * for example STAY_TIME and CARD_STAY_TIME both use "stay_time", and TYPE, MESSAGE_TYPE and
 * PROGRAMMES_TYPE all use "type". Sharing is allowed only when the types match. When
 * DevConstants.DEBUG is true, each constant registers itself with SaColHelper as the enum
 * initializes, and a name reused with a different type throws. toString returns colName, so a
 * constant placed in a string template prints the column name.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.base.dev.DevConstants

@Suppress("unused")
enum class SaCol constructor(val colName: String, val type: SaColType) {

    /**
     * 微博ID
     */
    WEIBO_ID("weibo_id", SaColType.STRING),

    WEIBO_BUID("weibo_buid", SaColType.STRING),

    SIRDAX_ID("sirdax_id", SaColType.STRING),

    SIRDAX_BUID("sirdax_buid", SaColType.STRING),

    /**
     * 直播活动ID
     */
    LIVE_EVENT_ID("live_event_id", SaColType.STRING),
    /**
     * "status" is fixed as NUMBER, so textual status values go under the separate STATUS_STRING
     * and STATUS_STRING_1 names; SaLog writes its status text to STATUS_STRING.
     */
    STATUS("status", SaColType.NUMBER),
    STATUS_STRING("status_string", SaColType.STRING),
    STATUS_STRING_1("status_string_1", SaColType.STRING),
    MESSAGE("message", SaColType.STRING),
    ERROR_MESSAGE("error_message", SaColType.STRING),
    NAME("name", SaColType.STRING),
    BUNDLE("bundle", SaColType.STRING),
    /**
     * A DATE value passes SaColType.checkValue only as a 10-character string such as "2022-01-01".
     */
    LIVE_DATE("live_date", SaColType.DATE),
    ACCOUNT_ID("account_id", SaColType.STRING),
    BEAUTIFUL_ID("beautiful_id", SaColType.NUMBER), // 靓号
    OPERATION("operation", SaColType.STRING),
    IS_LOGIN("is_login", SaColType.BOOL),
    IS_VIP("is_vip", SaColType.BOOL),
    PLATFORM_TYPE("platform_type", SaColType.STRING),
    UMENG_CHANNEL("umeng_channel", SaColType.STRING),
    PROCESS_NAME("process_name", SaColType.STRING),
    VERSION_CODE("version_code", SaColType.NUMBER), // 版本号
    ANDROID_SDK_VERSION("android_sdk_version", SaColType.NUMBER), // Android SDK 版本
    APP_LIFECYCLE_TAG("app_lifecycle_tag", SaColType.STRING), // 生命周期标签
    INSTALL_LIFECYCLE_UUID("install_lifecycle_uuid", SaColType.STRING), // 安装生命周期uuid
    PAY("pay", SaColType.STRING), // 支付
    POSITION_NUMBER("position_number", SaColType.NUMBER),
    POSITION("position", SaColType.STRING),
    POSITION_TYPE("position_type", SaColType.NUMBER),
    LIVE_PROVINCE("live_province", SaColType.STRING),
    LIVE_CITY("live_city", SaColType.STRING),
    FROM("from", SaColType.STRING),
    BANNER_ID("banner_id", SaColType.STRING),
    STEAMER_ID("steamer_id", SaColType.STRING),
    SELECT_USER_ID("select_user_id", SaColType.STRING),
    ROOM_ID("room_id", SaColType.NUMBER),
    ROOM_STATUS("room_status", SaColType.STRING),
    RESULT("result", SaColType.STRING),
    RESULT_CODE("result_code", SaColType.NUMBER),
    NUMBER("number", SaColType.NUMBER),
    GIFT_ID("gift_id", SaColType.NUMBER),
    PRICE("price", SaColType.NUMBER),
    TYPE("type", SaColType.STRING),
    STAY_TIME("stay_time", SaColType.NUMBER),
    /**
     * The column name "is_socket_connected" differs from the constant name, so search by colName
     * when matching events to this constant.
     */
    LIVE_ROOM_SOCKET_CONNECTED("is_socket_connected", SaColType.BOOL),
    TODAY_ACTIVE_TIME("today_active_time", SaColType.NUMBER),
    CONFIG("config", SaColType.STRING),
    LAST_CHECK("last_check", SaColType.NUMBER),
    CHECK_RESULT("check_result", SaColType.STRING),
    IS_STOP("is_stop", SaColType.BOOL),
    PARAM_0("param_0", SaColType.STRING),
    PARAM_1("param_1", SaColType.STRING),
    PARAM_2("param_2", SaColType.STRING),
    PARAM_3("param_3", SaColType.STRING),
    PARAM_4("param_4", SaColType.STRING),
    PARAM_5("param_5", SaColType.STRING),
    INT_PARAM_0("int_param_0", SaColType.NUMBER),
    INT_PARAM_1("int_param_1", SaColType.NUMBER),
    INT_PARAM_2("int_param_2", SaColType.NUMBER),
    INT_PARAM_3("int_param_3", SaColType.NUMBER),
    INT_PARAM_4("int_param_4", SaColType.NUMBER),
    INT_PARAM_5("int_param_5", SaColType.NUMBER),
    INT_PARAM_6("int_param_6", SaColType.NUMBER),
    INT_PARAM_7("int_param_7", SaColType.NUMBER),
    FLOAT_PARAM_0("float_param_0", SaColType.NUMBER),
    FLOAT_PARAM_1("float_param_1", SaColType.NUMBER),
    LAST("last", SaColType.STRING),
    IS_ERROR("is_error", SaColType.BOOL),
    START_TAB("start_tab", SaColType.STRING),
    SUB_TAB("sub_tab", SaColType.STRING),
    /**
     * Shares "stay_time" with STAY_TIME; both are NUMBER, so the conflict check passes, but
     * changing either type alone makes SaCol fail to initialize in debug.
     */
    CARD_STAY_TIME("stay_time", SaColType.NUMBER),
    POPUP_ID("popup_id", SaColType.STRING),
    ORDER_ID("order_id", SaColType.STRING),
    /**
     * A DATETIME value passes checkValue only as a 19-character string like "2022-01-01 00:00:00".
     */
    LAST_PAY_TIME("last_pay_time", SaColType.DATETIME),
    CONDITIONS("conditions", SaColType.STRING),
    KEYWORD("keyword", SaColType.STRING),
    KEYWORD_TYPE("keyword_type", SaColType.STRING),
    TAB_TYPE("tab_type", SaColType.STRING),
    CRASH_THREAD("crash_thread", SaColType.STRING),
    CRASH_MESSAGE("crash_message", SaColType.STRING),
    TIME_POINT("time_point", SaColType.STRING),
    TIME_CONSUME("time_consume", SaColType.NUMBER),
    DURATION("duration", SaColType.NUMBER),
    ACTIVITY_ID("activity_id", SaColType.STRING),
    START_FROM("start_from", SaColType.STRING),
    START_FROM_DETAIL("start_from_detail", SaColType.STRING),
    RESUME_FROM_BACKGROUND("resume_from_background", SaColType.BOOL),
    IS_FIRST_TIME_TODAY("is_first_time_today", SaColType.BOOL),
    LOGTAG("log_tag", SaColType.STRING), //日志标签
    ACTION("action", SaColType.STRING), //日志分类
    LEVEL("level", SaColType.STRING),
    REDPACKETS_STATUS("redpackets_status", SaColType.STRING),
    SOURCE("source", SaColType.STRING),
    REQUEST_STATUS("request_status", SaColType.BOOL),
    IS_SHARE("is_share", SaColType.BOOL),
    /**
     * Same "source" column as SOURCE, and also STRING; the two constants write to one property.
     */
    IM_SOURCE("source", SaColType.STRING),
    /**
     * Third user of "type" after TYPE, with PROGRAMMES_TYPE to follow; all three must stay STRING.
     */
    MESSAGE_TYPE("type", SaColType.STRING),
    SEND_GIFT_COUNT("send_gift_count", SaColType.NUMBER),
    CPU_RATE("cpu_rate", SaColType.NUMBER),
    MEMORY_RATE("memory_rate", SaColType.NUMBER),
    ANR_LOG("anr_log", SaColType.STRING),
    BUTTON_STATUS("button_status", SaColType.STRING),
    IS_CANCEL("is_cancel", SaColType.BOOL),
    LOGIN_LAST_TYPE("login_method_lasttime", SaColType.STRING),
    LOGIN_TYPE("login_method", SaColType.STRING),
    /**
     * "is_success" is also used by ATTEND_IS_SUCCESS, and both are BOOL.
     */
    LOGIN_RESULT("is_success", SaColType.BOOL),
    FAIL_REASON("fail_reason", SaColType.STRING),
    /**
     * "operation_type" is shared with USER_TASK_OPERATION_TYPE and OPERATION_TYPE, all STRING, so
     * any one of them changing type trips the debug check.
     */
    LOGIN_OPERATION_TYPE("operation_type", SaColType.STRING),
    USER_TASK_IS_REDDOT("is_reddot", SaColType.BOOL), // 是否是小红点
    USER_TASK_IS_FIRST_TIME("is_firsttime", SaColType.BOOL), // 是否是第一次
    USER_TASK_OPERATION_TYPE("operation_type", SaColType.STRING),
    TASK_ID("task_id", SaColType.NUMBER), //任务ID
    USER_TASK_BONUS_ID("bonus_id", SaColType.NUMBER),
    /**
     * The column name is "screen_name", the same one PROGRAMMES_SCREEN_NAME uses.
     */
    ATTEND_FROM("screen_name", SaColType.STRING),
    ATTEND_IS_SUCCESS("is_success", SaColType.BOOL),
    TAB_NAME("tab_name", SaColType.STRING), //tab 名称
    QUESTION_TYPE("question_type", SaColType.STRING), //求问类型
    QUESTION_DETAIL("question_detail", SaColType.STRING), //求问原因
    GOODS_ID("goods_id", SaColType.NUMBER),
    DEVICE_LEVEL("device_level", SaColType.NUMBER),
    DEVICE_CPU_MHZ("cpu_mhz", SaColType.NUMBER),
    DEVICE_CPU_CORE("cpu_core", SaColType.NUMBER),
    DEVICE_RAM("ram", SaColType.NUMBER),
    IS_FIRST_TIME("is_first_time", SaColType.BOOL),
    IS_ACCOUNT_FIRST_TIME("is_account_first_time", SaColType.BOOL), //当前账号是否首次
    IS_DEVICE_FIRST_TIME("is_device_first_time", SaColType.BOOL), //当前设备是否首次
    /**
     * Duplicates IS_FIRST_TIME's "is_first_time" column with the same BOOL type.
     */
    PROGRAMMES_IS_FIRST_TIME("is_first_time", SaColType.BOOL), //是否第一次
    OPERATION_TYPE("operation_type", SaColType.STRING), //操作类型
    PROGRAMMES_SCREEN_NAME("screen_name", SaColType.STRING),
    PROGRAMMES_TYPE("type", SaColType.STRING),
    PROGRAMMES_PLACE("place", SaColType.NUMBER), //位置
    IS_OPEN("is_open", SaColType.BOOL), //是否打开
    IS_OPEN_LOCATION("is_open_location", SaColType.BOOL), //定位服务是否开启
    IS_PROVIDER_ENABLE("is_provider_enable", SaColType.BOOL), //设备是否打开定位功能
    ADS_ID("ads_id", SaColType.NUMBER),
    IS_SOCIAL_USER("is_social_user", SaColType.BOOL), //是否社交用户
    IS_WEIBO_USER("is_weibo_user", SaColType.BOOL),
    IS_FILM_USER("is_film_user", SaColType.BOOL), //是否电影
    IS_MUSIC_USER("is_music_user", SaColType.BOOL), //是否音乐
    BECOME_SOCIAL_USER_TIME("become_social_user_time", SaColType.DATETIME),
    BECOME_LIVE_USER_TIME("become_live_user_time", SaColType.DATETIME),
    BECOME_WEIBO_USER_TIME("become_weibo_user_time", SaColType.DATETIME),
    BECOME_FILM_USER_TIME("become_film_user_time", SaColType.DATETIME),
    BECOME_MUSIC_USER_TIME("become_music_user_time", SaColType.DATETIME),
    REFRESH_TYPE("refresh_type", SaColType.STRING),
    IS_EXPIRED("is_expired", SaColType.BOOL), //是否过期
    IS_HANDLE("is_handle", SaColType.BOOL), //是否已处理
    ROLES("roles", SaColType.STRING),
    POSTER_ID("poster_id", SaColType.STRING), //作贴子的uid
    POST_ID("post_id", SaColType.STRING), //帖子ID
    COMMENTED_ID("commented_id", SaColType.STRING), //回复了谁ID
    COMMENT_ID("comment_id", SaColType.STRING), //评论ID
    REPORT_ID("report_id", SaColType.STRING), //举报ID
    ROLE("role", SaColType.STRING), //用户身份
    IS_INSTALL("is_install", SaColType.BOOL), //是否是激活过程
    /**
     * The backslash escapes Kotlin's string template, so the column name literally starts with a
     * dollar sign and stays distinct from OAID's "oaid".
     */
    OAID_4_APP_INSTALL("\$oaid", SaColType.STRING),
    OAID("oaid", SaColType.STRING),
    ANDROID_ID("android_id", SaColType.STRING),
    SCENCE("scence", SaColType.STRING),
    IP("ip", SaColType.STRING),
    UA("ua", SaColType.STRING),
    IS_ANCHOR("is_anchor", SaColType.BOOL),
    PKT("pkt", SaColType.STRING),
    DEEPLINK("deeplink", SaColType.STRING),
    VIEW_ID("view_id", SaColType.STRING),
    IS_FIRST_TIMEPLAY("is_first_timeplay", SaColType.BOOL),
    FILM_ID("film_id", SaColType.STRING),
    AUDIO_ID("audio_id", SaColType.NUMBER),
    FILM_PLAY_ID("film_play_id", SaColType.STRING),
    OPERATION_ID("operation_id", SaColType.STRING),
    RECEIVE_ID("receive_id", SaColType.STRING),
    MESSAGE_ID("message_id", SaColType.NUMBER),
    IS_READ("is_read", SaColType.BOOL),
    ROOM_SDK("room_sdk", SaColType.STRING),
    ROOM_UID("room_uid", SaColType.NUMBER),
    ROOM_CHANNEL("room_channel", SaColType.STRING),
    PAGE("page", SaColType.STRING),
    ; // 分号不能少


    /**
     * Runs once per constant, in declaration order, while the enum class initializes, after
     * colName and type are already assigned. The first conflicting constant therefore throws.
     * Because this happens in the class's static initialization, the first code touching SaCol
     * gets an ExceptionInInitializerError and not a plain RuntimeException.
     */
    init {
        // 检查是否存在类型冲突的
        if (DevConstants.DEBUG) SaColHelper.checkConflict(this)
    }

    /**
     * Lets a constant be used wherever a column-name string is printed, e.g. "$col" yields
     * "room_id" for ROOM_ID.
     */
    override fun toString() = colName
}
