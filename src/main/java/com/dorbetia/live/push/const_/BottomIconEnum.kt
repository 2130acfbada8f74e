package com.dorbetia.live.push.const_

/**
 * Values are not in declaration order: EFFECT is 8 and sits between 1 and 2, so use value, not
 * ordinal.
 */
enum class BottomIconEnum (val value: Int) {
    SWITCH_CAMERA(0),   // 切换镜头
    FACE_BEAUTY(1),     // 虚拟道具
    EFFECT(8),               // 换脸
    MIC_SWITCH(2),      // 开关麦克风
    CATEGORY(3),        // 开播类别
    RED_PAPER(4),       // 红包
    SWITCH__MIRROR(5),  // 镜像
    GIFT_SWITCH(6),     // 礼物开关
    DEFINITION(7)       // 画质
}
