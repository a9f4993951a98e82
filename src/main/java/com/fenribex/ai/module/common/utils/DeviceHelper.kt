/*
 * Supplies a device ID and a device name, each cached in the default MMKV store. When no ID is
 * stored, getDeviceId uses the device name if privacy consent is given and a random UUID
 * otherwise. It saves the result only with consent. The device name getter tries the Android ID,
 * then a provider ID chosen by SDK level, then a UUID, and also saves only with consent.
 * updateRandomDeviceId overwrites the stored ID.
 */
package com.fenribex.ai.module.common.utils

import android.os.Build
import com.fenribex.ai.module.common.cache.MMKVManager
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.DeviceUtils
import deviceid.DeviceIdProvider
import java.util.UUID

object DeviceHelper {
    private val TAG = this.javaClass.simpleName

    //设备id
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    private var deviceId = ""

    /**
     * 获取设备ID
     */
    @JvmStatic
    fun getDeviceId(): String {
        // The stored value is read on every call, so without consent nothing is written and each
        // call produces a new random ID.
        deviceId = MMKV.defaultMMKV().decodeString(KEY_DEVICE_ID, "") ?: ""
        if (deviceId.isEmpty()) {
            if (MMKVManager.privacyAgree) {
                //隐私条约同意才允许设置ID
                deviceId = deviceName
            }
            //设备ID如果等于空
            if (deviceId.isEmpty()) {
                //随机一个设备id
                deviceId = UUID.randomUUID().toString()
            }
            if (MMKVManager.privacyAgree) {
                //隐私条约同意才允许设置ID
                MMKV.defaultMMKV().encode(KEY_DEVICE_ID, deviceId)
            }
        }
        return deviceId
    }

    //设备名称
    private const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
    private var deviceName = ""
        /**
         * 获取设备名称
         */
        @JvmStatic
        get() {
            field = MMKV.defaultMMKV().decodeString(KEY_DEVICE_NAME, "") ?: ""
            if (field.isEmpty()) {
                try {
                    // An exception here is printed, and the field stays empty, so the provider
                    // lookup below runs.
                    field = DeviceUtils.getAndroidId(BaseApplication.getInstance())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (field.isEmpty()) {
                    field = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        DeviceIdProvider.getIdBeforeQ(BaseApplication.getInstance())
                    } else {
                        DeviceIdProvider.getIdSinceQ(BaseApplication.getInstance())
                    }
                }
                //设备名称如果等于空
                if (field.isEmpty()) {
                    //随机一个设备名称
                    field = UUID.randomUUID().toString()
                }
                if (MMKVManager.privacyAgree) {
                    //隐私条约同意才允许设置ID
                    MMKV.defaultMMKV().encode(KEY_DEVICE_NAME, field)
                }
            }
            return field
        }

    /**
     * 修改随机设备id
     */
    fun updateRandomDeviceId() {
        // This write ignores privacyAgree, unlike the two lazy paths above.
        deviceId = UUID.randomUUID().toString()
        MMKV.defaultMMKV().encode(KEY_DEVICE_ID, deviceId)
    }
}
