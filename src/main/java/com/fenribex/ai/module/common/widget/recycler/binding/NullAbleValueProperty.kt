/*
 * Property delegate that stores nullable values per owner object and property name in a
 * WeakHashMap. An entry can disappear once its owner is garbage-collected. Reads and writes first
 * look up the owner by identity and then fall back to the map's equals-based lookup.
 */
package com.fenribex.ai.module.common.widget.recycler.binding

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullAbleValueProperty<T> : ReadWriteProperty<Any?, T?> {
    private val weakHashMap = java.util.WeakHashMap<Any, HashMap<String, T?>>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // thisRef must be non-null, because !! throws for a null owner.
        thisRef!!.run { hashCode() }
        var value = weakHashMap.entries.firstOrNull { it.key === thisRef }?.value
        if (value == null) {
            value = weakHashMap[thisRef]
        }
        return value?.get(property.name)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        thisRef!!.run { hashCode() }.toString()
        // Writing null removes that property from an existing owner, but a first write for a new
        // owner stores the value, even null, in a fresh map.
        if (weakHashMap.containsKey(thisRef)) {
            val fieldThisRef: Any = weakHashMap.entries.firstOrNull { it.key === thisRef }?.key ?: thisRef
            value?.also {
                weakHashMap[fieldThisRef]!!.put(property.name, it)
            } ?: weakHashMap[fieldThisRef]?.remove(property.name)
        } else weakHashMap[thisRef] = hashMapOf(property.name to value)
    }
}
