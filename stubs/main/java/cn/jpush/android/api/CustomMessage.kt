// Stands in for JPush's CustomMessage (cn.jiguang.sdk:jpush, not served): a pass-through message.
package cn.jpush.android.api

class CustomMessage {
    var title: String? = null
    var message: String? = null
    var extra: String? = null
}
