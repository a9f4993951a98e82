/*
 * Plays a video from the path passed in the launch intent and lets the user toggle playback by
 * tapping the player or the play icon, while listener callbacks keep isPlay, the loading view and
 * the play icon in step. Playback starts in onResume, pauses in onPause, and the player is
 * released in onDestroy. "Next" forwards the path, the trim range, the album flag and a type to
 * CustomizeAvatarCropSureActivity. When that screen returns RESULT_OK, its extras are copied into
 * this screen's result before it finishes.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.argument
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.customize_avatar.databinding.ActivityCustomizeAvatarCropBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.SimpleListener
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarCropActivity : BaseActivity() {

	private val viewProvider = ViewBindingProvider(ActivityCustomizeAvatarCropBinding::class.java)
	private val binding by viewProvider
	private val localPath by argument("ARG_PATH", null as String?)
	private val isAlbum by argument("ARG_BOOL", false)
	private var startMs: Long = 0
	private var endMs: Long = 0
	private var isPlay = false

	/**
	 * Any result code other than RESULT_OK is ignored, so this screen stays open.
	 */
	private val cropSureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
		if (activityResult.resultCode == Activity.RESULT_OK) {
			val data = Intent()
			activityResult.data?.let { data.putExtras(it) }
			setResult(Activity.RESULT_OK, data)
			finish()
		}
	}

	init {
		setViewProvider(viewProvider)
	}

	override fun getStatusBarColor(): Int = R.color.black

	override fun getNavBarColor(): Int = R.color.black

	override fun initView() {
		super.initView()

		startMs = 0L
		// The trim range is fixed at 0 to 60 s whatever the video's length, and these values are
		// what clickNext forwards.
		endMs = 60_000L

		initTrimBar()
		initPlayerView()

		binding.tvNext.corners(6.dpf)
		binding.tvNext.onLightClickListener {
			clickNext()
		}
		binding.ivBack.onLightClickListener {
			finish()
		}
	}

	private fun initPlayerView() {
		binding.player.corners(12.dpf)

		binding.ivPlay.setOnClickListener {
			playVideo()
		}
		binding.player.setOnClickListener {
			// A visible play icon means playback is stopped, so the tap starts playback. Otherwise
			// the tap pauses only if the player is playing.
			if (binding.ivPlay.isVisible) {
				playVideo()
			} else if (binding.player.isPlaying) {
				pauseVideo()
			}
		}

		binding.player.setPlayListener(object : SimpleListener() {
			override fun onPlay() {
				isPlay = true
				binding.lv.isVisible = false
				binding.ivPlay.isVisible = false
			}

			override fun onPause() {
				isPlay = false
				binding.lv.isVisible = false
				binding.ivPlay.isVisible = true
			}

			override fun onStop() {
				isPlay = false
				binding.lv.isVisible = false
				binding.ivPlay.isVisible = true
			}

			override fun onPlayerError(error: PlayerException) {
				isPlay = false
			}

			override fun onProgressChange(current: Long, duration: Long) {}
		})
	}

	private fun initTrimBar() {
	}

	private fun playVideo() {
		val localPath = this.localPath ?: return

		val player = binding.player
		val pos = player.currentPosition
		val duration = player.duration
		// A positive duration with position at or past it means playback reached the end, so it
		// restarts from 0. For example, duration 30_000 and position 30_000.
		if (duration in 1..pos) {
			player.seekTo(0L)
			player.play()
		} else if (player.duration > 0L && player.currentPosition < player.duration) {
			// With position 70_000 and endMs 60_000 while paused, playback jumps back to startMs.
			if (player.currentPosition >= endMs) {
				if (!player.isPlaying) {
					player.seekTo(startMs)
				}
			}
			player.play()
		} else {
			val path = Uri.parse(localPath)
			player.setUri(path)
			player.prepare()
			player.play()
		}
	}

	private fun pauseVideo() {
		isPlay = false
		binding.player.pause()
	}

	private fun clickNext() {
		val localPath = this.localPath ?: return
		// Falls back to 5 when the launching intent carries no type.
		val type = intent.getIntExtra("ARG_CUSTOMIZE_TYPE", 5)
		val intent = CustomizeAvatarCropSureActivity.genIntent(this, localPath, startMs, endMs, isAlbum ?: false, type)
		cropSureLauncher.launch(intent)
	}

	override fun onResume() {
		super.onResume()
		playVideo()
	}

	override fun onPause() {
		super.onPause()
		binding.player.pause()
	}

	override fun onDestroy() {
		super.onDestroy()
		binding.player.release()
	}

	companion object {
		private const val ARG_CUSTOMIZE_TYPE = "ARG_CUSTOMIZE_TYPE"
		/**
		 * The extra keys must match those read by argument() above and by clickNext.
		 */
		fun genIntent(context: Activity, path: String, isAlbum: Boolean, customizeType: Int): Intent {
			val kIntent = Intent(context, CustomizeAvatarCropActivity::class.java)
			kIntent.putExtra("ARG_PATH", path)
			kIntent.putExtra("ARG_BOOL", isAlbum)
			kIntent.putExtra(ARG_CUSTOMIZE_TYPE, customizeType)
			return kIntent
		}
	}
}
