/*
 * Runs block in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch {
        block()
    }
}
