package com.dorbetia.live.party.dialog

import com.blankj.utilcode.util.ThreadUtils
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/** Blocks the calling thread until [block] resumes the continuation it is given. */
fun <T> runBlock(block: (Continuation<T>) -> Unit): T = runBlocking {
    // Suspends until block resumes the continuation; if it never does, the calling thread stays
    // blocked.
    suspendCoroutine(block)
}

/** Like [runBlock], but [block] is started on the UI thread. */
fun <T> runBlockOnMain(block: (Continuation<T>) -> Unit): T = runBlocking {
    // The caller's thread waits here while block runs on the UI thread.
    suspendCoroutine { con ->
        ThreadUtils.runOnUiThread { block(con) }
    }
}
