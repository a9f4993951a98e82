package com.luck.pictureselector

import DrawableLoader.ColorCompat
import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelectorBaseFragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.interfaces.OnClickPreviewVideoListener
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener
import com.luck.picture.lib.interfaces.OnPictureDemoListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.PictureSelectService
import com.luck.pictureselector.engine.ImageCropRatioSelectEngine
import com.luck.pictureselector.engine.ImageFileCropEngine
import com.luck.pictureselector.engine.MultipleImageCropRatioSelectEngine
import com.luck.pictureselector.preview.PicturePreviewActivity
import com.luck.pictureselector.ui.assets.PictureAssetFragment
import com.fenribex.ai.module.character.ui.CharacterFragment
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.utils.permissions.CameraPermissionHelper
import com.fenribex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.fenribex.ai.module.common.utils.permissions.track.PermissionShowType
import com.fenribex.ai.module.common.utils.permissions.track.PermissionStatus
import com.fenribex.ai.module.common.utils.permissions.track.PermissionTrack
import com.fenribex.ai.module.common.utils.permissions.track.PermissionType
import com.ws.libs.utils.FileUtils
import engine.CropFileEngine as CropEngine
import engines.ImageLoadEngine
import com.luck.picture.lib.service.OnHelpListener as HelpListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener as KeyValueCallback
import com.luck.picture.lib.service.OnQueryFilterListener as QueryFilterListener
import listeners.ResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import com.luck.picture.lib.utils.SandboxTransformUtils
import selector.MediaSelector
import selection.SelectionModel
import java.io.File
import java.util.ArrayList

/**
 * Registered with ARouter under this route path, so callers can look up this PictureSelectService
 * implementation by path rather than by class; an instance keeps only the last built selection
 * model and the SDK-dependent permission list.
 */
@Route(path = "/picture_selector/picture_select")
class PictureSelectHelper : PictureSelectService {

    /**
     * Assigned in realPictureSelect just before forResult, so it stays null until the first
     * selection opens and each later call replaces it with the newest model.
     */
    override var pictureSelectionModel: SelectionModel? = null

