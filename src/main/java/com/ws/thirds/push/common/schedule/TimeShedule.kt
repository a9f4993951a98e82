/*
 * Decides whether a local push should be shown from the gap between today and the active day
 * recorded by PushLocalLogUtil. It then maps that gap to a tag, a title and a content string. The
 * gap is curDay() - activeDay - 1, and only gaps of 1, 3, 7 and 14 select anything. Any other gap
 * gives false or "".
 */
package com.ws.thirds.push.common.schedule

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

object TimeShedule {

    // 第一基准时间距起始节点天数，记为1
    const val TIMING_ONE = 1

    // 第二基准时间距起始节点天数，默认记为3
    const val TIMING_THREE = 3

    //  第三基准时间距起始节点天数，默认记为7
    const val TIMING_SEVEN = 7

    //  第四基准时间距起始节点天数，默认记为14
    const val TIMING_FOURTEEN = 14

    /**
     * 返回空的 sheduleId 对
     */
    fun getSheduleTagPair(): Pair<String, String> {
        // Both elements of the returned pair are empty strings.
        return Pair("", "")
    }

    // 获取今天的天数编号
    fun curDay():Int {
        return  PushLocalLogUtil.getDay()
    }

    // 获取当前节点
    fun  getTag(): String{
        // With no stored active day, getActiveDay returns -1, so the gap equals curDay() itself
        // and the tag is "".
        return getTag(curDay() - PushLocalLogUtil.getActiveDay() - 1)
    }

    /**
     * 判断当前用户日期距离上次激活用户日期的差值并做出显示不显示操作
     */
    fun  shouldShowPush(callback:((diffDay:Int)->Unit)?=null):Boolean{
         val activeDay = PushLocalLogUtil.getActiveDay()
         // For example, with an active day of 100, today 102 gives a gap of 1, which returns true
         // and passes 1 to the callback. Today 101 gives a gap of 0 and returns false.
         val diffDay = curDay() - activeDay - 1
         if(diffDay==TIMING_ONE||diffDay==TIMING_THREE||diffDay==TIMING_FOURTEEN||diffDay==TIMING_SEVEN){
             callback?.invoke(diffDay)
             return true
         }
        return false
    }

    /**
     * 更具距离激活日的天数获取推送TAG
     */
    fun getTag(diffDay: Int):String{
        // The tags "0" to "3" follow the gaps in increasing order: 1, 3, 7, 14.
        return when(diffDay){
            TIMING_ONE->{
                "0"
            }
            TIMING_THREE->{
                "1"
            }
            TIMING_SEVEN->{
                "2"
            }
            TIMING_FOURTEEN->{
                "3"
            }
            else-> ""
        }
    }

    /**
     * 更具距离激活日的天数拿到天的节点
     */
    fun specifyTitle(diffDay: Int):String{
        // Uses the same four gap keys as getTag and specifyContent, so a gap change must be made
        // in all three.
        return when(diffDay){
            TIMING_ONE->{
                getStr(R.string.fenribex_launch)
            }
            TIMING_THREE->{
                getStr(R.string.short_video_prompt)
            }
            TIMING_SEVEN->{
                getStr(R.string.points_received_today)
            }
            TIMING_FOURTEEN->{
                getStr(R.string.popular_template_launch)
            }
            else-> ""
        }
    }

    /**
     * 更具距离激活日的天数拿到天的内容
     */
    fun specifyContent(diffDay: Int):String{
        // Each content string pairs with the specifyTitle result for the same gap.
        return when(diffDay){
            TIMING_ONE->{
                getStr(R.string.fenribex_launch_detai)
            }
            TIMING_THREE->{
                getStr(R.string.inspiration_to_video)
            }
            TIMING_SEVEN->{
                getStr(R.string.generate_media_experience)
            }
            TIMING_FOURTEEN->{
                 getStr(R.string.popular_template_launch_detail)
            }
            else-> ""
        }
    }
}
