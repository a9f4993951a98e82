package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

/**
 * 获取个人云或团队云ID的参数
 */
data class GetProductRootFileIdBody(
    /**
     * 团队空间id
     */
    val space_id: Long,
    /**
     * 范围 1团队空间 0:个人空间
     */
    val is_public: Int = SpaceScopeMode.PRIVATE
) : Serializable
