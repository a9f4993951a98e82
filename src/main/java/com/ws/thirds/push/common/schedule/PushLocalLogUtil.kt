/*
 * Records the latest day the user was active as a day number in MMKV under "activeDay". A day is
 * counted from 10:00 rather than midnight, so activity before 10:00 belongs to the previous day.
 */
package com.ws.thirds.push.common.schedule

import android.icu.util.Calendar
import com.fenribex.ai.module.common.cache.MMKVManager

object PushLocalLogUtil {

    // 基准时间点
    const val BASESCHEDULE_HOUR = 10

    /**
     * 记录用户上次在app保持活跃的时间
     * 如果时间未到规定的时间点则记录上个点所在天数
     * 只保存比已记录值更晚的天数
     *
     */
    fun logDayActive(){
        if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < BASESCHEDULE_HOUR){
            // For example, at 09:30 on day number N, the saved day is N - 1.
            saveActiveDay(getDay() - 1)
        }else{
            saveActiveDay(getDay())
        }
    }

    // 保存用户上次在app保持活跃的时间
    fun saveActiveDay(activeDay:Int){
        // A value is saved only if it is positive and later than the stored one, so the stored day
        // never goes backwards.
        if(activeDay > 0 && getActiveDay() < activeDay){
            MMKVManager.commonmmkv.encode("activeDay",activeDay)
        }
    }

    // 获取用户上次在app保持活跃的时间
    fun getActiveDay():Int{
        // Returns -1 when no day has been stored yet.
        return  MMKVManager.commonmmkv.decodeInt("activeDay",-1)
    }

    // 获取今天的天数编号（年份 * 365 + 年内天数）
    fun getDay():Int {
        val calendar = Calendar.getInstance()
        // For example, in year Y on day-of-year 40, the result is Y * 365 + 40.
        return calendar.get(Calendar.YEAR) * 365 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
