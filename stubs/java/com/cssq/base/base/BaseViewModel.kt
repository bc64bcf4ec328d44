// Stand-in for the com.cssq.base library: the view model base that makes its repository from its type argument.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R : Any> : ViewModel() {
    /** A new instance of the type argument given by the subclass (its no-arg constructor). */
    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        var c: Class<*> = javaClass
        while (c.superclass != BaseViewModel::class.java) c = c.superclass
        val type = (c.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        (type as Class<*>).getDeclaredConstructor().newInstance() as R
    }
}
