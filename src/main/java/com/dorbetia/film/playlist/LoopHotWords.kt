/*
 * Rotates the dialog's search words and hint through the list once a second, wrapping around,
 * until the scope stops being active.
 */
package com.dorbetia.film.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.loopHotWords(worlds: List<String>, dialog: SearchVideoDialog) {
  if (!isActive || worlds.isEmpty()) {
    return
  }
  while (isActive) {
    for (world in worlds) {
      dialog.currentSearchWords = world
      dialog.binding.searchEdit.hint = world
      delay(1000)
    }
  }
}
