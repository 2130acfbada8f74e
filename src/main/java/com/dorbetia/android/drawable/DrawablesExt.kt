/*
 * Factory helpers for rectangle GradientDrawables built through the Drawables builder. Each picks
 * Shape.RECT and sets corners. Then it either adds a gradient before create() or paints one solid
 * color onto the created drawable with setColor. The String single-color overload converts the
 * color with toColorOrWhite and passes it to the Int overload.
 */
package com.dorbetia.android.drawable

import android.graphics.drawable.GradientDrawable
import com.dorbetia.android.drawable.Drawables.Shape
import com.dorbetia.comm.toColorOrWhite

object DrawablesExt {
    fun createRectangle(
        radiusDp: Int,
        gradientColors: List<String>,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        return Drawables.shape(Shape.RECT)
            .corners(radiusDp)
            .gradient(
                orientation = gradientOrientation,
                colors = gradientColors.toTypedArray(),
            )
            .create()
    }

    /**
     * 创建单色矩形
     */
    fun createSingleColorRectangle(radiusDp: Int, shapeColor: String): GradientDrawable {
        return createSingleColorRectangle(radiusDp, shapeColor.toColorOrWhite())
    }

    /**
     * 创建单色矩形
     */
    fun createSingleColorRectangle(radiusDp: Int, shapeColor: Int): GradientDrawable {
        val gradientDrawable = Drawables.shape(Shape.RECT).corners(radiusDp).create()
        gradientDrawable.setColor(shapeColor)
        return gradientDrawable
    }

    /**
     * 创建单色矩形
     */
    fun createSingleColorRectangle(radius: IntArray, shapeColor: Int): GradientDrawable {
        // Reads four radii in the order top-left, top-right, bottom-right, bottom-left; an array
        // shorter than four throws ArrayIndexOutOfBoundsException.
        val topLeft = radius[0]
        val topRight = radius[1]
        val bottomRight = radius[2]
        val bottomLeft = radius[3]
        val gradientDrawable =
            Drawables.shape(Shape.RECT).corners(topLeft, topRight, bottomRight, bottomLeft).create()
        gradientDrawable.setColor(shapeColor)
        return gradientDrawable
    }
}
