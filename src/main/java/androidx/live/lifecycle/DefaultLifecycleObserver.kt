package androidx.live.lifecycle

/**
 * The app's name for [androidx.lifecycle.DefaultLifecycleObserver]: every callback has an empty
 * default, so an observer overrides only the events it cares about, and Lifecycle dispatches to it
 * like to any DefaultLifecycleObserver.
 */
interface DefaultLifecycleObserver : androidx.lifecycle.DefaultLifecycleObserver
