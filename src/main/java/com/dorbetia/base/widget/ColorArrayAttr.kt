/*
 * Holds an ordered list of ColorAttr entries, built from styled attributes, raw colors or color
 * resources, and resolves them into the IntArray used for a gradient. Each setter clears the list
 * first, so the last setter call replaces earlier contents.
 */
package com.dorbetia.base.widget

import android.content.Context
import android.content.res.TypedArray

/**
 * 颜色数组属性封装
 *
 * 支持获取颜色值和颜色资源，用于获取颜色渐变数组
 *
 */
class ColorArrayAttr(val context: Context) {

    /**
     * [ColorAttr]数组
     */
    private var colorAttrs: MutableList<ColorAttr> = mutableListOf()

    /**
     * 获取颜色的值
     *
     * 优先返回实际的颜色值，用于渐变色
     */
    fun getColors(): IntArray? {
        // Entries whose color does not resolve at this moment are dropped, and with none left the
        // result is null rather than an empty array.
        val colors = colorAttrs.mapNotNull { it.getColor() }
        return if (colors.isEmpty()) null else colors.toIntArray()
    }

    /**
     * 加载属性
     *
     */
    fun loadAttr(typedArray: TypedArray, indexArray: List<Int>): Boolean {
        // Indexes with no usable value are filtered out, so indexes [a, b, c] with b unset give
        // two entries. The old list is replaced even when the new one is empty.
        colorAttrs = indexArray
            .map { index ->
                ColorAttr(context).also { colorAttr ->
                    colorAttr.loadAttr(typedArray, index)
                }
            }
            .filter { colorAttr ->
                colorAttr.getColor() != null
            }
            .toMutableList()
        return colorAttrs.isNotEmpty()
    }

    /**
     * 设置颜色数组属性
     *
     */
    fun setColors(colorArray: List<Int>?) {
        this.reset()
        colorArray?.forEach { color ->
            val colorAttr = ColorAttr(context)
            colorAttr.setColor(color)
            colorAttrs.add(colorAttr)
        }
    }

    /**
     * 设置颜色资源数组属性
     *
     */
    fun setColorResArray(colorResArray: List<Int>) {
        this.reset()
        colorResArray.forEach { colorRes ->
            val colorAttr = ColorAttr(context)
            colorAttr.setColorRes(colorRes)
            colorAttrs.add(colorAttr)
        }
    }

    /**
     * 重置属性
     *
     */
    fun reset() {
        this.colorAttrs.clear()
    }

}
