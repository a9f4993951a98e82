/*
 * Declares the contract that a routed picture selection provider implements: demo media, album
 * permission checks, asset and character fragments, cropping and a configurable media picker.
 * Callers get the implementation through pictureSelectService(), which asks ServiceRouter for it
 * by interface class. Every picker parameter after context has a default.
 */
package com.luck.picture.lib.service

import selection.SelectionModel
import com.luck.picture.lib.service.OnHelpListener as HelpListener
import com.luck.picture.lib.service.OnQueryFilterListener as QueryFilterListener
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener
import com.luck.picture.lib.interfaces.OnPictureDemoListener
import router.ServiceRouter

interface PictureSelectService : IProvider {
	/**
	 * Mutable and nullable, so readers must handle the case where no selection model has been
	 * assigned.
	 */
	var pictureSelectionModel: SelectionModel?

	fun getDemoPictures(context: Context): List<LocalMedia>
	fun copyDemoPictureToAlbum(context: Context)
	/**
	 * position defaults to null, so callers may ask for a fragment by type alone.
	 */
	fun getAssetFragment(type: Int, position: Int? = null): Fragment
	fun getCharacterFragment(): Fragment
	fun isAlbumPermissionGranted(context: Context): Boolean
	/**
	 * onGrant is optional, and no denial callback is offered here, unlike pictureSelect.
	 */
	fun checkPermission(context: Context, onGrant: Runnable? = null)
	fun forwardSystemSetting(context: Context)
	/**
	 * cropStyles holds Pair<Float, Float> entries, the same shape UCropHelper passes to
	 * withAspectRatio as x and y.
	 */
	fun cropMedia(
		fragment: Fragment, cropFilePath: String, width: Int, height: Int,
		cropStyles: List<Pair<Float, Float>>?,
		isFreeCropStyle: Boolean,
		isVideo: Boolean,
		requestCode: Int
	): Boolean

	/**
	 * Select media.
	 *
	 * @param listener                  callback
	 */
	fun pictureSelect(
		context: Context,
		cropStyles: List<Pair<Float, Float>>? = null,
		mediaType: Int = 0,
		options: PictureSelectOptions = PictureSelectOptions(),
		onQueryFilterListener: QueryFilterListener? = null,
		onHelpListener: HelpListener? = null,
		onPictureDemoListener: OnPictureDemoListener? = null,
		onAddTopViewListener: OnAddTopViewListener? = null,
		onOpenSelectActivityListener: OnOpenSelectActivityListener? = null,
		notAllowPermission: (() -> Unit)? = null,
		allowPermission: (() -> Unit)? = null,
		onClickInterceptListener: OnClickInterceptListener? = null,
		listener: OnPickCallbackListener? = null,
		selectionMode: Int = 1,
		maxSelectNum: Int = 1,
		cropMode: Int = 1
	)

	/**
	 * Bounds for video duration: zero and Int.MAX_VALUE widened to Long, which is 2147483647.
	 */
	companion object {
		const val MIN_VIDEO_DURATION_SECOND: Long = 0
		const val MAX_VIDEO_DURATION_SECOND = Int.MAX_VALUE.toLong()
	}
}

/**
 * The cast to a nullable type lets a missing service come back as null, while a service of another
 * type would throw ClassCastException.
 */
inline fun pictureSelectService(): PictureSelectService? {
	return ServiceRouter.getInstance().getService(PictureSelectService::class.java) as PictureSelectService?
}
