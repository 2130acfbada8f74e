package com.dorbetia.live.home.rank

/**
 * Dummy action for closing rank dialog
 */
internal object NewRankCloseDialogAction : () -> Unit {
    /**
     * Intentionally does nothing; callers get a non-null no-op callback.
     */
    override fun invoke() {}
}
