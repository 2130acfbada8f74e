/*
 * Holds a settable function that reports whether this fragment is currently selected.
 */
package com.dorbetia.live.fragment

interface ILiveCategoryFragment {
    var isSelected: (() -> Boolean)
}
