package com.dorbetia.live.base.utils.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Inflates the ViewBinding that [owner]'s class fixes as a generic argument of one of its
 * superclasses, e.g. `class FooDelegate : ViewBindingDelegate<Foo, ItemFooBinding>()` gives an
 * ItemFooBinding. The binding's generated static
 * `inflate(LayoutInflater, ViewGroup, boolean)` does the work.
 *
 * @throws IllegalStateException when no superclass of [owner] names a concrete binding class
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(
    owner: Any,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToRoot: Boolean = false,
): VB {
    val bindingClass = findBindingClass(owner.javaClass)
        ?: throw IllegalStateException("${owner.javaClass.name} names no ViewBinding class in its generic superclass")
    val inflate = bindingClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, parent, attachToRoot) as VB
}

/**
 * The row form used by [ViewBindingDelegate]: inflates into [parent] without attaching.
 */
fun <T, VB : ViewBinding> ViewBindingDelegate<T, VB>.inflateWithGeneric(parent: ViewGroup): VB =
    inflateWithGeneric(this, LayoutInflater.from(parent.context), parent, false)

private fun findBindingClass(start: Class<*>): Class<*>? {
    var clazz: Class<*>? = start
    while (clazz != null && clazz != Any::class.java) {
        val type: Type? = clazz.genericSuperclass
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument) &&
                    argument != ViewBinding::class.java
                ) {
                    return argument
                }
            }
        }
        clazz = clazz.superclass
    }
    return null
}
