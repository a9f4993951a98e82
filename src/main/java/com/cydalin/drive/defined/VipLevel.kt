/*
 * Membership tiers are numbered 0 to 4 in rising order. EXPIRED is set apart at 21 rather than
 * following DIAMOND.
 */
package com.cydalin.drive.defined

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class VipLevel {
    companion object {
        /** 免费 */
        val FREE = 0

        /** 普通会员 */
        val NORMAL = 1

        /** 黄金会员 */
        val GOLD = 2

        /** 铂金会员 */
        val PLATIUM = 3

        /** 钻石会员 */
        val DIAMOND = 4

        /** 过期会员 */
        val EXPIRED = 21
    }
}
