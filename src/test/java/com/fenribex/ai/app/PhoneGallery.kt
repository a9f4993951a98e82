package com.fenribex.ai.app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.R
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.ws.libs.utils.ClickUtils
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * The phone's gallery: its media store (content://media/external/file) answers the picker's query as a phone does,
 * by the media type, duration range and size in the query's selection, a page at a time; and the picker as the user
 * works it: its album grid lists the gallery, a tick on an item, its "done".
 */
class PhoneGallery : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        // a page, "count offset start", in SQLite's own form "start, count"
        val page = args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")?.let { (count, start) -> "$start, $count" }
        return store.query("files", projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, args?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), page)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        store.query("files", projection, selection, args, null, null, sort)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private lateinit var store: SQLiteDatabase

        /** An empty gallery that the app may read. */
        fun open() {
            shadowOf(StartFlow.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
            store = SQLiteDatabase.create(null)
            store.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER, " +
                "width INTEGER, height INTEGER, duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, " +
                "date_added INTEGER, date_modified INTEGER, orientation INTEGER)")
            Robolectric.setupContentProvider(PhoneGallery::class.java, "media")
        }

        /** A PNG picture of width x height px (speckled, so that the file is above the picker's 1 KB minimum). */
        fun picture(name: String, width: Int, height: Int): File {
            val file = File(StartFlow.app.cacheDir, name)
            val bitmap = Bitmap.createBitmap(IntArray(width * height) { it * -1640531535 or -0x1000000 }, width, height, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return add(file, "image/png", 1, width, height, 0)
        }

        /** An MP4 clip (or one of mimeType) of seconds, its length and size also as the phone's media framework reads them (by path and by uri). */
        fun clip(name: String, seconds: Int, width: Int = 1280, height: Int = 720, mimeType: String = "video/mp4"): File {
            val file = File(StartFlow.app.cacheDir, name).apply { writeBytes(name.toByteArray() + ByteArray(4096)) }
            for (source in listOf(DataSource.toDataSource(file.absolutePath), DataSource.toDataSource(StartFlow.app, Uri.fromFile(file)))) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "$width")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "$height")
            }
            return add(file, mimeType, 3, width, height, seconds * 1000L)
        }

        private fun add(file: File, mimeType: String, mediaType: Int, width: Int, height: Int, duration: Long): File {
            val taken = 1_700_000_000L + DatabaseUtils.queryNumEntries(store, "files")
            store.insert("files", null, ContentValues().apply {
                put("_data", file.absolutePath); put("_display_name", file.name); put("mime_type", mimeType); put("media_type", mediaType)
                put("width", width); put("height", height); put("duration", duration); put("_size", file.length())
                put("bucket_id", 1L); put("bucket_display_name", "Camera"); put("date_added", taken); put("date_modified", taken)
                put("orientation", 0)
            })
            return file
        }

        /** A tap, later than the picker's and the app's double-tap windows. */
        fun tap(view: View) {
            DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
            ClickUtils.isFastClick(Int.MAX_VALUE)
            view.performClick()
        }

        /** The picker that host started, opened. */
        fun picker(host: Activity): Activity {
            var intent: Intent? = null
            assertTrue(SignedIn.await { generateSequence { shadowOf(host).nextStartedActivity }
                .firstOrNull { it.component?.className == PictureSelectorSupporterActivity::class.java.name }?.also { intent = it } != null })
            return Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, intent).setup().get()
        }

        private fun grid(picker: Activity) = picker.findViewById<RecyclerView>(R.id.recycler)

        /** The files the album grid lists, once it has loaded. */
        fun listed(picker: Activity): List<String> {
            SignedIn.await { (grid(picker).adapter as? PictureImageGridAdapter)?.isDataEmpty == false }
            return (grid(picker).adapter as? PictureImageGridAdapter)?.data.orEmpty().map { it.realPath }
        }

        /** Ticks file in the album grid: whether the picker took it. */
        fun tick(picker: Activity, file: File): Boolean {
            val adapter = grid(picker).adapter as PictureImageGridAdapter
            val position = listed(picker).indexOf(file.absolutePath).also { assertTrue("$file listed", it >= 0) } + if (adapter.isDisplayCamera) 1 else 0
            grid(picker).scrollToPosition(position)
            assertTrue(SignedIn.await { grid(picker).findViewHolderForAdapterPosition(position) != null })
            tap(grid(picker).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btnCheck))
            return SelectorProviders.getInstance().selectorConfig.selectedResult.any { it.realPath == file.absolutePath }
        }

        /** The picker's "done". */
        fun done(picker: Activity) = tap(picker.findViewById(R.id.ps_complete_select))
    }
}
