// Stands in for the QQ Connect SDK's UiError (com.tencent.tauth:qqopensdk, not served).
package com.tencent.tauth

class UiError(@JvmField val errorCode: Int, @JvmField val errorMessage: String?, @JvmField val errorDetail: String?)
