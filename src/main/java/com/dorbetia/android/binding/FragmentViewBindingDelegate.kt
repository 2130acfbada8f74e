package com.dorbetia.android.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binding of a Fragment's view: made by [viewBindingFactory] on the first read (usually in
 * onCreateView, which returns its root), kept while that view lives and dropped when the view is
 * destroyed, so the next onCreateView makes a new one.
 */
class FragmentViewBindingDelegate<T>(
    val fragment: Fragment,
    val viewBindingFactory: () -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: Any? = UNSET

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = UNSET
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding === UNSET) {
            binding = viewBindingFactory()
        }
        return binding as T
    }

    private object UNSET
}
