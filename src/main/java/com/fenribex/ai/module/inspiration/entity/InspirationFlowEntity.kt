/*
 * Carries feed query parameters, starting at page 1 with 20 items per page.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class InspirationFlowEntity(
    var category_id: String? = null,
    var page: Int = 1,
    var page_size: Int = 20,
    var type: String = "",
    val cate: ChildrenX? = null,
    val order_by: Int? = null,
    val callbackType: String? = null
): Serializable{
    fun initPage(){
        page = 1
    }

    /**
     * page is mutable, so after initPage, successive pagePlus calls give pages 2, 3, 4.
     */
    fun pagePlus(){
        page++
    }
}
