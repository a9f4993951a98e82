/*
 * Shows a community invite panel whose join button opens the configured invite link in an external
 * app. The panel has three exclusive states, content, loading and error, and the three show
 * methods switch between them. On start, only network availability decides between content and
 * error. The link itself is looked up when join is pressed, first in the locally cached config and
 * then, if it is absent, by a remote fetch. Retry re-checks the network after a short delay and,
 * when online, fetches the config to choose content or error.
 */
package com.fenribex.ai.module.mine.community

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.config.loadConfig as fetchConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.mine.databinding.FragmentDiscordCommunityBinding
import java.util.concurrent.CancellationException

class DiscordCommunityFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentDiscordCommunityBinding::class.java)
    private val binding: FragmentDiscordCommunityBinding by provider

    init {
        setViewProvider(provider)
    }

    private fun launchInviteUrl() {
        val configValue = MMKVManager.getConfigByKey("fenribex_app_config", lang = LanguageInstance.defaultConfigLang())
        // A parse failure gives null here instead of throwing, so the code falls through to the
        // remote fetch.
        var config: AppConfig? = runCatching {
            Gson().fromJson(configValue, AppConfig::class.java)
        }.getOrNull()

        if (!config?.community?.inviteUrl.isNullOrEmpty()) {
            val openDiscord = Intent(Intent.ACTION_VIEW, Uri.parse(config!!.community!!.inviteUrl!!))
            // NEW_TASK starts the viewer in its own task rather than on this app's back stack.
            openDiscord.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(openDiscord)
            return
        }

        // No cached invite link, fetch the config remotely
        showLoading()
        lifecycleScope.launchSafely {
            val packageConfig = fetchConfig("fenribex_app_config", LanguageInstance.productId().toString(), lang = LanguageInstance.defaultConfigLang())
            config = Gson().fromJson(packageConfig, AppConfig::class.java)
            hideLoading()
            // If the fetched config still has no link, the loading indicator is dismissed and
            // nothing opens.
            if (!config?.community?.inviteUrl.isNullOrEmpty()) {
                val openDiscord = Intent(Intent.ACTION_VIEW, Uri.parse(config!!.community!!.inviteUrl))
                openDiscord.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(openDiscord)
            }
        }.invokeOnCompletion {
            // lifecycleScope cancels the job when the fragment is destroyed, so the UI is not
            // touched on cancellation. Any other failure still hides the loading indicator.
            if (it != null && it !is CancellationException) {
                hideLoading()
            }
        }
    }

    private fun loadConfig() {
        showLoadingView()
        lifecycleScope.launchSafely {
            val packageConfig = fetchConfig("fenribex_app_config", LanguageInstance.productId().toString(), lang = LanguageInstance.defaultConfigLang())
            val config = Gson().fromJson(packageConfig, AppConfig::class.java)
            // Content is shown only when the fetched config carries a non-empty invite link.
            if (!config?.community?.inviteUrl.isNullOrEmpty()) {
                showContentView()
            } else {
                showErrorView()
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                showErrorView()
            }
        }
    }

    private fun showContentView() {
        binding.contentGroup.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
        binding.errorGroup.visibility = View.GONE
    }

    private fun showErrorView() {
        binding.contentGroup.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
        binding.errorGroup.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.contentGroup.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        binding.errorGroup.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        binding.btnJoinNow.onLightClickListener {
            launchInviteUrl()
        }

        binding.btnRetry.onLightClickListener {
            showLoadingView()
            // The loading view stays up for 500 ms before the network check. If baseHandler is
            // null, nothing is posted and the loading view remains.
            baseHandler?.postDelayed({
                if (hasNetwork().not()) {
                    showErrorView()
                    return@postDelayed
                }
                loadConfig()
            }, 500)
        }

        // The first state depends only on connectivity. No config is fetched until join or retry
        // is pressed.
        if (hasNetwork()) {
            showContentView()
        } else {
            showErrorView()
        }
    }
}
