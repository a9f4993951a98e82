/*
 * Computes the SHA-1 fingerprint of the app's signing certificate and compares it with an expected
 * string. getCertificateSHA1Fingerprint reads the package signatures from PackageManager and
 * parses the first one as an X.509 certificate. It then digests the certificate's encoded form
 * with SHA-1 and formats the bytes through byte2HexFormatted. check trims both values and compares
 * them for exact equality.
 */
package com.ws.libs.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * SHA1校验工具类
 */
object SignUtils {

    private const val TAG = "SignCheck"

    /**
     * 十六进制:byte转换为格式化字符串
     *
     * @param arrayBytes
     * @return 返回十六进制格式化字符串
     */
    private fun byte2HexFormatted(arrayBytes: ByteArray): String {
        // The capacity is only a starting size; the colons grow the builder past it.
        val buffer = StringBuilder(arrayBytes.size * 2)
        for (i in arrayBytes.indices) {
            // toHexString sign-extends negative bytes: -128 gives "ffffff80", which the length > 2
            // branch cuts to "80", while 5 gives "5", which is padded to "05".
            var str = Integer.toHexString(arrayBytes[i].toInt())
            val length = str.length
            if (length == 1) {
                str = "0$str"
            }
            if (length > 2) {
                str = str.substring(length - 2, length)
            }
            buffer.append(str.uppercase(Locale.getDefault()))
            // Pairs are uppercased and joined with colons, so a 20-byte SHA-1 digest becomes 40
            // hex digits plus 19 colons, 59 characters in total.
            if (i < arrayBytes.size - 1) {
                buffer.append(':')
            }
        }
        return buffer.toString()
    }

    /**
     * 校验当前应用签名的SHA1值是否与给定值一致
     *
     * @param application
     * @param realCer 签名内容
     * @return
     */
    @JvmStatic
    fun check(application: Context, realCer: String): Boolean {
        // The match is exact and case-sensitive, so realCer must use the uppercase,
        // colon-separated form built above; a null fingerprint never equals it, and check then
        // returns false.
        var cer = getCertificateSHA1Fingerprint(application)
        // Trimming with it <= ' ' removes spaces and ASCII control characters at both ends, such
        // as a trailing newline.
        cer = cer?.trim { it <= ' ' }
        val realCerTrim = realCer.trim { it <= ' ' }
        return cer == realCerTrim
    }

    /**
     * 获取签名证书的SHA1值
     *
     * @param application 上下文
     * @return
     */
    @JvmStatic
    fun getCertificateSHA1Fingerprint(application: Context): String? {
        //获取包管理器
        val pm = application.packageManager
        //获取当前要获取 SHA1 值的包名
        val packageName = application.packageName
        //返回包括在包中的签名信息
        var packageInfo: PackageInfo?
        try {
            //获得包的所有内容信息类
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }
        //签名信息
        val signatures = packageInfo!!.signatures
        // Only the first entry of the signature array is fingerprinted.
        val cert = signatures!![0].toByteArray()
        //将签名转换为字节数组流
        val input = ByteArrayInputStream(cert)
        //证书工厂类
        var cf: CertificateFactory? = null
        try {
            //X509证书，X.509是一种非常通用的证书格式
            cf = CertificateFactory.getInstance("X509")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //证书
        var c: X509Certificate? = null
        try {
            //实例证书工厂
            c = cf!!.generateCertificate(input) as X509Certificate
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var hexString: String? = null
        // The digest covers the whole encoded certificate from c.encoded, not only its key; if
        // SHA1 is unavailable or encoding fails, hexString stays null and null is returned.
        try {
            //加密算法的类，这里的参数可以使 MD5 SHA1
            val md = MessageDigest.getInstance("SHA1")
            //计算证书的SHA1摘要
            val publicKey = md.digest(c!!.encoded)
            //字节到十六进制的格式转换
            hexString = byte2HexFormatted(publicKey)
        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
        }
        return hexString
    }
}
