/*
 * Decides from a deserialized configuration whether a user may run a video task. The public checks
 * pass a fixed task type to isTaskTypeSupported, which picks the batch display list when batchOpen
 * is 1, otherwise the regular list when open is 1. checkTaskInConfig then finds the entry for the
 * user's tier and searches its task list.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.entity.account.UserInfo

import java.io.Serializable

data class LeisureTaskEntity(
    val open: Int,
    @SerializedName("batch_open")
    val batchOpen: Int,
    val cfg: List<FeatureData>?=null,
    @SerializedName("batch_cfg")
    val batchCfg: List<FeatureData>?=null,
    @SerializedName("batch_show_cfg")
    val batchShowCfg: List<FeatureData>?=null
) : Serializable {

    private fun checkTaskInConfig(
        taskType: String,
        configList: List<FeatureData>?,
        userInfo: UserInfo
    ): Boolean {
        // A missing or empty list allows nothing.
        if (configList.isNullOrEmpty()) return false

        val vipKey = when (userInfo.getVipType()) {
            VipType.FREE -> ""
            VipType.BASIC -> "tomoviee-basic"
            VipType.ADVANCE -> "tomoviee-advance"
            VipType.PREMIUM -> "tomoviee-premium"
        }

        // Only the first matching entry counts.
        val match = configList.firstOrNull {
            it.featureCode == vipKey ||
                    (userInfo.getVipType() == VipType.FREE && it.featureCode.isEmpty())
        }
        // A missing entry or list yields false.
        return match?.list?.contains(taskType) == true
    }

    private fun isTaskTypeSupported(taskType: String, userInfo: UserInfo): Boolean {
        return when {
            // With both flags at 1, only batchShowCfg is consulted, and batchCfg is never read
            // here.
            batchOpen == 1 -> checkTaskInConfig(taskType, batchShowCfg, userInfo)
            open == 1 -> checkTaskInConfig(taskType, cfg, userInfo)
            else -> false
        }
    }

    fun isImageToVideoSupported(userInfo: UserInfo): Boolean =
        isTaskTypeSupported("image_to_video", userInfo)

    fun isTextToVideoSupported(userInfo: UserInfo): Boolean =
        isTaskTypeSupported("text_to_video", userInfo)
}
