/*
 * Subclass of MutableLiveData that adds no members of its own.
 */
package com.ws.libs.utils.network

import androidx.lifecycle.MutableLiveData

class EventLiveData<T> : MutableLiveData<T>()
