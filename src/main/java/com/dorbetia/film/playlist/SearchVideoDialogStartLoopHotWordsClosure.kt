/*
 * Cycles the search box hint through the given hot words, one each second. It stores the shown
 * word as the dialog's current search words.
 */
package com.dorbetia.film.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SearchVideoDialogStartLoopHotWordsClosure(
    private val worlds: List<String>,
    private val dialog: SearchVideoDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list ends at once. Otherwise the loop stops once the scope is cancelled, and
        // delay throws on cancellation mid-pass.
        while (scope.isActive && worlds.isNotEmpty()) {
            worlds.forEach {
                dialog.currentSearchWords = it
                dialog.binding.searchEdit.hint = it
                delay(1000)
            }
        }
    }
}
