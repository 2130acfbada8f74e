package androidx.lifecycle

/**
 * Full LifecycleObserver
 **/
abstract class ILiveFullLifecycleObserver : DefaultLifecycleObserver
