package com.fenribex.ai.module.common.event

// Posted through EventBus (sendEvent); subscribers read code.
class Event<T>(val code: Int, val data: T)
