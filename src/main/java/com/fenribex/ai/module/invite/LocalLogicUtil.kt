/*
 * Decides whether the friend gift entry may be shown, using two values kept in the common MMKV
 * store: a show flag and the day the entry was first closed. canShow is true only while the flag
 * is unset or true and the saved day is not today. onClose saves today on the first close and
 * clears the flag on any later close, so the entry stays hidden from then on.
 */
package com.fenribex.ai.module.invite

import com.fenribex.ai.module.common.cache.MMKVManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object LocalLogicUtil{
    const val KEY_TAGDAY = "giftClickDay"
    const val KEY_SHOW = "showGift"
    /**
     * Builds the day as yyyy-MM-dd from the device clock and default locale, so "today" changes at
     * local midnight.
     */
    private fun todayStr(): String {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(cal.time)
    }

    //好友礼物判断是否可展示
    fun canShow(): Boolean {

        if (MMKVManager.commonmmkv.decodeBool(KEY_SHOW, true)) {
            //今天还没点击
            val key = MMKVManager.commonmmkv.decodeString(KEY_TAGDAY, "")
            return key != todayStr()
        } else {
            return false
        }

    }
    //点击关闭按钮时触发
    fun onClose() {
        //关闭按钮逻辑
        var key = MMKVManager.commonmmkv.decodeString(KEY_TAGDAY, "")
        // Null or empty means no close has been recorded yet.
        if (key == null || key.isEmpty()) {
            //第一次点击关闭按钮，记录日期
            val todayStr = todayStr()
            MMKVManager.commonmmkv.encode(KEY_TAGDAY, todayStr)
        } else {
            //之前已经点击过关闭按钮，不再展示
            MMKVManager.commonmmkv.encode(KEY_SHOW, false)

        }
    }

}
