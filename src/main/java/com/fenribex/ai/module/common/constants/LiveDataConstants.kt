/*
 * Names the string keys for in-app event notifications; each value equals its constant name, so
 * the keys stay distinct as long as the names do.
 */
package com.fenribex.ai.module.common.constants

// 事件通知 key
object LiveDataConstants {
    /**
     * The payment result, member payment and cloud-space payment keys are separate strings, so
     * each payment outcome has its own name.
     */
    const val ACTION_PAY_RESULT = "ACTION_PAY_RESULT"                     //支付结果
    const val ACTION_MEMBER_PAY_STATUS = "ACTION_MEMBER_PAY_STATUS"       //会员支付
    const val ACTION_CLOUD_SPACE_PAY_STATUS = "ACTION_CLOUD_SPACE_PAY_STATUS"       //云空间支付状态
    const val ACTION_CONFIG_DATA = "ACTION_CONFIG_DATA"                   //更新配置数据通知

    const val ACTION_MAIN_SCROLL_DISTANCE = "ACTION_MAIN_SCROLL_DISTANCE" //主页滚动距离

    const val ACTION_MAIN_TEMPLETE_SOURCE = "ACTION_MAIN_TEMPLETE_SOURCE"         //模版来源
    const val ACTION_MAIN_TEMPLETE_POSITION = "ACTION_MAIN_TEMPLETE_POSITION"     //模版位置
    const val ACTION_CUSTOM_DATA = "ACTION_CUSTOM_DATA"     //自定义数据
    const val ACTION_SHOW_CTEATE_VIDEO = "ACTION_SHOW_CTEATE_VIDEO"     //显示创建视频

}
