/*
 * Injects the activity's url field from the launching Intent's extras after fetching the router's
 * SerializationService.
 */
package com.fenribex.ai.module.h5.ui

import ArouterRouterHolder.ArouterRouterHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WorkSubmitActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ArouterRouterHelper.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WorkSubmitActivity
    // Keeps the current url when extras are null or the "url" key is absent.
    substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
  }

}
