// Stands in for JPush's NotificationMessage (cn.jiguang.sdk:jpush, not served).
package cn.jpush.android.api

class NotificationMessage {
    var notificationTitle: String? = null
    var notificationContent: String? = null
    var notificationExtras: String? = null
}