    /**
     * True only when ColorCompat.checkSelfPermission returns PERMISSION_GRANTED; every other
     * result counts as not granted.
     */
    private fun checkSelfPermission(context: Context, permission: String): Boolean {
        return ColorCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Picks the crop engine for the given ratios. It returns null when cropStyles is null, or when
     * it is empty and free crop is off. For example, selectionMode 1 with the single pair 1f to 1f
     * gives an ImageFileCropEngine for that pair, while two pairs give an
     * ImageCropRatioSelectEngine. An empty list with free crop on also reaches
     * ImageCropRatioSelectEngine, because its size is not 1. Any other selectionMode gives a
     * MultipleImageCropRatioSelectEngine, however many ratios there are.
     */
    private fun getCropFileEngine(
        context: Context,
        cropStyles: List<Pair<Float, Float>>?,
        isFreeCropStyle: Boolean,
        selectionMode: Int = 1,
    ): CropEngine? {
        cropStyles ?: return null
        if (cropStyles.isEmpty() && !isFreeCropStyle) return null
        return if (selectionMode == 1) {
            if (cropStyles.size == 1) ImageFileCropEngine(context, cropStyles[0], isFreeCropStyle)
            else ImageCropRatioSelectEngine(cropStyles, isFreeCropStyle)
        } else {
            MultipleImageCropRatioSelectEngine(cropStyles, isFreeCropStyle)
        }
    }

    /**
     * One granted permission is enough. On API 33 and above that is images or video; on API 34 and
     * above it is also partial access to user-selected media. READ_EXTERNAL_STORAGE is the last
     * check on every SDK level. For example, on an API 34 device where only selected photos were
     * allowed, the first branch fails and the second returns true.
     */
    private fun isAlbumPermissionGrant(context: Context): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && (checkSelfPermission(
                context, permission.READ_MEDIA_IMAGES
            ) || checkSelfPermission(context, permission.READ_MEDIA_VIDEO))
        ) {
            return true
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && checkSelfPermission(
                context, permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        ) {
            return true
        } else if (checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE)) {
            return true
        }
        return false
    }



    /**
     * Transforms the given path and hands the source path and the result to the callback.
     */
    private fun onRealPictureSelectResult(
        context: Context,
        path: String,
        mimeType: String,
        callback: KeyValueCallback?
    ) {
        // A null callback returns before copyPathToSandbox runs, so no copy is made when nobody
        // would receive the result.
        callback ?: return
        val isLocalFile = SandboxTransformUtils.copyPathToSandbox(context, path, mimeType)
        callback.onCallback(path, isLocalFile)
    }


    /**
     * Type and the nullable position go straight to PictureAssetFragment.newInstance, and a new
     * fragment is built on each call.
     */
    override fun getAssetFragment(type: Int, position: Int?): Fragment {
        return PictureAssetFragment.newInstance(type, position)
    }

    override fun getCharacterFragment(): Fragment {
        return CharacterFragment.newInstance()
    }

    override fun copyDemoPictureToAlbum(context: Context) {

    }

    override fun getDemoPictures(context: Context): List<LocalMedia> {
        return arrayListOf()
    }

    /**
     * Delegates to the private check, so the same rule applies: any one of the SDK-appropriate
     * read permissions counts as granted.
     */
    override fun isAlbumPermissionGranted(context: Context): Boolean {
        return isAlbumPermissionGrant(context)
    }

    /**
     * Asks for the camera permission through CameraPermissionHelper, not the album list below.
     * onGrant runs only from the helper's callback, and a null onGrant is allowed.
     */
    override fun checkPermission(context: Context, onGrant: Runnable?) {
        CameraPermissionHelper.checkTakePhotoPermission(context) {
            onGrant?.run()
        }
    }

    override fun init(context: Context?) {

    }

    /**
     * Computed once, when the instance is created, from the device SDK. API 34 and above gives
     * three entries, API 33 gives two, and older versions give only READ_EXTERNAL_STORAGE. The
     * same array is used for the request and for the settings page, so both cover the same
     * permissions.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        arrayOf(
            permission.READ_MEDIA_IMAGES,
            permission.READ_MEDIA_VIDEO,
            permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            permission.READ_MEDIA_IMAGES,
            permission.READ_MEDIA_VIDEO
        )
    } else {
        arrayOf(permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Logs a START event, then asks the system through XXPermissions. `granted` runs only when
     * every requested permission is granted. A denial or a partial grant runs notAllowPermission
     * instead, if it is given.
     */
    private fun requestPermission(
        context: Context,
        notAllowPermission: (() -> Unit)? = null,
        granted: () -> Unit
    ) {
        PermissionTrack.track(
            type = PermissionType.ALBUM,
            status = PermissionStatus.START,
            showType = PermissionShowType.SYSTEM
        )
        XXPermissions.with(context)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                // notAllowPermission runs first. When `never` is true, meaning the system will no
                // longer show the dialog, the settings page opens for the permissions that were
                // denied. A FAILED event is logged last, whichever path was taken.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    notAllowPermission?.invoke()
                    if (never) {
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                    PermissionTrack.track(
                        type = PermissionType.ALBUM,
                        status = PermissionStatus.FAILED,
                        showType = PermissionShowType.SYSTEM
                    )
                }

                // SUCCEED is logged even for a partial grant. If only some entries are granted,
                // `all` is false and the caller's denial path runs. For example, on API 34 a grant
                // of only the user-selected entry leads to notAllowPermission.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    PermissionTrack.track(
                        type = PermissionType.ALBUM,
                        status = PermissionStatus.SUCCEED,
                        showType = PermissionShowType.SYSTEM
                    )
                    if (all) {
                       granted.invoke()
                    } else {
                        notAllowPermission?.invoke()
                    }
                }
            })
    }

    /**
     * Opens the app's permission settings for the same SDK-dependent list that requestPermission
     * asks for.
     */
    override fun forwardSystemSetting(context: Context) {
        XXPermissions.startPermissionActivity(context, *permissions)
    }

    override fun cropMedia(
        fragment: Fragment,
        cropFilePath: String,
        width: Int,
        height: Int,
        cropStyles: List<Pair<Float, Float>>?,
        isFreeCropStyle: Boolean,
        isVideo: Boolean,
        requestCode: Int
    ): Boolean {
        // Returns false at once when cropStyles is null or empty; otherwise its first pair is the
        // target ratio for the size check below.
        val styles = cropStyles?.firstOrNull() ?: return false
        // The default selectionMode of 1 is used, so one ratio yields an ImageFileCropEngine and
        // several yield the ratio-select engine.
        val realCropEngine = getCropFileEngine(
            fragment.requireActivity(), cropStyles, isFreeCropStyle
        )
        // No crop starts, and false is returned, when there is no engine or when isSameRatio returns
        // true for the first ratio and the given size.
        return if (realCropEngine != null && !PictureSelectorBaseFragment.isSameRatio(styles.first, styles.second, width, height)) {
            // The output directory comes from FileDirMap for this activity, and its path serves as
            // the parent folder of the crop file.
            val uCrop = File(
                FileDirMap.getFileDirPath(
                    fragment.requireActivity(),
                    1
                )
            )
            // The destination name is a CROP_-prefixed name from DateUtils, a dot, and the suffix
            // FileUtils.getFileSuffix takes from cropFilePath, so the output keeps the source's
            // file type.
            val destinationUri = Uri.fromFile(
                File(
                    uCrop.absolutePath,
                    "${DateUtils.getCreateFileName("CROP_")}.${FileUtils.getFileSuffix(cropFilePath)}"
                )
            )
            // Starts the crop from the source file's URI into the new destination, passes a
            // one-item list holding the source path, and forwards requestCode and isVideo
            // unchanged; true tells the caller that a crop was started.
            realCropEngine.onStartCrop(
                fragment,
                Uri.fromFile(File(cropFilePath)),
                destinationUri,
                arrayListOf(cropFilePath),
                requestCode,
                isVideo
            )
            true
        } else {
            false
        }
    }

    /**
     * Gates the picker on album access. Granted access opens it directly. A stored allow flag
     * opens it without asking. Otherwise an in-app prompt comes first, then the system request.
     * allowPermission and notAllowPermission report which path was taken, and neither runs on the
     * already-granted path.
     */
    override fun pictureSelect(
        context: Context,
        cropStyles: List<Pair<Float, Float>>?,
        mediaType: Int,
        options: PictureSelectOptions,
        onQueryFilterListener: QueryFilterListener?,
        onHelpListener: HelpListener?,
        onPictureDemoListener: OnPictureDemoListener?,
        onAddTopViewListener: OnAddTopViewListener?,
        onOpenSelectActivityListener: OnOpenSelectActivityListener?,
        notAllowPermission: (() -> Unit)?,
        allowPermission: (() -> Unit)?,
        onClickInterceptListener: OnClickInterceptListener?,
        listener: OnPickCallbackListener?,
        selectionMode: Int,
        maxSelectNum: Int,
        cropMode: Int
    ) {
        // Captures every argument except the two permission callbacks, so the picker itself never
        // sees them; they are invoked around this action instead.
        val invokeAction = {
            realPictureSelect(
                context,
                cropStyles,
                mediaType,
                options,
                onQueryFilterListener,
                onHelpListener,
                onPictureDemoListener,
                onAddTopViewListener,
                onOpenSelectActivityListener,
                onClickInterceptListener,
                listener,
                selectionMode,
                maxSelectNum,
                cropMode
            )
        }

        // The picker opens only after a full system grant, and allowPermission runs after it. On
        // denial or partial grant only notAllowPermission runs, and the picker stays closed.
        val loaderAction = {
            requestPermission(context, { notAllowPermission?.invoke() }) {
                invokeAction()
                allowPermission?.invoke()
            }
        }

        if (isAlbumPermissionGrant(context)) {
            invokeAction()
            return
        }

        // When MMKVManager.isAllowVisitAlbum is true, the picker opens without any request.
        // hasRefuseAlbumPermission is set first, because realPictureSelect copies that field into
        // the model while it builds it.
        if (MMKVManager.isAllowVisitAlbum()) {
            options.hasRefuseAlbumPermission = true
            invokeAction()
            allowPermission?.invoke()
            return
        }

        // The ask flag is stored before the prompt is shown. Declining still opens the picker with
        // hasRefuseAlbumPermission set and then calls notAllowPermission. Accepting goes on to the
        // system request.
        MMKVManager.setAllowAskAlbum(true)
        StoragePermissionHelper.showAllowVisitAlbum(context, onNotAllowCallback = {
            options.hasRefuseAlbumPermission = true
            invokeAction()
            notAllowPermission?.invoke()
        }) {
            loaderAction()
        }
    }

    /**
     * Builds and opens the selector from the options, stores the model, and registers the result
     * callback. context must be an Activity, because the cast below throws for any other Context.
     */
    fun realPictureSelect(
        context: Context,
        cropStyles: List<Pair<Float, Float>>?,
        mediaType: Int,
        options: PictureSelectOptions,
        onQueryFilterListener: QueryFilterListener? = null,
        onHelpListener: HelpListener? = null,
        pictureDemoListener: OnPictureDemoListener? = null,
        addTopViewListener: OnAddTopViewListener? = null,
        openSelectActivityListener: OnOpenSelectActivityListener? = null,
        onClickInterceptListener: OnClickInterceptListener? = null,
        listener: OnPickCallbackListener?,
        selectionMode: Int = 1,
        maxSelectNum: Int = 1,
        cropMode: Int = 1
    ) {
        var clickPreviewViewListener: OnClickPreviewVideoListener? = null

        // A preview listener exists only when options.isPreviewVideo is true; otherwise null is
        // passed to setPreviewVideoListener.
        if (options.isPreviewVideo) {
            clickPreviewViewListener = object : OnClickPreviewVideoListener {
                override fun onClick(
                    activity: FragmentActivity,
                    media: LocalMedia
                ) {
                    // Runs in the activity's lifecycle scope, so the work is cancelled if the
                    // activity is destroyed. realPath is read before the preview starts.
                    activity.lifecycleScope.launchSafely {
                        media.realPath
                        PicturePreviewActivity.start(activity, media, options.previewActionText)
                    }
                }
            }

        }
        val model = MediaSelector
            .create(context as Activity)
            .openGallery(mediaType)

        // A fixed ratio list, independent of cropStyles, feeds the ratio-select engine, and free
        // crop is always on for that engine.
        val ratios = mutableListOf(
            9.0f to 16f, 16.0f to 9.0f, 1.0f to 1.0f, 3.0f to 4.0f, 4.0f to 3.0f
        )
        val cropEngine = ImageCropRatioSelectEngine(ratios, true)
        // Two engines are set. setCropEngine gets the one derived from cropStyles and
        // selectionMode, which may be null. setRatioSelectCropEngine gets the fixed-ratio engine
        // above. showCharacterOnly is true when either showCharacterOnly or isActor is set.
        model
            .setImageEngine(ImageLoadEngine.create())
            .setMaxVideoSecond(options.maxVideoSecond)
            .setMinVideoSecond(options.minVideoSecond)
            .setShowAssetOption(options.showAssetOption)
            .setShowCharacterOption(options.showCharacterOption)
            .setShowCharacterOnly(options.showCharacterOnly || options.isActor)
            .setCropEngine(getCropFileEngine(context, cropStyles, options.isFreeCropStyle, selectionMode))
            .setSelectionMode(selectionMode)
            .setMaxSelectNum(maxSelectNum)
            .setQueryFilterListener(onQueryFilterListener)
            .setHelpListener(onHelpListener)
            .setPictureDemoListener(pictureDemoListener)
            .setAddTopViewListener(addTopViewListener)
            .setFreeCropStyle(options.isFreeCropStyle)
            .setDisplayCamera(options.isDisplayCamera)
            .setDarkStatusColor(options.isDarkStatusColor)
            .setCropStyles(cropStyles)
            .setPreviewVideo(options.isPreviewVideo)
            .setCropVideo(options.isCropVideo)
            .setShowRatioCropSelect(options.isShowRatioCropSelect)
            .setCropToastTips(options.cropToastTips)
            .setSampleRatioWithoutCrop(options.isSampleRatioWithoutCrop)
            .setHasRefuseAlbumPermission(options.hasRefuseAlbumPermission)
            .setRatioSelectCropEngine(cropEngine)
            .setFilterNoAudioTrack(options.isFilterNoAudioTrack)
            .setEnableCutout(options.enableCutout)
            .setCutoutTips(options.cutoutTips)
            .setShowRecentPicture(options.showRecentPicture)
            .setTopTipText(options.topTipText)
            .setEmptyResource(com.fenribex.ai.module.res.R.drawable.rm_ic80_edit_photo_empty)
            .setImageSpanCount(options.imageSpanCount)
            .setSelectHook(PictureSelectHookStub())
            .setPreviewVideoListener(clickPreviewViewListener)
            .setClickInterceptListener(onClickInterceptListener)
            .setOpenSelectActivityListener(openSelectActivityListener)

        // These are static fields on PictureSelectionConfig, so they are shared across calls and
        // the latest call's ratios and crop mode win. They are written before forResult opens the
        // selector.
        PictureSelectionConfig.cropStyles = cropStyles
        PictureSelectionConfig.cropMode = cropMode
        pictureSelectionModel = model
        model.forResult(object : ResultCallbackListener {
            /**
             * return LocalMedia result
             *
             * @param result
             */
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Read from the PictureSelectionConfig singleton when the result arrives, not when
                // the selector was built.
                val isOriginalImage = PictureSelectionConfig.getInstance().isCheckOriginalImage
                // Every branch ends in the same listener call with the unmodified list and the
                // original-image flag, so null and empty results are forwarded too; a null
                // listener drops the result.
                if (result != null && !result.isEmpty()) {
                    val media = result.firstOrNull()
                    val cropPath: String? = media?.customData
                    if (cropPath.isNullOrEmpty()) {
                        if (result[0]!!.isCut) {
                            result[0]!!.cutPath
                        } else {
                            result[0]!!.realPath
                        }
                        listener?.onResult(result, isOriginalImage)
                    } else {
                        listener?.onResult(result, isOriginalImage)
                    }
                } else {
                    listener?.onResult(result, isOriginalImage)
                }
            }

            /**
             * Cancel
             */
            override fun onCancel() {
            }
        })
    }
}
