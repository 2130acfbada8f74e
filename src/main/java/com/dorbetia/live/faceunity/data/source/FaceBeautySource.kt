package com.dorbetia.live.faceunity.data.source

import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyBean
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyFilterBean
import com.dorbetia.live.faceunity.ui.entity.ModelAttributeData

/**
 * Items of the beauty panel: skin and face shape parameters (key, name, icons, value range) and the
 * colour filters. Each build call returns new lists, so callers may change them.
 */
object FaceBeautySource {
    /** The "no filter" entry, first in [buildFilters]. */
    const val FILTER_ORIGIN = "origin"

    /** The one-hot face shape applied until the user picks another. */
    const val DEFAULT_ONE_HOT_FACE_SHAPE = "face_shape_natural"

    /** The SUB_ITEM and BACK entries carry this key; it drives no parameter. */
    private const val KEY_FACE_SHAPE_ENTRY = "face_shape"

    /** One parameter item: its key, name, "off" and "on" icons and value range. */
    private class Item(val key: String, val desRes: Int, val closeRes: Int, val openRes: Int, val range: ModelAttributeData)

    private val skinItems = listOf(
        Item("blur_intensity", R.string.beauty_box_heavy_blur_fine, R.drawable.icon_beauty_skin_buffing_close_selector, R.drawable.icon_beauty_skin_buffing_open_selector, ModelAttributeData(4.2, 0.0, 0.0, 6.0)),
        Item("color_intensity", R.string.beauty_box_color_level, R.drawable.icon_beauty_skin_color_close_selector, R.drawable.icon_beauty_skin_color_open_selector, ModelAttributeData(0.3, 0.0, 0.0, 1.0)),
        Item("red_intensity", R.string.beauty_box_red_level, R.drawable.icon_beauty_skin_red_close_selector, R.drawable.icon_beauty_skin_red_open_selector, ModelAttributeData(0.3, 0.0, 0.0, 1.0)),
        Item("sharpen_intensity", R.string.beauty_box_sharpen, R.drawable.icon_beauty_skin_sharpen_close_selector, R.drawable.icon_beauty_skin_sharpen_open_selector, ModelAttributeData(0.2, 0.0, 0.0, 1.0)),
        Item("clarity_intensity", R.string.beauty_box_clarity, R.drawable.icon_beauty_skin_clarity_close_selector, R.drawable.icon_beauty_skin_clarity_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("eye_bright_intensity", R.string.beauty_box_eye_bright, R.drawable.icon_beauty_skin_eyes_bright_close_selector, R.drawable.icon_beauty_skin_eyes_bright_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("tooth_whiten_intensity", R.string.beauty_box_tooth_whiten, R.drawable.icon_beauty_skin_teeth_close_selector, R.drawable.icon_beauty_skin_teeth_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("pouch_intensity", R.string.beauty_micro_pouch, R.drawable.icon_beauty_skin_dark_circles_close_selector, R.drawable.icon_beauty_skin_dark_circles_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("nasolabial_intensity", R.string.beauty_micro_nasolabial, R.drawable.icon_beauty_skin_wrinkle_close_selector, R.drawable.icon_beauty_skin_wrinkle_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("face_three_intensity", R.string.beauty_face_three, R.drawable.icon_beauty_skin_face_three_close_selector, R.drawable.icon_beauty_skin_face_three_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
    )

    private val shapeItems = listOf(
        Item("cheek_thinning_intensity", R.string.beauty_box_cheek_thinning, R.drawable.icon_beauty_shape_face_cheekthin_close_selector, R.drawable.icon_beauty_shape_face_cheekthin_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("cheek_v_intensity", R.string.beauty_box_cheek_v, R.drawable.icon_beauty_shape_face_v_close_selector, R.drawable.icon_beauty_shape_face_v_open_selector, ModelAttributeData(0.5, 0.0, 0.0, 1.0)),
        Item("cheek_narrow_intensity", R.string.beauty_box_cheek_narrow, R.drawable.icon_beauty_shape_face_narrow_close_selector, R.drawable.icon_beauty_shape_face_narrow_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("cheek_short_intensity", R.string.beauty_box_cheek_short, R.drawable.icon_beauty_shape_face_short_close_selector, R.drawable.icon_beauty_shape_face_short_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("cheek_small_intensity", R.string.beauty_box_cheek_small, R.drawable.icon_beauty_shape_face_little_close_selector, R.drawable.icon_beauty_shape_face_little_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("cheekbones_intensity", R.string.beauty_box_cheekbones, R.drawable.icon_beauty_shape_cheek_bones_close_selector, R.drawable.icon_beauty_shape_cheek_bones_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("lower_jaw_intensity", R.string.beauty_box_lower_jaw, R.drawable.icon_beauty_shape_lower_jaw_close_selector, R.drawable.icon_beauty_shape_lower_jaw_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("eye_enlarging_intensity", R.string.beauty_box_eye_enlarge, R.drawable.icon_beauty_shape_enlarge_eye_close_selector, R.drawable.icon_beauty_shape_enlarge_eye_open_selector, ModelAttributeData(0.4, 0.0, 0.0, 1.0)),
        Item("eye_circle_intensity", R.string.beauty_box_eye_circle, R.drawable.icon_beauty_shape_round_eye_close_selector, R.drawable.icon_beauty_shape_round_eye_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("chin_intensity", R.string.beauty_box_intensity_chin, R.drawable.icon_beauty_shape_chin_close_selector, R.drawable.icon_beauty_shape_chin_open_selector, ModelAttributeData(0.3, 0.5, 0.0, 1.0)),
        Item("forehead_intensity", R.string.beauty_box_intensity_forehead, R.drawable.icon_beauty_shape_forehead_close_selector, R.drawable.icon_beauty_shape_forehead_open_selector, ModelAttributeData(0.3, 0.5, 0.0, 1.0)),
        Item("nose_intensity", R.string.beauty_box_intensity_nose, R.drawable.icon_beauty_shape_thin_nose_close_selector, R.drawable.icon_beauty_shape_thin_nose_open_selector, ModelAttributeData(0.5, 0.0, 0.0, 1.0)),
        Item("mouth_intensity", R.string.beauty_box_intensity_mouth, R.drawable.icon_beauty_shape_mouth_close_selector, R.drawable.icon_beauty_shape_mouth_open_selector, ModelAttributeData(0.4, 0.5, 0.0, 1.0)),
        Item("lip_thick_intensity", R.string.beauty_lip_thick, R.drawable.icon_beauty_shape_lip_thick_close_selector, R.drawable.icon_beauty_shape_lip_thick_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("eye_height_intensity", R.string.beauty_eye_height, R.drawable.icon_beauty_shape_eye_height_close_selector, R.drawable.icon_beauty_shape_eye_height_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("eye_lid_intensity", R.string.beauty_eye_lid, R.drawable.icon_beauty_shape_eye_lid_close_selector, R.drawable.icon_beauty_shape_eye_lid_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("canthus_intensity", R.string.beauty_micro_canthus, R.drawable.icon_beauty_shape_open_eyes_close_selector, R.drawable.icon_beauty_shape_open_eyes_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("eye_space_intensity", R.string.beauty_micro_eye_space, R.drawable.icon_beauty_shape_distance_close_selector, R.drawable.icon_beauty_shape_distance_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("eye_rotate_intensity", R.string.beauty_micro_eye_rotate, R.drawable.icon_beauty_shape_angle_close_selector, R.drawable.icon_beauty_shape_angle_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("long_nose_intensity", R.string.beauty_micro_long_nose, R.drawable.icon_beauty_shape_proboscis_close_selector, R.drawable.icon_beauty_shape_proboscis_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("philtrum_intensity", R.string.beauty_micro_philtrum, R.drawable.icon_beauty_shape_shrinking_close_selector, R.drawable.icon_beauty_shape_shrinking_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("smile_intensity", R.string.beauty_micro_smile, R.drawable.icon_beauty_shape_smile_close_selector, R.drawable.icon_beauty_shape_smile_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("brow_height_intensity", R.string.beauty_brow_height, R.drawable.icon_beauty_shape_brow_height_close_selector, R.drawable.icon_beauty_shape_brow_height_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("brow_space_intensity", R.string.beauty_brow_space, R.drawable.icon_beauty_shape_brow_space_close_selector, R.drawable.icon_beauty_shape_brow_space_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
        Item("brow_thick_intensity", R.string.beauty_brow_thick, R.drawable.icon_beauty_shape_brow_thick_close_selector, R.drawable.icon_beauty_shape_brow_thick_open_selector, ModelAttributeData(0.5, 0.5, 0.0, 1.0)),
    )

    /** The one-hot face shapes: only one of them is applied at a time. */
    private val faceShapeItems = listOf(
        Item("face_shape_goddess", R.string.beauty_box_cheek_goddess, R.drawable.icon_beauty_shape_face_goddess_close_selector, R.drawable.icon_beauty_shape_face_goddess_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("face_shape_natural", R.string.beauty_box_cheek_natural, R.drawable.icon_beauty_shape_face_natural_close_selector, R.drawable.icon_beauty_shape_face_natural_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("face_shape_round", R.string.beauty_box_cheek_round_face, R.drawable.icon_beauty_shape_face_round_close_selector, R.drawable.icon_beauty_shape_face_round_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
        Item("face_shape_long", R.string.beauty_box_cheek_long_face, R.drawable.icon_beauty_shape_face_long_close_selector, R.drawable.icon_beauty_shape_face_long_open_selector, ModelAttributeData(0.0, 0.0, 0.0, 1.0)),
    )

    fun buildSkinParams(): ArrayList<FaceBeautyBean> =
        skinItems.mapTo(ArrayList()) { FaceBeautyBean(it.key, it.desRes, it.closeRes, it.openRes) }

    /** The face shape parameters, after the entry that opens the one-hot face shapes. */
    fun buildShapeParams(): ArrayList<FaceBeautyBean> = ArrayList<FaceBeautyBean>().apply {
        add(
            FaceBeautyBean(
                KEY_FACE_SHAPE_ENTRY, R.string.beauty_box_face_shape,
                R.drawable.icon_beauty_shape_face_shape_close_selector,
                R.drawable.icon_beauty_shape_face_shape_open_selector,
                FaceBeautyBean.ButtonType.SUB_ITEM_BUTTON
            )
        )
        shapeItems.mapTo(this) { FaceBeautyBean(it.key, it.desRes, it.closeRes, it.openRes) }
    }

    /** The back button, then the one-hot face shapes. */
    fun buildShapeSubItemParams(): ArrayList<FaceBeautyBean> = ArrayList<FaceBeautyBean>().apply {
        add(
            FaceBeautyBean(
                KEY_FACE_SHAPE_ENTRY, R.string.beauty_box_face_shape,
                R.drawable.icon_control_return, R.drawable.icon_control_return,
                FaceBeautyBean.ButtonType.BACK_BUTTON
            )
        )
        faceShapeItems.mapTo(this) { FaceBeautyBean(it.key, it.desRes, it.closeRes, it.openRes) }
    }

    /** Range of every parameter item, by key. */
    fun buildModelAttributeRange(): HashMap<String, ModelAttributeData> = HashMap<String, ModelAttributeData>().apply {
        (skinItems + shapeItems + faceShapeItems).forEach { put(it.key, it.range) }
    }

    fun buildFilters(): ArrayList<FaceBeautyFilterBean> = arrayListOf(
        FaceBeautyFilterBean("origin", R.drawable.icon_beauty_filter_cancel, R.string.beauty_face_style_none),
        FaceBeautyFilterBean("ziran1", R.drawable.icon_beauty_filter_natural_1, R.string.ziran_1),
        FaceBeautyFilterBean("ziran2", R.drawable.icon_beauty_filter_natural_2, R.string.ziran_2),
        FaceBeautyFilterBean("ziran3", R.drawable.icon_beauty_filter_natural_3, R.string.ziran_3),
        FaceBeautyFilterBean("ziran4", R.drawable.icon_beauty_filter_natural_4, R.string.ziran_4),
        FaceBeautyFilterBean("ziran5", R.drawable.icon_beauty_filter_natural_5, R.string.ziran_5),
        FaceBeautyFilterBean("ziran6", R.drawable.icon_beauty_filter_natural_6, R.string.ziran_6),
        FaceBeautyFilterBean("ziran7", R.drawable.icon_beauty_filter_natural_7, R.string.ziran_7),
        FaceBeautyFilterBean("ziran8", R.drawable.icon_beauty_filter_natural_8, R.string.ziran_8),
        FaceBeautyFilterBean("zhiganhui1", R.drawable.icon_beauty_filter_texture_gray_1, R.string.zhiganhui_1),
        FaceBeautyFilterBean("zhiganhui2", R.drawable.icon_beauty_filter_texture_gray_2, R.string.zhiganhui_2),
        FaceBeautyFilterBean("zhiganhui3", R.drawable.icon_beauty_filter_texture_gray_3, R.string.zhiganhui_3),
        FaceBeautyFilterBean("zhiganhui4", R.drawable.icon_beauty_filter_texture_gray_4, R.string.zhiganhui_4),
        FaceBeautyFilterBean("zhiganhui5", R.drawable.icon_beauty_filter_texture_gray_5, R.string.zhiganhui_5),
        FaceBeautyFilterBean("zhiganhui6", R.drawable.icon_beauty_filter_texture_gray_6, R.string.zhiganhui_6),
        FaceBeautyFilterBean("zhiganhui7", R.drawable.icon_beauty_filter_texture_gray_7, R.string.zhiganhui_7),
        FaceBeautyFilterBean("zhiganhui8", R.drawable.icon_beauty_filter_texture_gray_8, R.string.zhiganhui_8),
        FaceBeautyFilterBean("bailiang1", R.drawable.icon_beauty_filter_bailiang_1, R.string.bailiang_1),
        FaceBeautyFilterBean("bailiang2", R.drawable.icon_beauty_filter_bailiang_2, R.string.bailiang_2),
        FaceBeautyFilterBean("bailiang3", R.drawable.icon_beauty_filter_bailiang_3, R.string.bailiang_3),
        FaceBeautyFilterBean("bailiang4", R.drawable.icon_beauty_filter_bailiang_4, R.string.bailiang_4),
        FaceBeautyFilterBean("bailiang5", R.drawable.icon_beauty_filter_bailiang_5, R.string.bailiang_5),
        FaceBeautyFilterBean("bailiang6", R.drawable.icon_beauty_filter_bailiang_6, R.string.bailiang_6),
        FaceBeautyFilterBean("bailiang7", R.drawable.icon_beauty_filter_bailiang_7, R.string.bailiang_7),
        FaceBeautyFilterBean("fennen1", R.drawable.icon_beauty_filter_fennen_1, R.string.fennen_1),
        FaceBeautyFilterBean("fennen2", R.drawable.icon_beauty_filter_fennen_2, R.string.fennen_2),
        FaceBeautyFilterBean("fennen3", R.drawable.icon_beauty_filter_fennen_3, R.string.fennen_3),
        FaceBeautyFilterBean("fennen5", R.drawable.icon_beauty_filter_fennen_5, R.string.fennen_5),
        FaceBeautyFilterBean("fennen6", R.drawable.icon_beauty_filter_fennen_6, R.string.fennen_6),
        FaceBeautyFilterBean("fennen7", R.drawable.icon_beauty_filter_fennen_7, R.string.fennen_7),
        FaceBeautyFilterBean("fennen8", R.drawable.icon_beauty_filter_fennen_8, R.string.fennen_8),
        FaceBeautyFilterBean("xiaoqingxin1", R.drawable.icon_beauty_filter_xiaoqingxin_1, R.string.xiaoqingxin_1),
        FaceBeautyFilterBean("xiaoqingxin3", R.drawable.icon_beauty_filter_xiaoqingxin_3, R.string.xiaoqingxin_3),
        FaceBeautyFilterBean("xiaoqingxin4", R.drawable.icon_beauty_filter_xiaoqingxin_4, R.string.xiaoqingxin_4),
        FaceBeautyFilterBean("xiaoqingxin6", R.drawable.icon_beauty_filter_xiaoqingxin_6, R.string.xiaoqingxin_6),
        FaceBeautyFilterBean("lengsediao1", R.drawable.icon_beauty_filter_lengsediao_1, R.string.lengsediao_1),
        FaceBeautyFilterBean("lengsediao2", R.drawable.icon_beauty_filter_lengsediao_2, R.string.lengsediao_2),
        FaceBeautyFilterBean("lengsediao3", R.drawable.icon_beauty_filter_lengsediao_3, R.string.lengsediao_3),
        FaceBeautyFilterBean("lengsediao4", R.drawable.icon_beauty_filter_lengsediao_4, R.string.lengsediao_4),
        FaceBeautyFilterBean("lengsediao7", R.drawable.icon_beauty_filter_lengsediao_7, R.string.lengsediao_7),
        FaceBeautyFilterBean("lengsediao8", R.drawable.icon_beauty_filter_lengsediao_8, R.string.lengsediao_8),
        FaceBeautyFilterBean("lengsediao11", R.drawable.icon_beauty_filter_lengsediao_11, R.string.lengsediao_11),
        FaceBeautyFilterBean("nuansediao1", R.drawable.icon_beauty_filter_nuansediao_1, R.string.nuansediao_1),
        FaceBeautyFilterBean("nuansediao2", R.drawable.icon_beauty_filter_nuansediao_2, R.string.nuansediao_2),
        FaceBeautyFilterBean("gexing1", R.drawable.icon_beauty_filter_gexing_1, R.string.gexing_1),
        FaceBeautyFilterBean("gexing2", R.drawable.icon_beauty_filter_gexing_2, R.string.gexing_2),
        FaceBeautyFilterBean("gexing3", R.drawable.icon_beauty_filter_gexing_3, R.string.gexing_3),
        FaceBeautyFilterBean("gexing4", R.drawable.icon_beauty_filter_gexing_4, R.string.gexing_4),
        FaceBeautyFilterBean("gexing5", R.drawable.icon_beauty_filter_gexing_5, R.string.gexing_5),
        FaceBeautyFilterBean("gexing7", R.drawable.icon_beauty_filter_gexing_7, R.string.gexing_7),
        FaceBeautyFilterBean("gexing10", R.drawable.icon_beauty_filter_gexing_10, R.string.gexing_10),
        FaceBeautyFilterBean("gexing11", R.drawable.icon_beauty_filter_gexing_11, R.string.gexing_11),
        FaceBeautyFilterBean("heibai1", R.drawable.icon_beauty_filter_heibai_1, R.string.heibai_1),
        FaceBeautyFilterBean("heibai2", R.drawable.icon_beauty_filter_heibai_2, R.string.heibai_2),
        FaceBeautyFilterBean("heibai3", R.drawable.icon_beauty_filter_heibai_3, R.string.heibai_3),
        FaceBeautyFilterBean("heibai4", R.drawable.icon_beauty_filter_heibai_4, R.string.heibai_4),
        FaceBeautyFilterBean("mitao1", R.drawable.icon_beauty_filter_peach_1, R.string.mitao_1),
        FaceBeautyFilterBean("mitao2", R.drawable.icon_beauty_filter_peach_2, R.string.mitao_2),
        FaceBeautyFilterBean("mitao3", R.drawable.icon_beauty_filter_peach_3, R.string.mitao_3),
        FaceBeautyFilterBean("mitao4", R.drawable.icon_beauty_filter_peach_4, R.string.mitao_4),
        FaceBeautyFilterBean("mitao5", R.drawable.icon_beauty_filter_peach_5, R.string.mitao_5),
        FaceBeautyFilterBean("mitao6", R.drawable.icon_beauty_filter_peach_6, R.string.mitao_6),
        FaceBeautyFilterBean("mitao7", R.drawable.icon_beauty_filter_peach_7, R.string.mitao_7),
        FaceBeautyFilterBean("mitao8", R.drawable.icon_beauty_filter_peach_8, R.string.mitao_8)
    )
}
