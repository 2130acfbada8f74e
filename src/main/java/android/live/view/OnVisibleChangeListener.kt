/*
 * Callback that receives a view visibility value limited by the Visibility annotation.
 */
package android.live.view

interface OnVisibleChangeListener {
    fun onVisibleChange(@Visibility visible: Int)
}
