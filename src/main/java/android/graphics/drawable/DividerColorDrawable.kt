/*
 * ColorDrawable that reports a fixed intrinsic height and width, both -1 by default, so dividers
 * get a chosen thickness.
 */
package android.graphics.drawable

/**
 * 分割drawable, 主要控制分割线的宽高
 */
class DividerColorDrawable(
    color: Int,
    val height: Int = -1,
    val width: Int = -1
) : ColorDrawable(color) {

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }
}
