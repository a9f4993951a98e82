/*
 * Shows the supported languages read from a bundled JSON asset, highlights the one matching the
 * current locale, and switches the app locale when the user taps another row. initView builds the
 * adapter and then calls loadLanguage, which parses the asset on an IO thread and submits the list
 * on the main thread. Tapping a row goes through changeLanguage, which moves the selection flag,
 * applies the new locale, refreshes the rows and the title in place, and notifies Flutter.
 * selectedPosition and each item's mutable isSelected flag are the shared state behind the
 * highlight.
 */
package com.fenribex.ai.module.mine.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.entity.I18nData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.locale.LocaleHelper
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.mine.databinding.ActivityLanguageBinding
import com.fenribex.ai.module.mine.databinding.ItemLanguageBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Language settings.
 */
@Route(path = "/module_mine/language_activity")
class LanguageActivity : BaseActivity() {

    /**
     * One row, filled by Gson from the asset; isSelected is a var because selection is toggled on
     * the same objects the adapter holds rather than by submitting a new list.
     */
    data class LanguageItem(
        val langIcon: String? = null,
        val language: String,
        val country: String? = null,
        val localizedName: I18nData? = null,
        val languageCode: String?,
        var isSelected: Boolean = false,
    )

    private var languageAdapter: BindAdapter<LanguageItem, ItemLanguageBinding>? = null

    //选中的语言position
    private var selectedPosition: Int = 0

    /**
     * Position is the one captured when the row was bound; the locale is only switched when
     * languageCode is non-empty, otherwise just the highlight moves.
     */
    private fun changeLanguage(item: LanguageItem, position: Int) {
        //取消上一次选中
        languageAdapter?.currentList?.getOrNull(selectedPosition)?.let {
            it.isSelected = false
        }
        if (selectedPosition >= 0) {
            languageAdapter?.notifyItemChanged(selectedPosition)
        }

        //选中当前
        selectedPosition = position
        item.isSelected = true
        languageAdapter?.notifyItemChanged(selectedPosition)

        item.languageCode?.takeIf { it.isNotEmpty() }?.let { languageCode ->
            // track
            TrackQTManager.track(
                eventName = "language_change_click",
                data = mapOf(
                    "language_type" to (item.localizedName?.en_US ?: "English"),
                )
            )

            // Matching is exact and case-sensitive, so only these seven tags get a specific
            // locale; any other code, for example "it-IT", falls back to Locale.ENGLISH with no
            // country.
            val locale = when (item.languageCode) {
                "en-US" -> {
                    Locale("en", "US")
                }

                "es-ES" -> {
                    Locale("es", "ES")
                }

                "fr-FR" -> {
                    Locale("fr", "FR")
                }

                "ja-JP" -> {
                    Locale.JAPAN
                }

                "pt-BR" -> {
                    Locale("pt", "BR")
                }

                "de-DE" -> {
                    Locale("de", "DE")
                }

                "zh-CN" -> {
                    Locale.CHINA
                }

                else -> {
                    Locale.ENGLISH
                }
            }

            updateLocale(locale)
            //重新加载语言数据
            languageAdapter?.apply {
                // The "update" payload routes rebinding to the three-argument onBindView, which
                // refreshes text and selection state without reattaching click listeners.
                notifyItemRangeChanged(0, itemCount, "update")
            }
            // The title is refreshed by hand because this activity is not recreated on a locale
            // change.
            updateTitle(locale)
            TrackQTManager.registerGlobalProperties(this)

            // 通知 Flutter
            FlutterBridge.createNativeCallApi()?.changeLocale(
                locale.language,
                locale.country
            ) { result -> }
        }

    }

    /**
     * Returning false keeps this screen alive across a locale change, so changeLanguage must
     * refresh visible text itself.
     */
    override fun recreateWhenLocaleChanged(): Boolean {
        return false
    }

