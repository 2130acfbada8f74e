package androidx.lifecycle

/**
 * Full LifecycleObserver
 **/
abstract class ILiveFullLifecycleObserver : FullLifecycleObserver
