/*
 * Wraps one platform-specific share payload in a closed set of cases, so any share request can
 * travel as a single value while a when expression over it stays checked for exhaustiveness.
 */
package com.ws.thirds.social.common.share

/**
 * Sealed, so subclasses must sit in this package and module, and adding a case makes every
 * exhaustive when over this type fail to compile until it handles the new case.
 */
sealed class ShareSealedEntity(){
    /**
     * Each case is a data class holding only its payload, so equality and hashing follow the
     * wrapped entity's own equals and hashCode.
     */
    data class WeChatMini(val data: WeChatMiniShareEntity): ShareSealedEntity()

    data class WeChatWeb(val data: WeChatWebShareEntity): ShareSealedEntity()

    data class Instagram(val data: InstagramShareEntity): ShareSealedEntity()

    data class WhatsApp(val data:WhatsAppShareEntity): ShareSealedEntity()

    data class QQOpen(val data: QQOpenEntity): ShareSealedEntity()

    data class QQText(val data:QQTextShareEntity): ShareSealedEntity()

    data class QQImage(val data: QQImageShareEntity): ShareSealedEntity()

    data class QQVideo(val data: QQVideoShareEntity): ShareSealedEntity()

    data class QQLink(val data: QQLinkShareEntity): ShareSealedEntity()

    data class DouYinMedia(val data: DouYinMediaShareEntity): ShareSealedEntity()

    data class TiktokMedia(val data: TiktokMediaShareEntity): ShareSealedEntity()

    data class YouTube(val data: YouTuBeShareEntity): ShareSealedEntity()

    data class XiaoHongShuImage(val data: XiaoHongShuImageShareEntity): ShareSealedEntity()

    data class XiaoHongShuVideo(val data: XiaoHongShuVideoShareEntity): ShareSealedEntity()

    data class FaceBookWeb(val data: FaceBookWebShareEntity): ShareSealedEntity()

    data class More(val data: MoreShareEntity): ShareSealedEntity()
}
