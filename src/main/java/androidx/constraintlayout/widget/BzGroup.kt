/*
 * Copies this Group's alpha onto each view it references in the parent ConstraintLayout; setting
 * alpha stores it, then reapplies layout features, which looks up the referenced ids and sets each
 * found view's alpha.
 */
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Group that also applies its alpha to the referenced views
 */
class BzGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Group(context, attrs, defStyleAttr) {

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        applyLayoutFeatures()
    }

    override fun applyLayoutFeatures(container: ConstraintLayout) {
        super.applyLayoutFeatures(container)
        getReferencedViews(container).forEach { view ->
            view.alpha = alpha
        }
    }

    /**
     * Ids with no matching view in the container map to null and are dropped, so those views are
     * skipped.
     */
    private fun getReferencedViews(container: ConstraintLayout): List<View> = mIds
        .map { container.findViewById<View>(it) }
        .filterNotNull()
}
