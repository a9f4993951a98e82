/*
 * Wraps the QT analytics SDK for event reporting and its shared setup. preInit sets the reporting
 * domain and pre-initialises the SDK. init then initialises it, registers global properties,
 * caches a distinct id and starts AbTestManager with the same key. The two property methods
 * assemble a map from product, account, version and region data, and track sends single events
 * with their data map.
 */
package com.fenribex.ai.module.common.track

import config.LocaleFlags

import android.content.Context
import android.view.View

import com.adjust.sdk.Adjust
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.track.abtest.AbTestManager
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils

import app.log.LogFacade

import org.json.JSONException

object TrackQTManager {

    const val KEY_TID = "tid"
    const val KEY_PID = "pid"
    const val KEY_DID = "did"
    const val KEY_VERSION_CODE = "version_code"
    const val KEY_UID = "uid"

    const val KEY_LANGUAGE = "language"
    const val KEY_SOURCE = "source"
    const val KEY_SOURCE_TYPE = "source_type"
    const val KEY_SOURCE_ID = "source_id"


    /**
     * Cached SDK identifier string. init overwrites it, and getDistinctId refills it from the SDK.
     */
    private var distinctId: String? = null

    /**
     * Picked once, when the object is first used, by whether the build is the official release;
     * preInit, init and AbTestManager all use this key.
     */
    private val appKey = if (DebugHelper.isReleaseOfficial()) {
        "YOUR_RELEASE_APP_KEY"
    } else {
        "YOUR_DEBUG_APP_KEY"
    }

    /**
     * The lambda asks the SDK through the application instance and stores the answer in
     * distinctId, so a later call can reuse it.
     */
    fun getDistinctId(): String? {
        return distinctId.ifNullOrEmpty {
            QtConfigure.getUMIDString(BaseApplication.getInstance()).also { distinctId = it }
        }
    }

    fun init(context: Context, enableLog: Boolean) {
        QtConfigure.setLogEnabled(enableLog);

        QtConfigure.init(
            context,
            appKey,
            "unknown",
            1,
            ""
        );
        registerGlobalProperties(context)
        // Overwrites any cached id with a fresh SDK value, after the global properties have been
        // registered.
        QtConfigure.getUMIDString(context).also {
            distinctId = it
        }

        getDistinctId()

        AbTestManager.init(
            context,
            "https://analytics.tracking.example:8106",
            appKey,
            DeviceHelper.getDeviceId()
        )
    }

    fun preInit(context: Context) {
        QtConfigure.setCustomDomain("https://analytics.tracking.example:8106", null);
        QtConfigure.preInit(context, appKey, "vivo");
    }

    /**
     * Builds the same property map as registerGlobalProperties, except that KEY_DID is never
     * added, so no device id is needed here.
     */
    fun preRegisterGlobalProperties(context: Context) {
        val applicationContext = context.applicationContext
        val properties: MutableMap<String, Any> = mutableMapOf(
            KEY_TID to "SuperMedia_Android",
            KEY_PID to LanguageInstance.productId().toString(),

        )

        // A null version from AppUtils is replaced by "1.0.0", so KEY_VERSION_CODE is always
        // present.
        properties.put(
            KEY_VERSION_CODE,
            AppUtils.getAppVersion(applicationContext!!) ?: "1.0.0"
        )

        LanguageInstance.apply {
            // putNotNull here resolves to the MutableMap extension and skips null values, leaving
            // the key out instead of mapping it to null.
            properties.putNotNull(
                KEY_UID, getAccount().getUserInfo().uid.toString()
            )
            if (LocaleFlags.overseas) {
                properties.putNotNull(
                    KEY_LANGUAGE, languageName()
                )
                // Attribution may be null, in which case all three source keys are left out; any
                // single field that is null is skipped as well.
                val attribution = Adjust.getAttribution()
                properties.putNotNull(KEY_SOURCE, attribution?.network)
                properties.putNotNull(KEY_SOURCE_TYPE, attribution?.campaign)
                properties.putNotNull(KEY_SOURCE_ID, attribution?.creative)
            } else {
                // Outside overseas builds the source is a fixed string, and the source type and
                // source id keys are never set.
                properties.put(KEY_SOURCE, "vivo")
            }
        }
        QtTrackAgent.registerGlobalProperties(
            applicationContext,
            properties
        )
    }

    /**
     * Called from init right after the SDK is initialised. It adds KEY_DID when a device id is
     * available and otherwise matches preRegisterGlobalProperties.
     */
    fun registerGlobalProperties(context: Context) {
        val applicationContext = context.applicationContext
        val properties: MutableMap<String, Any> = mutableMapOf(
            KEY_TID to "SuperMedia_Android",
            KEY_PID to LanguageInstance.productId().toString()
        )

        properties.putNotNull(KEY_DID, DeviceHelper.getDeviceId())

        properties.put(
            KEY_VERSION_CODE,
            AppUtils.getAppVersion(applicationContext!!) ?: "1.0.0"
        )

        LanguageInstance.apply {
            properties.putNotNull(
                KEY_UID, getAccount().getUserInfo().uid.toString()
            )
            if (LocaleFlags.overseas) {
                properties.putNotNull(
                    KEY_LANGUAGE, languageName()
                )
                val attribution = Adjust.getAttribution()
                properties.putNotNull(KEY_SOURCE, attribution?.network)
                properties.putNotNull(KEY_SOURCE_TYPE, attribution?.campaign)
                properties.putNotNull(KEY_SOURCE_ID, attribution?.creative)
            } else {
                properties.put(KEY_SOURCE, "vivo")
            }
        }
        QtTrackAgent.registerGlobalProperties(
            applicationContext,
            properties
        )
    }

    /**
     * Sends one event through the application context, and the default data is a fresh empty map.
     * Only JSONException is caught, and logging happens only in QA builds, after the send returns.
     */
    fun track(eventName: String, data: Map<String, Any> = mutableMapOf()) {
        try {
            QtTrackAgent.onEventObject(
                getApp(),
                eventName,
                data
            )

            if (DebugHelper.isQABuild()) {
                LogFacade.debug("TrackQTManager", "track: $eventName, data: $data")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // No-op: exposure events are not reported.
    fun exposure(view: View, eventName: String, data: Map<String, Any>) {


    }


}
