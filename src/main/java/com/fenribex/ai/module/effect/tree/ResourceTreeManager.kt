/*
 * Singleton facade over a lazily built ResourceApi. The three suspend getters forward requests for
 * one node, one page of a category's nodes and the category tree, and return whatever the API
 * yields, which may be null. Callers push a loaded node list through updateResourceNodeList, and
 * observers read it from the read-only StateFlow.
 */
package com.fenribex.ai.module.effect.tree

import java.util.Collections

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ResourceTreeManager {

    private val resourceApi by lazy { ResourceApi.create() }
    private val resources = Collections.synchronizedMap(mutableMapOf<String, ResourceCategoryNode>())
    private val _resourceNodeListStateFlow = MutableStateFlow<List<ResourceNode>>(emptyList())
    val resourceNodeListStateFlow: StateFlow<List<ResourceNode>> = _resourceNodeListStateFlow.asStateFlow()

    //获取资源节点
    suspend fun getResourceNode(id: Long, code: String? = null): ResourceNode? {
        return resourceApi.getCrcResourceInfo(id, code)
    }

    //加载当前层级的资源列表
    suspend fun getResourceNodeList(categoryId: String, type: Int, page: Int, pageSize: Int = 20): ResourceNodeList? {
        // The numeric type is sent as a string, so type 3 goes out as "3".
        return resourceApi.getCrcResourceList(
            ResourceNodeListBody(
                category_id = categoryId,
                page = page,
                page_size = pageSize,
                type = "$type"
            )
        )
    }

    //获取资源节点树
    suspend fun getResourceTree(rootNode: Int = 0): ResourceTree? {
        return resourceApi.getCrcCategoryTree(rootNode)
    }

    /**
     * StateFlow compares by equality, so emitting a list equal to the current one does not notify
     * collectors.
     */
    suspend fun updateResourceNodeList(list: List<ResourceNode>) {
        _resourceNodeListStateFlow.emit(list)
    }
}
