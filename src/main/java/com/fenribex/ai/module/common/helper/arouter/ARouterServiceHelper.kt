/*
 * Looks up module services by route path through the Router and casts each result to its service
 * interface. Each lookup runs lazily on first access, and account holds one shared instance built
 * from accountService.
 */
package com.fenribex.ai.module.common.helper.arouter

import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.common.service.TaskService
import router.Router

/**
 * 懒加载的账户服务
 */
val account: AccountService by accountService()

/**
 * The account property already gets a JVM getter named getAccount, so JvmName avoids a signature
 * clash; Java callers see this function as account().
 */
@JvmName("account") fun getAccount(): AccountService = account

/**
 * 定义账户服务的懒加载属性委托
 */
fun accountService(): Lazy<AccountService> = lazy {
    (Router.getInstance().build("/module_account/account_model").navigation() as AccountService).instance()
}
/**
 * 延迟加载会员服务
 */
fun memberService(): Lazy<MemberService> = lazy {
    // If the route yields null or another type, the cast throws on first access, and lazy then
    // runs the lookup again on the next access.
    Router.getInstance().build("/module_member/member_service").navigation() as MemberService
}

fun taskService(): Lazy<TaskService> = lazy {
    Router.getInstance().build("/module_task/task_service").navigation() as TaskService
}
