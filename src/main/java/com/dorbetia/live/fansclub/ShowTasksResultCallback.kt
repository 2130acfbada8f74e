/*
 * Callback that makes the fragment display its result view when invoked.
 */
package com.dorbetia.live.fansclub

internal class ShowTasksResultCallback(
    private val fragment: FansClubTaskFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.showResult()
    }
}
