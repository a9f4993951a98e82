/*
 * Defines the closed set of payment failures, each passing its message to Exception; six are
 * singleton objects, and only UserPayException is a class, because it carries an errorCode.
 */
package com.ws.thirds.pay.common

/**
 * Because the class is sealed, a when over it can cover every case without an else branch; when
 * errorMsg is null, UserPayException builds its message from errorCode.
 */
sealed class PaymentException(errorMsg: String) : Exception(errorMsg) {

    /**
     * The user has already subscribed or purchased the goods.
     */
    object AlreadyOwnedException : PaymentException("用户已订阅购买此商品")

    /**
     * 连接谷歌失败
     */
    object ConnectFailedException : PaymentException("连接谷歌失败")

    /**
     * 用户取消支付
     */
    object UserCancelException : PaymentException("用户取消支付")

    /**
     * 用户支付异常，可根据异常的errorCode确定具体异常原因
     */
    class UserPayException(val errorCode: Int, errorMsg: String?) :
        PaymentException(errorMsg ?: "支付失败，错误码：$errorCode")

    /**
     * 用户签名不合法
     */
    object UserSignException : PaymentException("用户签名不合法")

    /**
     * 上报订单异常
     */
    object ReportOrderException : PaymentException("上报订单失败")

    /**
     * 轮询结果失败，用戶權益未領取
     */
    object BenefitsNotReceivedException : PaymentException("轮询结果失败")

}
