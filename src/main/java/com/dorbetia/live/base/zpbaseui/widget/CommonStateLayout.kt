/*
 * Shows either its one declared content child or an overlay state view (empty, no network, no
 * permission) with an icon, title, text and button. The overlay comes from a binding, and its
 * visibility and contents are driven by setState, which init calls from XML attributes and callers
 * can call later. ContentState hides the overlay and shows the content child; the other states
 * show the overlay and set the content child to GONE. The overlay's vertical position comes from a
 * Layout: either fixed margins or a factor applied to the free height. onLayout recomputes that
 * position, and it waits for a global layout pass while the overlay still has no height.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.Color
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ViewCommonStateBinding
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.size
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.getDimensionOrNull
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.marginBottom
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.dorbetia.sawa.base.extension.marginTop

class CommonStateLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object{
        /**
         * Default layout: top 0 makes setLayout take the factor path, and 0.3333 puts the overlay
         * about a third of the way down the free space.
         */
        val fixHeight = Layout(0, 0, 0.3333f)
        /**
         * Fixed margins (30dp top, 60dp bottom) with factor 0, so fixHeight leaves them alone.
         */
        val topContent = Layout(30.dp, 60.dp, 0f)
        val topBottomContent = Layout(30.dp, 30.dp, 0f)
    }
    /**
     * Attached during construction, so the overlay is child 0 before any XML children are added
     * and the declared content child arrives at index 1.
     */
    private val viewBinding = ViewCommonStateBinding.inflate(LayoutInflater.from(context), this, true)
    private var contentView: View? = null

    /**
     * Assigning this directly only records the value; no views are updated, unlike setState.
     */
    var currentState: State? = null

    /**
     * The shown state; assigning it is setState.
     */
    var state: State?
        get() = currentState
        /**
         * A null assignment is ignored and the previous state stays. The JvmName keeps this setter
         * from clashing on the JVM with setState(State).
         */
        @JvmName("assignState") set(value) {
            // For a non-null value this runs setState, so the views change exactly as they would
            // for a direct setState call.
            value?.let { setState(it) }
        }

    /**
     * The JvmName avoids a JVM signature clash with setOnButtonClick below.
     */
    @set:JvmName("assignOnButtonClick")
    var onButtonClick: ((View) -> Unit)? = null

    fun setOnButtonClick(onClick: (View) -> Unit) {
        onButtonClick = onClick
    }

    /**
     * The last height and Layout hash seen by onLayout. Layout is a plain class, so its hash is
     * per instance, and assigning a new instance with equal values still counts as a change.
     */
    private var previewHeight = 0
    private var previewLayoutHashCode = 0
    private var currentLayout: Layout = fixHeight

    /**
     * Where the state view sits; assigning it is setLayout.
     */
    var layout: Layout
        get() = currentLayout
        @JvmName("assignLayout") set(value) = setLayout(value)

    init {
        // onButtonClick is read at click time, so a callback assigned after construction is still
        // used.
        viewBinding.liveButtonCommonState.setAntiShakeListener {
            onButtonClick?.invoke(it)
        }
        // The overlay stays hidden until a state or stateVisible says otherwise.
        viewBinding.root.visibility = View.INVISIBLE

        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CommonStateLayout)
            // Each optional attribute becomes null when absent, so the branches below can skip it.
            val stateType = if (array.hasValue(R.styleable.CommonStateLayout_state)) array.getInt(R.styleable.CommonStateLayout_state, 0) else null
            val text = if (array.hasValue(R.styleable.CommonStateLayout_text)) array.getString(R.styleable.CommonStateLayout_text) else null
            val showImage = array.getBoolean(R.styleable.CommonStateLayout_showImage, true)
            // This is only non-null when the attribute is present, so setState falls back to its
            // default color otherwise.
            val textColor = if (array.hasValue(R.styleable.CommonStateLayout_textColor)) array.getColor(R.styleable.CommonStateLayout_textColor, Color.TRANSPARENT) else null
            val button = array.getString(R.styleable.CommonStateLayout_button) ?: ""
            val solidButton = array.getBoolean(R.styleable.CommonStateLayout_solidButton, true)
            val stateVisible = if (array.hasValue(R.styleable.CommonStateLayout_stateVisible)) array.getInt(R.styleable.CommonStateLayout_stateVisible, View.VISIBLE) else null
            val textSize = array.getDimensionOrNull(R.styleable.CommonStateLayout_textSize)
            val imageSize = array.getDimensionOrNull(R.styleable.CommonStateLayout_imageSize)

            // Example: state=2 with no text attribute gives a NoNetworkState carrying the network
            // error string. State 1 or 3 without text gets "", which hides the text view. Any
            // other value sets no state.
            val state = when (stateType) {
                0 -> State.ContentState
                1 -> State.NoContentState(showImage = showImage, text = text ?: "", button = button, solidButton = solidButton, textColor = textColor)
                2 -> State.NoNetworkState(showImage = showImage, text = text ?: getStringGlobal(com.dorbetia.resource.R.string.live2_network_error), button = button, solidButton = solidButton, textColor = textColor)
                3 -> State.NoPermissionState(showImage = showImage, text = text ?: "", button = button, solidButton = solidButton, textColor = textColor)
                else -> null
            }
            if (state != null) {
                setState(state)
            }
            // This is applied after setState, so it overrides the overlay visibility that setState
            // chose.
            if (stateVisible != null) {
                setStateVisible(stateVisible)
            }
            if (textSize != null) {
                viewBinding.tvTextCommonState.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            if (imageSize != null) {
                viewBinding.ivIconCommonState.size(imageSize.toInt())
            }

            // Recycling happens only on the success path; an exception above skips it.
            array.recycle()
        } catch (e: Throwable) {
            // In the layout editor the error is rethrown so the preview shows it. At runtime it is
            // only printed and construction continues.
            if (isInEditMode) {
                throw e
            }
            e.printStackTrace()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        // The overlay is one child, so more than two means more than one declared content child.
        if (childCount > 2) {
            throw IllegalStateException("must only has one child.")
        }
        // Move the declared content child below the state view
        if (childCount > 1) {
            // Re-adding the content child at index 0 makes FrameLayout draw it beneath the
            // overlay.
            val childAt = getChildAt(1)
            val layoutParams = childAt.layoutParams
            removeView(childAt)
            addView(childAt, 0, layoutParams)
            contentView = childAt
            // setState may already have run in init before contentView was known, so the content
            // hiding is applied here for non-content states.
            if (currentState != null && currentState !is State.ContentState) {
                childAt.visibility = View.GONE
            }
        }
    }

    /**
     * A null argument leaves that margin unchanged. Start and end reassign layoutParams so the
     * change triggers a new layout.
     */
    fun setMargin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        if (start != null) {
            viewBinding.root.marginLayoutParams.marginStart = start
            viewBinding.root.layoutParams = viewBinding.root.marginLayoutParams
        }
        if (top != null) {
            viewBinding.root.marginTop = top
        }
        if (end != null) {
            viewBinding.root.marginLayoutParams.marginEnd = end
            viewBinding.root.layoutParams = viewBinding.root.marginLayoutParams
        }
        if (bottom != null) {
            viewBinding.root.marginBottom = bottom
        }
    }

    fun setTextMovementMethod(movement: MovementMethod) {
        viewBinding.tvTextCommonState.movementMethod = movement
    }

    fun setTextClickListener(click: OnClickListener) {
        viewBinding.tvTextCommonState.setOnClickListener(click)
    }

    fun setTextMaxWidth(max: Int) {
        viewBinding.tvTextCommonState.maxWidth = max
    }

    /**
     * An empty text, button or title hides its view, and showImage controls the icon, so each
     * state only shows the parts it fills in.
     */
    fun setState(state: State) {
        currentState = state
        viewBinding.tvTextCommonState.text = state.text
        viewBinding.tvTextCommonState.isVisible = state.text.isNotEmpty()
        state.textDirection?.let { viewBinding.tvTextCommonState.textDirection = it }

        viewBinding.liveButtonCommonState.text = state.button
        viewBinding.liveButtonCommonState.isVisible = state.button.isNotEmpty()
        viewBinding.ivIconCommonState.isVisible = state.showImage
        viewBinding.tvTitleCommonState.text = state.title
        viewBinding.tvTitleCommonState.isVisible = state.title.isNotEmpty()
        // Used when the state gives no color, so a color left over from an earlier state is
        // replaced.
        val textColor = state.textColor ?: getColorCompat(com.dorbetia.base.library.R.color.black_tran_040)
        viewBinding.tvTextCommonState.setTextColor(textColor)

        if (state is State.ContentState) {
            // INVISIBLE rather than GONE keeps the overlay measured, so its height stays available
            // to fixHeight.
            viewBinding.root.visibility = View.INVISIBLE
            contentView?.visibility = View.VISIBLE
        } else {
            viewBinding.root.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
            // Button styling is applied only while the overlay is shown; ContentState keeps
            // whatever styling it had.
            if (state.solidButton) {
                viewBinding.liveButtonCommonState.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_main_color_corner_14dp)
                viewBinding.liveButtonCommonState.setTextColor(Color.WHITE)
            } else {
                viewBinding.liveButtonCommonState.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_main_stroke_corner_14dp)
                viewBinding.liveButtonCommonState.setTextColor(getColorCompat(com.dorbetia.base.library.R.color.live_main_color))
            }
        }

        // ContentState keeps the previous icon, which is hidden anyway because showImage is false.
        when (state) {
            is State.NoContentState -> {
                viewBinding.ivIconCommonState.setImageResource(com.dorbetia.resource.R.drawable.live_ic_no_content_state)
            }
            is State.NoNetworkState -> {
                viewBinding.ivIconCommonState.setImageResource(com.dorbetia.resource.R.drawable.live_ic_no_network_state)
            }
            is State.NoPermissionState -> {
                viewBinding.ivIconCommonState.setImageResource(com.dorbetia.resource.R.drawable.live_ic_no_permission_state)
            }
            is State.ContentState -> {
            }
        }
    }

    /**
     * Changes only the overlay visibility. currentState and the content child are untouched, so
     * hideState does not reveal the content.
     */
    private fun setStateVisible(visible: Int) {
        viewBinding.root.visibility = visible
    }

    fun showState() {
        setStateVisible(View.VISIBLE)
    }

    fun hideState() {
        setStateVisible(View.GONE)
    }

    fun setLayout(layout: Layout) {
        currentLayout = layout
        // A positive top selects fixed margins. Otherwise the factor path runs, now if this view
        // has a height, or on the next onLayout, because the Layout hash has changed.
        if (layout.top > 0) {
            val layoutParams = viewBinding.root.layoutParams as MarginLayoutParams
            layoutParams.topMargin = layout.top
            layoutParams.bottomMargin = layout.bottom
            viewBinding.root.layoutParams = layoutParams
        } else {
            // This checks this view's own height, not the overlay's. The factor path needs free
            // space, so a wrap_content height throws.
            if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                throw IllegalStateException("setLayout, layoutParams.height is wrap_content.")
            }
            if (height > 0) {
                fixHeight()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The position is recomputed only when the height changed or a different Layout instance
        // was assigned, so repeated layouts do not keep rewriting the margins.
        if (height != previewHeight || previewLayoutHashCode != layout.hashCode()) {
            fixHeight()
        }
        previewHeight = height
        previewLayoutHashCode = layout.hashCode()
    }

    /**
     * Example: height 900, extTop 0, overlay height 300, factor 0.3333 gives (900-0-300)*0.3333 =
     * 199.98, which truncates to a top margin of 199. A result of 0 or less leaves the margins as
     * they were, but layoutParams is still reassigned.
     */
    private fun fixHeight() {
        if (layout.factor != 0f) {
            if (viewBinding.root.height > 0) {
                val top = layout.extTop + ((height - layout.extTop - viewBinding.root.height) * layout.factor).toInt()
                Log.e("CommonState", "${hashCode()}， $top, $height, ${layout.factor}, ${layout.extTop}, ${viewBinding.root.height}")
                val layoutParams = viewBinding.root.layoutParams as MarginLayoutParams
                if (top > 0) {
                    layoutParams.topMargin = top
                    layoutParams.bottomMargin = 0
                }
                viewBinding.root.layoutParams = layoutParams
            } else {
                // The overlay has no height yet, for example while it is GONE, so the calculation
                // waits for the next global layout.
                listenLayoutChanged()
            }
        }
    }

    private fun listenLayoutChanged() {
        // The same listener object is added each time. It removes itself on its first callback.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(onLayoutListener)
    }

    private val onLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val viewTreeObserver = viewBinding.root.viewTreeObserver
            // Removing from an observer that is no longer alive throws, so removal is skipped in
            // that case.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            // If the overlay still has no height, fixHeight registers the listener again.
            fixHeight()
        }
    }

    /**
     * top and bottom are fixed margins used when top > 0. factor is the share of the free height
     * placed above the overlay, and extTop is a fixed offset added before that share.
     */
    class Layout(val top: Int, val bottom: Int, val factor: Float, val extTop: Int = 0)

    /**
     * Each subclass fixes which icon setState shows; ContentState hides the overlay entirely.
     */
    sealed class State(
        val showImage: Boolean,
        val text: CharSequence,
        val textColor: Int?,
        val button: CharSequence,
        val solidButton: Boolean,
        val title: String,
        val textDirection: Int?
    ) {

        /**
         * A single shared instance with every field empty, so it only toggles visibility.
         */
        object ContentState : State(
            showImage = false,
            text = "",
            textColor = null,
            button = "",
            solidButton = true,
            title = "",
            textDirection = null
        )

        class NoContentState(
            showImage: Boolean = true,
            text: CharSequence = "",
            button: CharSequence = "",
            solidButton: Boolean = true,
            @ColorInt
            textColor: Int? = null,
            title: String = "",
            textDirection: Int? = null
        ) : State(
            showImage = showImage,
            text = text,
            textColor = textColor,
            button = button,
            solidButton = solidButton,
            title = title,
            textDirection = textDirection
        )

        /**
         * The default text is the network error string, resolved when the state is constructed.
         */
        class NoNetworkState(
            showImage: Boolean = true,
            text: CharSequence = getStringGlobal(com.dorbetia.resource.R.string.live2_network_error),
            button: CharSequence = "",
            solidButton: Boolean = true,
            @ColorInt
            textColor: Int? = null
        ) : State(
            showImage = showImage,
            text = text,
            textColor = textColor,
            button = button,
            solidButton = solidButton,
            title = "",
            textDirection = null
        )

        class NoPermissionState(
            showImage: Boolean = true,
            text: CharSequence = "",
            button: CharSequence = "",
            solidButton: Boolean = true,
            @ColorInt
            textColor: Int? = null
        ) : State(
            showImage = showImage,
            text = text,
            textColor = textColor,
            button = button,
            solidButton = solidButton,
            title = "",
            textDirection = null
        )
    }
}
