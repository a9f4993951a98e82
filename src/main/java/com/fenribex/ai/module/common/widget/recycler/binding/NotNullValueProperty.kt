/*
 * Non-null property delegate that stores values through a NullAbleValueProperty; since setValue
 * only accepts non-null values, a null read means nothing was set and raises IllegalStateException
 * naming the property.
 */
package com.fenribex.ai.module.common.widget.recycler.binding

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * NullAbleValueProperty whose read fails when nothing was stored for the owner.
 */
class NotNullValueProperty<T : Any> : ReadWriteProperty<Any?, T> {
    private val values = NullAbleValueProperty<T>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        values.getValue(thisRef, property)
            ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        values.setValue(thisRef, property, value)
    }
}
