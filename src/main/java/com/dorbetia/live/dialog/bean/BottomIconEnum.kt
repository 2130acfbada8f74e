package com.dorbetia.live.dialog.bean

/**
 * 底部工具类图标
 */
enum class BottomIconEnum {
    SWITCH_CAMERA, //切换前后置
    FACE_BEAUTY, //美颜
    EFFECT, //特效
    MIC_SWITCH, //麦克风开关
    CATEGORY, //分类
    RED_PAPER, //发红包
    SWITCH__MIRROR, //镜像
    GIFT_SWITCH, //礼物开关
    DEFINITION, //清晰度
    CHORUS, //陪唱
    PRIVATE_CHAT, //私信
    COMMENT_FLOAT, //评论悬浮入口
    COIN_TASK, //金币任务
    LL_VISIBILITY, //LiveLink可见性开关
    GIFT_SHOW,// 送礼提示开关
    /**
     * This is a separate constant from DEFINITION; a check must name the one it means.
     */
    DEFINITION_QUALITY //清晰度设置
}
