package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Behaviour of the "second floor" view that lies behind the scrolling first floor of a
 * CoordinatorLayout. Pulling the first floor down past its top moves it down and reveals the
 * second floor; released beyond a quarter of the screen it slides away and the second floor is
 * entered ([STATE_SECOND_FLOOR]), otherwise it springs back. [leaveSecondFloor] brings the first
 * floor back.
 */
class SecondFloorBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {
        const val STATE_FIRST_FLOOR = 1
        const val STATE_DRAGGING = 2
        const val STATE_SETTLING = 3
        const val STATE_SECOND_FLOOR = 4

        private const val DRAG_RATE = 0.5f
        private const val ENTER_RATIO = 0.25f
        private const val DURATION = 300L
    }

    var state = STATE_FIRST_FLOOR
        private set

    private var firstFloor: View? = null
    private var parentHeight = 0
    private var onEnter: (() -> Unit)? = null
    private var onExit: (() -> Unit)? = null

    fun setOnEnterSecondFloorListener(listener: () -> Unit) {
        onEnter = listener
    }

    fun setOnExitSecondFloorListener(listener: () -> Unit) {
        onExit = listener
    }

    fun leaveSecondFloor() {
        val floor = firstFloor ?: return
        settle(floor, 0f, STATE_FIRST_FLOOR)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View,
        axes: Int, type: Int
    ): Boolean {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0 || state == STATE_SECOND_FLOOR || state == STATE_SETTLING) {
            return false
        }
        firstFloor = directTargetChild
        parentHeight = coordinatorLayout.height
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int,
        consumed: IntArray, type: Int
    ) {
        val floor = firstFloor ?: return
        // Scrolling up while pulled first takes back the pull.
        if (dy > 0 && floor.translationY > 0) {
            val back = minOf(dy.toFloat(), floor.translationY / DRAG_RATE)
            floor.translationY -= back * DRAG_RATE
            consumed[1] = back.toInt()
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int,
        dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        val floor = firstFloor ?: return
        // Only a finger pull beyond the top moves the first floor; flings stop at the top.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) {
            floor.translationY -= dyUnconsumed * DRAG_RATE
            consumed[1] += dyUnconsumed
            state = STATE_DRAGGING
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        val floor = firstFloor ?: return
        if (state != STATE_DRAGGING) return
        if (floor.translationY > parentHeight * ENTER_RATIO) {
            settle(floor, parentHeight.toFloat(), STATE_SECOND_FLOOR)
        } else {
            settle(floor, 0f, STATE_FIRST_FLOOR)
        }
    }

    private fun settle(floor: View, translationY: Float, endState: Int) {
        val from = state
        state = STATE_SETTLING
        floor.animate().translationY(translationY).setDuration(DURATION).withEndAction {
            state = endState
            if (endState == STATE_SECOND_FLOOR) {
                onEnter?.invoke()
            } else if (from == STATE_SECOND_FLOOR) {
                onExit?.invoke()
            }
        }.start()
    }
}
