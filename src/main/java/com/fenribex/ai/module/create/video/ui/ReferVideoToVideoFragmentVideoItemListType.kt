/*
 * Keeps List<ReferVideoToVideoVideoItem> as a full generic type, so Gson can parse a JSON array
 * into it despite erasure.
 */
package com.fenribex.ai.module.create.video.ui

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoVideoItem

class ReferVideoToVideoFragmentVideoItemListType :
    TypeToken<List<ReferVideoToVideoVideoItem>>()
