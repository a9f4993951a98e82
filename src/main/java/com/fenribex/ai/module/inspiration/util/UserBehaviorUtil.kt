/*
 * Chooses the category id, category type and sort order for an inspiration flow request from login
 * state, the user behavior bean and the flow entity. All three check the same case: a logged-in
 * user whose behavior bean is present with isOpened false, on a flow of type "3". In that case the
 * id is dropped, the type comes from the category's bindResType via extractNumbersUp, and the
 * order is 8. In every other case the entity's own id and type are used with no order.
 */
package com.fenribex.ai.module.inspiration.util

import com.fenribex.ai.module.common.extensions.extractNumbersUp
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.home.entity.UserBehaviorBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity

object UserBehaviorUtil {

    fun getCategoryId(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?
    ): String? {
        // 未登录
        if (!getAccount().isLogin()) {
            return inspirationFlowEntity?.category_id
        }
        if (userBehavior != null && !userBehavior.isOpened && inspirationFlowEntity?.type == "3") {
            return null
        }

        return inspirationFlowEntity?.category_id
    }

    fun getCategoryType(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?
    ): String? {
        if (!getAccount().isLogin()) {
            // 未登录
            return inspirationFlowEntity?.type
        }

        if (userBehavior != null && !userBehavior.isOpened && inspirationFlowEntity?.type == "3") {
            return inspirationFlowEntity?.cate?.bindResType?.extractNumbersUp()
        }

        return inspirationFlowEntity?.type
    }

    fun getOrderBy(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?
    ): Int? {
        // 未登录
        if (!getAccount().isLogin()) {
            return null
        }

        if (userBehavior != null && !userBehavior.isOpened && inspirationFlowEntity?.type == "3") {
            return 8
        }

        return null
    }
}
