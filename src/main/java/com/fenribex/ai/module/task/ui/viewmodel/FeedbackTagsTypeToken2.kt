/*
 * Gson TypeToken that captures List<FeedbackTagsEntity> so generic lists can be deserialized.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.task.entity.FeedbackTagsEntity

internal class FeedbackTagsTypeToken2 : TypeToken<List<FeedbackTagsEntity>>()
