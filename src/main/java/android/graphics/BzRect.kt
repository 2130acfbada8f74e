/*
 * Wraps an android.graphics.Rect with a layout-direction flag so callers can think in start/end
 * terms. Constructors and factories turn start/end into left/right, and the start and end getters
 * turn them back. The wrapped Rect is shared and changed in place by top, bottom, offset and
 * inset.
 */
package android.graphics

import com.dorbetia.base.utils.GlobalDirectionUtil

class BzRect(val rect: Rect, val isRtl: Boolean) {

    /**
     * In RTL, start is the right edge, so start and end swap into Rect's right and left: start=100
     * and end=40 give Rect(40, top, 100, bottom).
     */
    constructor(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
        isRtl: Boolean = GlobalDirectionUtil.isRtl()
    ) : this(if (isRtl) Rect(end, top, start, bottom) else Rect(start, top, end, bottom), isRtl)

    constructor(bzRect: BzRect) : this(Rect(bzRect.rect), bzRect.isRtl)

    companion object {

        fun fromSTWH(
            start: Int,
            top: Int,
            width: Int,
            height: Int,
            isRtl: Boolean = GlobalDirectionUtil.isRtl()
        ): BzRect {
            // End lies width away from start in the reading direction: in RTL, start=100 and
            // width=30 give end=70.
            val l = if (isRtl) start - width else start + width
            return BzRect(start, top, l, top + height, isRtl)
        }

        fun fromTEWH(
            end: Int,
            top: Int,
            width: Int,
            height: Int,
            isRtl: Boolean = GlobalDirectionUtil.isRtl()
        ): BzRect {
            // Start is derived from end the same way: in RTL, end=70 and width=30 give start=100.
            val l = if (isRtl) end + width else end - width
            return BzRect(l, top, end, top + height, isRtl)
        }
    }

    var top: Int
        get() = rect.top
        set(value) {
            rect.top = value
        }
    var bottom: Int
        get() = rect.bottom
        set(value) {
            rect.bottom = value
        }

    val left: Int get() = rect.left
    val right: Int get() = rect.right

    val start: Int get() = if (isRtl) rect.right else rect.left
    val end: Int get() = if (isRtl) rect.left else rect.right

    fun width() = rect.width()
    fun height() = rect.height()
    fun centerX() = rect.centerX()
    fun centerY() = rect.centerY()
    fun offset(dx: Int, dy: Int) = rect.offset(dx, dy)
    fun inset(dx: Int, dy: Int) = rect.inset(dx, dy)

    override fun toString() = "$rect, isRtl=$isRtl"
}
