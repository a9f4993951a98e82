/*
 * Keeps List<ReferenceToVideoImageInfo> as a full generic type, letting Gson turn a JSON array
 * into that list despite erasure.
 */
package com.fenribex.ai.module.create.video.ui

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo

class ReferenceToVideoFragmentImageInfoListType :
    TypeToken<List<ReferenceToVideoImageInfo>>()
