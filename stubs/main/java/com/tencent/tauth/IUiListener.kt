// Stands in for the QQ Connect SDK's IUiListener (com.tencent.tauth:qqopensdk, not served).
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any?)
    fun onError(e: UiError?)
    fun onCancel()
    fun onWarning(code: Int)
}
