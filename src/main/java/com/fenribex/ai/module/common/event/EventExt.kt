/*
 * Routes every event post, sticky post and subscriber registration through the one default
 * EventBus instance, so senders and registered subscribers meet on the same bus.
 */
package com.fenribex.ai.module.common.event

import org.greenrobot.eventbus.EventBus as EventDispatcher

fun Event<*>.sendEvent() {
    EventDispatcher.getDefault().post(this)
}

@JvmName("postEvent") fun sendEvent(event: Event<*>) = event.sendEvent()

fun Event<*>.sendStickyEvent() {
    EventDispatcher.getDefault().postSticky(this)
}

fun registerEvent(subscriber: Any) {
    EventDispatcher.getDefault().register(subscriber)
}

fun unregisterEvent(subscriber: Any) {
    EventDispatcher.getDefault().unregister(subscriber)
}
