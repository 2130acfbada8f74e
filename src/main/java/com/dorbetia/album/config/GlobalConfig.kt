/*
 * Holds the look-and-feel settings for the album screens: main colour, select-button and
 * preview-stroke drawables, fonts, image engine and language. Values are set on the mutable
 * Builder. create() then copies them once into the read-only properties through the private
 * constructor, so later Builder changes leave a built config untouched. A missing language falls
 * back to DefaultLanguage, while typefaces and the image engine stay null when unset.
 */
package com.dorbetia.album.config

import android.graphics.Color
import android.graphics.Typeface
import com.dorbetia.album.R
import com.dorbetia.album.engine.ImageEngine
import com.dorbetia.album.language.DefaultLanguage
import com.dorbetia.album.language.ILanguage

/**
 * 全局配置
 *
 * 保存字符串资源，样式，图片引擎等
 */
class GlobalConfig private constructor(builder: Builder) {

    /**
     * 主色调
     */
    val mainColor: Int = builder.mainColor

    /**
     * 选择空心（未选中）背景
     */
    val selectButtonBg: Int = builder.selectButtonBg

    /**
     * 设置字体
     */
    val typeface: Typeface? = builder.typeface

    /**
     * 设置适用Extra等数字的字体
     */
    val numTypeface: Typeface? = builder.numTypeface

    /**
     * 图片加载框架
     */
    val imageEngine: ImageEngine? = builder.imageEngine

    /**
     * 多语言支持
     */
    val language: ILanguage = builder.language ?: DefaultLanguage()

    /**
     * 预览界面选中图片的描边
     */
    val selectImageStrokeInPreview: Int = builder.selectImageStrokeInPreview

    class Builder {
        /**
         * 主色调
         */
        var mainColor: Int = DEFAULT_MAIN_COLOR

        /**
         * 选择空心（未选中）背景
         */
        var selectButtonBg: Int = R.drawable.album_shape_select_button_bg

        /**
         * 设置字体
         */
        var typeface: Typeface? = null

        /**
         * 设置适用Extra等数字的字体
         */
        var numTypeface: Typeface? = null

        /**
         * 图片引擎
         */
        var imageEngine: ImageEngine? = null

        /**
         * 多语言
         */
        var language: ILanguage? = null

        /**
         * 预览界面选中图片的描边
         */
        var selectImageStrokeInPreview: Int = R.drawable.album_shape_select_image_stroke

        /**
         * Reads every Builder field at this moment, so one Builder can be adjusted and used again
         * to build further configs.
         */
        fun create() = GlobalConfig(this)
    }

    companion object {
        /**
         * Parsed once when the companion object loads and used as the starting value of
         * Builder.mainColor.
         */
        private val DEFAULT_MAIN_COLOR = Color.parseColor("#ff734eff")
    }
}
