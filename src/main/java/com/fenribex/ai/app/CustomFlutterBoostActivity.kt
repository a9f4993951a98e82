/*
 * Hosts a FlutterBoost page rendered opaquely into a surface and sends the system back button
 * through Flutter first. Configuring the engine opens the flutter_boost_back_channel method
 * channel. On back, the activity asks Dart canPop and sends pop on a true reply; any other reply,
 * an error or a missing handler finishes the activity.
 */
package com.fenribex.ai.app

import android.os.Bundle
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class CustomFlutterBoostActivity : FlutterBoostActivity() {

    /**
     * Null until configureFlutterEngine runs and again after onDestroy; while it is null, back
     * presses do nothing.
     */
    private var methodChannel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        methodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, "flutter_boost_back_channel"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Renders Flutter into a SurfaceView rather than a TextureView.
     */
    override fun getRenderMode(): RenderMode {
        return RenderMode.surface
    }

    override fun getTransparencyMode(): TransparencyMode {
        return TransparencyMode.opaque
    }

    override fun onDestroy() {
        methodChannel = null
        super.onDestroy()
    }

    /**
     * super is not called, so leaving the page happens only through finish() in the reply. Only a
     * Boolean true triggers pop; false, null or any other type finishes the activity.
     */
    override fun onBackPressed() {
        methodChannel?.invokeMethod(
            "canPop", null, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    if (result is Boolean && result == true) {
                        //flutter 可以pop 执行pop回退
                        methodChannel?.invokeMethod("pop", null)
                    } else {
                        finish()
                    }
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    finish()
                }

                override fun notImplemented() {
                    finish()
                }
            })
    }
}
