// Stands in for FlutterBoost (com.idlefish:flutter_boost, built from the Flutter module, not served): the container
// activity of a Flutter page. It shows an empty view (no Dart draws here), hands the app's engine to
// configureFlutterEngine, and keeps the page's url and arguments from its intent.
package com.idlefish.flutterboost.containers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import java.io.Serializable

open class FlutterBoostActivity : Activity() {

    val url: String? get() = intent?.getStringExtra(EXTRA_URL)

    @Suppress("UNCHECKED_CAST")
    val urlParams: Map<String, Any?>? get() = intent?.getSerializableExtra(EXTRA_URL_PARAM) as? Map<String, Any?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        FlutterBoost.instance().engine?.let { configureFlutterEngine(it) }
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    open fun getRenderMode() = RenderMode.texture

    open fun getTransparencyMode() = TransparencyMode.transparent

    class CachedEngineIntentBuilder(private val activityClass: Class<out FlutterBoostActivity>) {
        private var destroyEngineWithActivity = false
        private var url: String? = null
        private var backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque
        private var uniqueId: String? = null
        private var urlParams: Map<String, Any?>? = null

        fun destroyEngineWithActivity(destroy: Boolean) = apply { destroyEngineWithActivity = destroy }
        fun url(url: String) = apply { this.url = url }
        fun backgroundMode(mode: FlutterActivityLaunchConfigs.BackgroundMode) = apply { backgroundMode = mode }
        fun uniqueId(uniqueId: String?) = apply { this.uniqueId = uniqueId }
        fun urlParams(params: Map<String, Any?>?) = apply { urlParams = params }

        /**
         * No cached engine id goes into the intent, unlike the library's builder, which names
         * FlutterBoost's engine there; the page here always takes FlutterBoost's single engine in
         * onCreate.
         */
        fun build(context: Context): Intent = Intent(context, activityClass)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_UNIQUE_ID, uniqueId)
            .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name)
            .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
            .putExtra(EXTRA_URL_PARAM, urlParams?.let { HashMap(it) as Serializable })
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_URL_PARAM = "url_param"
        const val EXTRA_UNIQUE_ID = "unique_id"
        const val EXTRA_BACKGROUND_MODE = "background_mode"
        const val EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity"
    }
}
