package androidx.live.lifecycle

import com.dorbetia.android.lifecycle.ZpDefaultObserver

/**
 * Observer used across the app as `liveData.observe(owner, DefaultObserver { ... })`: the block is
 * [onChange], which receives only non-null values (null values posted to the LiveData are dropped
 * by [ZpDefaultObserver.onChanged]).
 */
fun interface DefaultObserver<T> : ZpDefaultObserver<T>
