/*
 * Gson TypeToken that captures List<String> so generic string lists can be deserialized.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken

private class StringListTypeToken : TypeToken<List<String>>()