    private fun updateTitle(locale: Locale) {
        val newConfig = Configuration(resources.configuration)
        newConfig.setLocale(locale)
        //基于原有上下文，但是覆盖了Locale为指定的。
        val configuredContext = createConfigurationContext(newConfig)
        // The string is resolved through a context whose configuration carries the chosen locale,
        // so Locale("fr","FR") picks the French resource if one exists, else the default.
        binding.tvTitle.text = configuredContext.getString(R.string.language)
    }

    /**
     * The provider is registered through also when the property is initialised, before any view is
     * bound.
     */
    private val binding: ActivityLanguageBinding by ViewBindingProvider(ActivityLanguageBinding::class.java).also {
        setViewProvider(it)
    }

    private fun loadLanguage() {
        // Any failure other than cancellation is only printed in invokeOnCompletion, leaving the
        // list empty.
        lifecycleScope.launchSafely(Dispatchers.IO) {
            val currentLocale = LocaleHelper.getLocale(this@LanguageActivity)
            val currentLanguage = currentLocale.language
            // For Locale("pt","BR"), currentLang is "pt-BR" and currentLanguage is "pt".
            val currentLang = currentLocale.toLanguageTag()

            val reader = BufferedReader(InputStreamReader(assets.open("supported_lang.json"), "UTF-8"))

            // 使用 GSON 将 JSON 转换为对象列表
            val supportLangs = reader.use { Gson().fromJson<List<LanguageItem>>(it, object :
                TypeToken<List<LanguageItem>>() {}.type) }

            selectedPosition = 0
            //选中支持语言列表中的当前语言
            for ((index, item) in supportLangs.withIndex()) {
                // Every entry in the asset needs a languageCode, otherwise this throws and no list
                // is submitted.
                val itemLang = item.languageCode!!
                // An exact tag match is tried first, then a match on the language alone; for a
                // current locale "pt-PT", the entry "pt-BR" is chosen through contains("pt"). The
                // position ends at the last matching entry.
                if (itemLang.equals(currentLang, ignoreCase = true)) {
                    selectedPosition = index
                    item.isSelected = true
                } else if (itemLang.contains(currentLanguage, ignoreCase = true)) {
                    selectedPosition = index
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }

            //找不到默认选中第1个
            supportLangs.getOrNull(selectedPosition)?.let {
                it.isSelected = true
            }
            withContext(Dispatchers.Main) {
                // toMutableList copies the list but not the items, so the flags set here are the
                // ones changeLanguage later changes.
                languageAdapter?.submitList(supportLangs.toMutableList())
            }

        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.btnBack.offsetStatusBarMargin()
        binding.btnBack.setOnClickListener {
            finish()
        }

        languageAdapter = object : BindAdapter<LanguageItem, ItemLanguageBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemLanguageBinding {
                return ItemLanguageBinding::inflate
            }

            @SuppressLint("SetTextI18n")
            override fun ItemLanguageBinding.onBindView(
                item: LanguageItem,
                position: Int
            ) {
                tvLanguageName.text = item.language
                tvLanguageName.isSelected = item.isSelected
                ivSelect.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                root.isSelected = item.isSelected

                // The listener is set only in the full bind; the payload bind keeps this one and
                // its captured position.
                root.setOnClickListener {
                    this@LanguageActivity.changeLanguage(item, position)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun ItemLanguageBinding.onBindView(
                item: LanguageItem,
                position: Int,
                payloads: List<Any>
            ) {
                // Payload bind repeats only the visual state, applying the new selection flags
                // after a language change.
                tvLanguageName.text = item.language
                tvLanguageName.isSelected = item.isSelected
                ivSelect.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                root.isSelected = item.isSelected
            }
        }

        binding.rvLanguage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvLanguage.space(8.getDp())
        binding.rvLanguage.adapter = languageAdapter

        // Called after the adapter is assigned, since the result is submitted through
        // languageAdapter and would be dropped while it is null.
        loadLanguage()

        // Exposure event carries the language name current when the screen opens.
        TrackQTManager.track(
            eventName = "language_change_expose",
            trackParams("language_type", LanguageInstance.languageName())
        )

    }


}
