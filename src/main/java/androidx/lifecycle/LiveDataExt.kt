/*
 * Builds derived LiveData from a source: dropping the value held at creation, firing a listener
 * once, skipping nulls, and debouncing. The MediatorLiveData results only forward while they are
 * themselves observed.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取不是第一次订阅的数据 当sticky的时候适用
 */
fun <T> LiveData<T>.notSticky(): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    // A source that already holds a value replays it on the first subscribe. For example, at
    // version 2 sticky is true, so the first callback (count 0) is dropped and later ones pass.
    val sticky = version != LiveData.START_VERSION
    var count = 0
    result.addSource(this) {
        // 如果是Sticky并且已经发送 则直接抛弃数据
        if (!sticky || count != 0) {
            result.value = value
        }
        count++
    }
    return result
}

/**
 * 仅通知一次配合Lisener使用
 */
fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        // The observer removes itself before calling observer, so an update made inside observer
        // can't fire it a second time.
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * LiveData取非null
 */
fun <T> LiveData<T>.notNull(): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(this@notNull) {
            if (this@notNull.value != null) {
                this.value = this@notNull.value
            }
        }
    }
}


/**
 * LiveData防抖 只在停止变化duration毫秒后发送最新数据
 */
fun <T> LiveData<T>.debounce(
    duration: Long = 1000L,
    coroutineContext: CoroutineContext = Dispatchers.Main
): MediatorLiveData<T> = MediatorLiveData<T>().apply {
    var job: Job? = null
    addSource(this@debounce) {
        job?.cancel()
        job = CoroutineScope(coroutineContext).launch {
            // Each emission cancels the pending job, so emits at 0 and 400 ms with duration 1000
            // give one value at 1400 ms. Setting value needs a main-thread context.
            delay(duration)
            value = this@debounce.value
        }
    }
}
