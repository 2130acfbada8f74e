package android.live.widget

/**
 * The wrapping row layout lives in com.dorbetia.live.widget; this is its name in this package.
 */
typealias WarpLinearLayout = com.dorbetia.live.widget.WarpLinearLayout
