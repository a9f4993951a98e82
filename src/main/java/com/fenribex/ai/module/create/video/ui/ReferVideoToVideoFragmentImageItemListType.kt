/*
 * Keeps List<ReferVideoToVideoImageItem> as a full generic type, letting Gson parse a JSON array
 * into it despite erasure.
 */
package com.fenribex.ai.module.create.video.ui

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoImageItem

class ReferVideoToVideoFragmentImageItemListType :
    TypeToken<List<ReferVideoToVideoImageItem>>()
