package com.dorbetia.push.videofilter.faceunity.entity

/**
 * Constant names match the box view ids; NONE marks no selection.
 */
enum class BeautyParamEnum {
    NONE,
    beauty_box_cheek_thinning,  // 瘦脸
    beauty_box_cheek_narrow,  // 窄脸
    beauty_box_cheek_small,  // 小脸
    beauty_box_cheek_v,  // V脸
    beauty_box_eye_enlarge,  // 大眼
    beauty_box_intensity_chin,  //下巴
    beauty_box_intensity_forehead,  //额头
    beauty_box_intensity_nose,  //鼻子
    beauty_box_intensity_mouth,  //嘴型
    beauty_box_canthus,  //开眼角
    beauty_box_eye_space,  //眼距
    beauty_box_eye_rotate,  //眼睛角度
    beauty_box_long_nose,  //长鼻
    beauty_box_philtrum,  //人中
    beauty_box_smile,  //微笑嘴角

    /**
     * Entries from here on are skin settings; those above are face shape settings.
     */
    beauty_box_blur_level,  //磨皮
    beauty_box_heavy_blur,  //磨皮类型
    beauty_box_color_level,  //美白
    beauty_box_red_level,  //红润
    beauty_box_pouch,  //  去黑眼圈
    beauty_box_nasolabial,  // 祛法令纹
    beauty_box_eye_bright,  // 亮眼
    beauty_box_tooth_whiten,  // 美牙
    beauty_box_skin_detect
}
