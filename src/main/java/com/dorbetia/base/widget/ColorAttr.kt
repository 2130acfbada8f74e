/*
 * Wraps one color that is either a literal value or a color resource; the resource is resolved
 * through ContextCompat against the stored context when it is read. Setters clear both fields
 * before storing one, and getColor prefers the literal. As a data class whose primary constructor
 * holds only context, its equals and hashCode compare the context alone.
 */
package com.dorbetia.base.widget

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorbetia.base.ext.getColorOrNull
import com.dorbetia.base.ext.getResourceIdOrNull

/**
 * 颜色属性封装
 *
 * 支持获取颜色值和颜色资源
 * 获取颜色值时，优先返回颜色值，如果没有值才返回颜色资源
 *
 */
data class ColorAttr(val context: Context) {
    /**
     * 颜色值
     */
    private var _color: Int? = null

    /**
     * 颜色资源
     */
    @ColorRes
    private var colorRes: Int? = null

    /**
     * 获取颜色的值
     *
     * 优先返回实际的颜色值，如果颜色资源无效也返回null
     */
    fun getColor(): Int? {
        return this._color ?: getResColor()
    }

    /**
     * 加载属性
     *
     */
    fun loadAttr(typedArray: TypedArray, index: Int): Boolean {
        // When the index has no value nothing changes, and the result reflects whatever was
        // already stored.
        if (typedArray.hasValue(index)) {
            val colorResDraft = typedArray.getResourceIdOrNull(index)
            // The id is kept only if it resolves to a color now; otherwise the attribute is read
            // as a literal color.
            this.colorRes = if (colorResDraft != null && checkColorRes(colorResDraft)) {
                this._color = null
                colorResDraft
            } else {
                null
            }
            if (this.colorRes == null) {
                this._color = typedArray.getColorOrNull(index)
            }
        }
        return this.colorRes != null || this._color != null
    }

    /**
     * 设置颜色属性
     *
     */
    fun setColor(@ColorInt color: Int?): Boolean {
        // The result only reports whether the literal changed, and a stored resource is cleared
        // even when it returns false.
        val isSame = this._color == color
        this.reset()
        this._color = color
        return !isSame
    }

    /**
     * 改变颜色属性
     *
     */
    fun changeColor(@ColorInt color: Int?): Boolean {
        return if (this._color != color) {
            this.setColor(color)
            true
        } else {
            false
        }
    }

    /**
     * 设置颜色资源属性
     *
     */
    fun setColorRes(@ColorRes colorRes: Int) {
        this.reset()
        this.colorRes = colorRes
    }

    /**
     * 重置属性
     *
     */
    fun reset() {
        this.colorRes = null
        this._color = null
    }

    /**
     * 获取颜色资源的值
     *
     */
    private fun getResColor(): Int? {
        val colorRes = this.colorRes ?: return null
        return try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 检查颜色资源是否有效
     *
     */
    private fun checkColorRes(@ColorRes colorRes: Int): Boolean {
        return try {
            ContextCompat.getColor(context, colorRes)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
