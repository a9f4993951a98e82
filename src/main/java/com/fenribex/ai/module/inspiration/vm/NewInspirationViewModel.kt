/*
 * Loads the community category tree, picks the inspiration second-level tab and exposes it, along
 * with the full category list, as LiveData. getCommunityCategoryUrl fills both LiveData fields,
 * and the position helpers then search the children of the published tab by id. Overlapping loads
 * are avoided by cancelling the previous job first.
 */
package com.fenribex.ai.module.inspiration.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.home.entity.Category
import com.fenribex.ai.module.home.entity.Children
import com.fenribex.ai.module.inspiration.api.NewInspirationApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class NewInspirationViewModel : ViewModel() {

    private val inspirationApi by lazy { RetrofitClient.create(NewInspirationApi::class.java) }
    /**
     * Kept so that a new load can cancel one that is still running.
     */
    private var categoryJob: Job? = null
    private val _tabData = MutableLiveData<Children>()
    val tabData: LiveData<Children> = _tabData

    private val _parentTabList = MutableLiveData<List<Category>>()
    val parentTabList: LiveData<List<Category>> = _parentTabList


    /**
     * Only the first top-level category is searched, and defultFollow is not read. For example,
     * with categories [A], where A's children have the slugs [x, y], the parentSlug y returns A's
     * second child, and a missing slug returns null.
     */
    fun findLastLevelChildren(
        categories: List<Category>?,
        parentSlug: String,
        defultFollow:Int
    ): Children? {

        // 1. 获取一级分类
        val inspirationCategory = categories?.getOrNull(0)

        // 2. 获取二级列表
        val secondLevelList = inspirationCategory?.children

        return secondLevelList?.firstOrNull { it.slug == parentSlug }

    }


    fun getChildrenList(children: Children? ) :  List<Children>?{
        return  children?.children

    }



    fun positionByTabChildId(children: List<Children>?,childId:String?):Int{
        val index =  children?.indexOfFirst { it -> it.id==childId }
        // Returns -1 when the list is null or no child matches.
        return index?:-1
    }


    /**
     * 传入一级导航的id值 找到并取它的position跳转到一级位置上将它TAB布局滚动
     */
    fun positionByTabParentId(parentId:String):Int{
        // This searches the children of the current tabData, so it returns -1 before the first
        // load posts a value.
        val childlist =   getChildrenList(tabData.value)
        val index =   childlist?.indexOfFirst { it -> it.id==parentId }
        return  index?:-1
    }


    fun getCommunityCategoryUrl() {
        // Cancelling the older job keeps its late results from overwriting newer ones.
        categoryJob?.takeIf { it.isActive }?.cancel()
        categoryJob = viewModelScope.launchSafely {
            if (getAccount().isLogin()) {
                // When the user is logged in, both requests run in parallel, and the
                // personalised-recommend flag is sent to HomeServiceProxy.
                val userBehaviorDeferred = async {
                    inspirationApi.userBehavior()
                }
                val categoryDataDeferred = async {
                    inspirationApi.getCommunityCategoryUrl()
                }
                val defultFollow = userBehaviorDeferred.await()
                val categoryData = categoryDataDeferred.await()

                val targetChildren = findLastLevelChildren(
                    categoryData.list, "fenribex_app_inspiration_inspiration",
                    defultFollow.personalizedRecommend
                )

                HomeServiceProxy.updateIndividuationData(defultFollow.personalizedRecommend)
                _tabData.postValue(targetChildren)
                _parentTabList.postValue(categoryData.list)

            } else {
                // When the user is logged out, only the category request runs, and the follow
                // argument is fixed at 1.
                val categoryData = inspirationApi.getCommunityCategoryUrl()
                val targetChildren = findLastLevelChildren(
                    categoryData.list,
                    "fenribex_app_inspiration_inspiration", 1
                )
                _parentTabList.postValue(categoryData.list)
                _tabData.postValue(targetChildren)
            }
        }?.also {
            it.invokeOnCompletion { cause ->
                if (cause != null && cause !is CancellationException) {
                    _tabData.postValue(null)
                    _parentTabList.postValue(null)
                }
            }
        }
    }

}
