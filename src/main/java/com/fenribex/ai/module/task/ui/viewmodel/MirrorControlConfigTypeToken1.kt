/*
 * Subclass of TypeToken that keeps List<MirrorCategory> available to Gson despite type erasure.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.MirrorCategory

private class MirrorControlConfigTypeToken1 : TypeToken<List<MirrorCategory>>()
