/*
 * Collects stateless Android file helpers in one Kotlin object: making and clearing directories,
 * copying and stream writing, reading and writing text and bitmaps, parsing paths and extensions,
 * resolving content Uris, and probing media for durations, MIME types and thumbnails. Apart from
 * the constant MP4_FILE_END_BYTES it holds no state, so members can be called in any order.
 * Recursive removal runs delete, deleteDirectory and clearDirectory in a cycle, and on API 26 and
 * above symbolic links end that descent. Most methods catch exceptions, print the stack trace and
 * report failure as false, null, an empty string or -1, but clearDirectory, clearOmpDirectory and
 * getVideoThumbnail can still throw.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.nio.file.Files

import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONObject

object FileUtils {

    /**
     * Holds the eight bytes that checkIsMP4Video compares with the final eight bytes of a file; it
     * is only read, never changed.
     */
    private val MP4_FILE_END_BYTES = byteArrayOf(0, 0, 0, 8, 'A'.code.toByte(), 'M'.code.toByte(), 'P'.code.toByte(), '4'.code.toByte())

    /**
     * Makes sure dir is a usable directory, creating missing parents with mkdirs, and can drop an
     * empty .nomedia file inside so the Android media scanner skips it. Null returns false, and so
     * does a path that already exists as a regular file. Otherwise the result comes only from the
     * final existence check, so a failed .nomedia creation is printed but does not make the result
     * false.
     */
    @JvmStatic
    fun checkDirectory(dir: File?, blockMediaScan: Boolean): Boolean {
        if (dir == null) {
            return false
        }
        // An existing regular file is never replaced, so the caller gets false instead of a
        // directory.
        if (dir.exists() && dir.isFile) {
            return false
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (blockMediaScan) {
            val nomediaFile = File(dir, ".nomedia")
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return dir.exists() && dir.isDirectory
    }

    /**
     * Reports whether the last MP4_FILE_END_BYTES.size bytes of the file at path equal that
     * constant, reading only the tail through a RandomAccessFile. A file shorter than eight bytes
     * gives seek a negative offset, which throws IOException and yields false. The file is closed
     * through CloseableUtils in finally whatever the outcome.
     */
    @JvmStatic
    fun checkIsMP4Video(path: String?): Boolean {
        var aFile: RandomAccessFile? = null
        try {
            aFile = RandomAccessFile(path, "r")
            val end = aFile.length()
            val endBytes = MP4_FILE_END_BYTES
            aFile.seek(end - endBytes.size)
            val ret = ByteArray(endBytes.size)
            aFile.read(ret)
            return endBytes.contentEquals(ret)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            CloseableUtils.close(aFile)
        }
        return false
    }

    /**
     * Empties a regular file by deleting and recreating it; a null or missing file already counts
     * as cleared and returns true, while a directory returns false. If the delete fails or
     * recreation throws, it falls back to writeString with an empty string, which truncates the
     * file through a non-appending stream.
     */
    @JvmStatic
    fun clear(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return true
        }
        if (!file.isFile) return false
        try {
            if (file.delete()) {
                return file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return writeString(file, "")
    }

    /**
     * Deletes every entry inside directory but keeps the directory itself; deleteDirectory calls
     * it before removing the emptied folder. Null, missing, non-directory and symbolic-link
     * arguments return at once, so a link's target is never emptied. A null listing throws
     * IOException to the caller, and entries are removed through delete, which recurses back here
     * for subfolders.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun clearDirectory(directory: File?) {
        if (directory == null || !directory.exists() || !directory.isDirectory || isSymbolicLink(directory)) {
            return
        }
        val files: Array<File> = directory.listFiles() ?: throw IOException("Failed to list contents of $directory.")
        for (f in files) {
            try {
                delete(f)
            } catch (e: IOException) {
                e.printStackTrace()
                // The first IOException stops the loop, so the entries after it stay in place.
                break;
            }
        }
    }

    @JvmStatic
    fun clearOmpDirectory(path: String) {
        val directory = File(path)
        if (!directory.exists() || !directory.isDirectory || isSymbolicLink(directory)) {
            return
        }
        val files: Array<File> = directory.listFiles() ?: throw IOException("Failed to list contents of $directory.")
        for (f in files) {
            try {
                if (f.name != "35") {
                    delete(f)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                break;
            }
        }
    }

    /**
     * Closes closeable and prints any IOException instead of rethrowing it; null is ignored.
     * saveBitmap closes through it, so a close failure cannot change that method's result.
     */
    @JvmStatic
    fun closeStream(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 拷贝文件
     *
     * @param oldPath 原始路径
     * @param newPath 新路径
     * @return 是否拷贝成功
     */
    @JvmStatic
    fun copyFile(oldPath: String, newPath: String): Boolean {
        var inStream: FileInputStream? = null
        var fs: FileOutputStream? = null
        try {
            val oldFile = File(oldPath)
            val newFile = File(newPath)
            // Parent folders of newPath are created first, because FileOutputStream cannot open a
            // file inside a missing directory.
            val parent = newFile.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            if (!newFile.exists()) {
                newFile.createNewFile()
            }
            // Only an existing source is copied; otherwise control falls through to false.
            // FileOutputStream truncates newPath, so earlier content is replaced, and bytes move
            // 4096 at a time until read returns -1.
            if (oldFile.exists()) {
                inStream = FileInputStream(oldPath) //文件存在时
                fs = FileOutputStream(newPath)
                val buffer = ByteArray(4096)
                var byteRead: Int
                while (inStream.read(buffer).also { byteRead = it } != -1) {
                    fs.write(buffer, 0, byteRead)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both streams are closed in finally whether the copy finished or threw; a thrown
            // exception makes the method return false.
            CloseableUtils.close(inStream)
            CloseableUtils.close(fs)
        }
        return false
    }

    /**
     * Returns true when anything already exists at path, even a regular file, and otherwise
     * reports what mkdirs gives; an empty path gives false.
     */
    @JvmStatic
    fun createDir(path: String): Boolean {
        if (TextUtils.isEmpty(path)) return false
        val file = File(path)
        if (file.exists()) return true
        return file.mkdirs()
    }

    /**
     * Removes a single file, or a whole folder tree through deleteDirectory; null or missing input
     * does nothing. No result is returned, and clearDirectory and deleteFile use it only for its
     * side effect.
     */
    @JvmStatic
    fun delete(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            file.delete()
        }
    }

    /**
     * Empties the folder through clearDirectory, then removes it. An exception from
     * clearDirectory, such as an unlistable folder, is printed and makes the result false without
     * the final delete being tried.
     */
    @JvmStatic
    fun deleteDirectory(directory: File?): Boolean {
        try {
            clearDirectory(directory)
            // True means the contents were cleared and the directory itself is gone.
            return directory == null || !directory.exists() || directory.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 删除文件
     *
     * @param path 需要删除的文件的路径
     * @return 如果文件存在，则返回删除前文件的大小。
     * 如果文件本身就不存在，则返回0
     */
    @JvmStatic
    fun deleteFile(path: String): Long {
        val fileLen: Long
        val file = File(path)
        if (file.exists()) {
            // The size is read before deletion, and for a directory delete removes the whole tree.
            fileLen = file.length()
            delete(file)
            return fileLen
        }
        return 0
    }

    /**
     * Walks dirPath recursively and returns one flat JSONArray of objects with "name" and "path"
     * for every regular file whose name ends with _type. The name drops only the last extension,
     * so with _type "mp3" the file /m/a/song.live.mp3 gives name "song.live" and path
     * "/m/a/song.live.mp3". Entries from subfolders are copied into the same array; a missing or
     * unlistable root gives null, and an unlistable subfolder adds nothing.
     */
    @JvmStatic
    fun getAllFiles(dirPath: String, _type: String?): JSONArray? {
        val dirFile = File(dirPath)
        if (!dirFile.exists()) return null
        val files = dirFile.listFiles() ?: return null
        val array = JSONArray()
        for (file in files) {
            // The suffix test is plain text matching, so _type "mp3" also matches "demo.xmp3", and
            // _type does not need to include the dot.
            if (file.isFile && file.name.endsWith(_type!!)) {
                val fullName = file.name
                val filePath = file.absolutePath
                val fileName = file.name
                val ignoreType = fileName.substringBeforeLast('.')
                try {
                    val fileJson = JSONObject()
                    fileJson.put("name", ignoreType)
                    fileJson.put("path", filePath)
                    array.put(fileJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (file.isDirectory) {
                var path = file.absolutePath
                getAllFiles(path, _type)?.let { sub ->
                    for (i in 0 until sub.length()) {
                        array.put(sub.get(i))
                    }
                }
            }
        }
        return array
    }

    /**
     * 获取图片
     *
     * @param maxWidth         想要获取的图片宽为maxWidth px的图片
     * @param maxHeight        想要获取的图片高为maxHeight px的图片
     * @return 如果maxWidth或maxHeight小于等于0 ， 直接返回 BitmapFactory.decodeFile() 对应的 Bitmap 。否则，返回的宽度和高度一定小于等于maxWidth、maxHeight。
     */
    @JvmStatic
    fun getBitmap(file: File, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (!file.exists() || !file.isFile || !file.canRead()) return null
        if (maxWidth <= 0 || maxHeight <= 0) {
            try {
                return BitmapFactory.decodeFile(file.path)
            } catch (e: Exception) {
            }
            return null
        }
        var bitmap: Bitmap? = null
        val opts = BitmapFactory.Options()
        // The first pass only reads the bounds into outWidth and outHeight, without allocating
        // pixels.
        opts.inJustDecodeBounds = true
        opts.inSampleSize = 1
        opts.outWidth = 0
        opts.outHeight = 0
        try {
            BitmapFactory.decodeFile(file.path, opts)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // 如果拿不到 width 与 height  ， 返回 null
        val width = opts.outWidth
        val height = opts.outHeight
        if (width <= 0 || height <= 0) return null
        var sampleSize = 1
        // The sample size doubles while half of each side, divided by it, still reaches that
        // side's limit, and this only happens when both sides exceed their limits. Example:
        // 4000x3000 with limits 1000x1000 gives halves 2000x1500; at 1 both halves reach the
        // limits so the size becomes 2, and at 2 the height half of 750 falls short, so decoding
        // uses 2 and yields about 2000x1500.
        if (width > maxWidth && height > maxHeight) {
            val hWidth = width / 2
            val hHeight = height / 2
            while (hWidth / sampleSize >= maxWidth && hHeight / sampleSize >= maxHeight) {
                sampleSize *= 2
            }
        }
        opts.inJustDecodeBounds = false
        opts.inSampleSize = sampleSize
        var bp: Bitmap?
        bp = try {
            BitmapFactory.decodeFile(file.path, opts)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (bp == null || bp.isRecycled) return null

        // Scaling by the smaller of the two ratios keeps the aspect ratio. Continuing the example,
        // 2000x1500 gives min(0.5, 0.667) = 0.5 and a 1000x750 result. When only one side exceeds
        // its limit, the sample size stays 1 and this step does all the shrinking.
        if (bp.width > maxWidth || bp.height > maxHeight) {
            var w = bp.width.toFloat()
            var h = bp.height.toFloat()
            val multiple = (maxWidth / (w * 1.0f)).coerceAtMost(maxHeight / (1.0f * h))
            w *= multiple
            h *= multiple

            // createScaledBitmap 要求宽高都大于 0

            val maxW = w.roundToInt()
            val maxH = h.roundToInt()
            // For a 10000x1 image with limits 100x100 the ratio is 0.01, the height rounds to 0,
            // and the unscaled decode is returned as is.
            if (maxW > 0 && maxH > 0) {
                bitmap = Bitmap.createScaledBitmap(bp, maxW, maxH, true)
                // createScaledBitmap may hand back the same object when the size already matches,
                // so the source is recycled only when a new bitmap was made.
                if (bitmap != bp) {
                    bp.recycle()
                }
            } else {
                bitmap = bp
            }
        } else {
            bitmap = bp
        }
        return bitmap
    }

    /**
     * Queries uri for the single _data column and returns the string in its first row. A null
     * cursor, no row, a missing column (getColumnIndexOrThrow throws) or any query exception gives
     * null, and the cursor is closed in finally either way. getPath passes the selection "_id=?"
     * for media documents and no selection otherwise.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        if (uri == null) return null
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                null
            )
            if (cursor == null || !cursor.moveToFirst()) return null
            val columnIndex = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(columnIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the last File.separator
     * comes after it, so a dot in a folder name is ignored. "a/b.txt" gives "txt", "dir.v2/readme"
     * gives null (dot at 3, separator at 6), and "notes." gives an empty string, which
     * hasExtension treats as no extension.
     */
    @JvmStatic
    fun getExtension(fileName: String): String? {
        val ext: String?
        val index = indexOfExtension(fileName)
        if (index == -1) {
            ext = null
        } else {
            val sepIndex = indexOfLastSeparator(fileName)
            ext = if (sepIndex > index) {
                null
            } else {
                fileName.substring(index + 1)
            }
        }
        return ext
    }

    //获取文件扩展名
    @JvmStatic
    fun getFileExtension(fullName: String): String {
        // Takes the extension from File.name only, so dots in parent folders never count.
        // "/x/archive.tar.gz" gives "gz", and a name without a dot gives "" rather than null.
        return try {
            val file = File(fullName)
            val fileName = file.name
            val dotIndex = fileName.lastIndexOf('.')
            if (dotIndex == -1) "" else fileName.substring(dotIndex + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Cuts after the last '/'; a path without one is returned whole, and a trailing slash gives
     * "".
     */
    @JvmStatic
    fun getFileName(path: String?): String? {
        if (path != null) {
            return path.substring(path.lastIndexOf("/") + 1)
        }
        return null
    }

    /**
     * Drops everything from the last dot on: "/x/a.b.c" gives "a.b", ".hidden" gives "", "README"
     * stays unchanged, and a null path gives null.
     */
    @JvmStatic
    fun getFileNameWithoutSuffix(path: String?): String? {
        try {
            val fileName = (getFileName(path) ?: return null)
            return if (fileName.contains(".")) fileName.substring(0, fileName.lastIndexOf(".")) else fileName
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Adds the lengths of all regular files beneath file, recursing into subfolders. A regular
     * file or an unlistable folder passed in gives 0, because listFiles returns null for them, and
     * an exception returns the sum counted so far.
     */
    @JvmStatic
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            if (fileList != null) {
                for (aFileList in fileList) {
                    // 如果下面还有文件
                    size = size + if (aFileList.isDirectory) getFolderSize(aFileList) else aFileList.length()
                }
            }
            return size
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Returns the length of path in milliseconds. The KEY_DURATION of the first audio track found
     * by MediaExtractor is in microseconds and is scaled by 0.001 and rounded, so 12,345,678 gives
     * 12346. Only when the extractor path throws does it retry with MediaPlayer, whose duration is
     * already in milliseconds, and -1 means both attempts failed.
     */
    @JvmStatic
    fun getMediaDuration(path: String?): Long {
        var extractor: MediaExtractor? = null
        try {
            extractor = MediaExtractor()
            extractor.setDataSource(path!!)
            val trackCount = extractor.trackCount
            var duration: Long = -1
            for (i in 0 until trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null) {
                    if (mime.startsWith("audio/")) {
                        duration = format.getLong(MediaFormat.KEY_DURATION)
                        break
                    }
                }
            }
            extractor.release()
            return (duration * 0.001f).roundToInt().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor?.release()
        }
        try {
            val mp = MediaPlayer()
            try {
                mp.setDataSource(path)
                mp.prepare()
                val ds = mp.duration
                return ds.toLong()
            } finally {
                mp.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Tries the image decoder first: a bounds-only decode fills outMimeType, such as "image/png",
     * for any format BitmapFactory can read. Other files go to MediaMetadataRetriever's
     * METADATA_KEY_MIMETYPE, and the retriever is released in finally. "" means neither source
     * reported a type or something threw; isVideo tests the prefix of this string.
     */
    @JvmStatic
    fun getMimeType(path: String): String {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val mimeType = options.outMimeType
            if (mimeType != null && mimeType.isNotEmpty()) {
                return mimeType
            }
            val rev = MediaMetadataRetriever()
            try {
                rev.setDataSource(path, HashMap())
                val metaMimeType = rev.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                return metaMimeType ?: ""
            } finally {
                rev.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns usableSpace of the external storage directory, meaning the bytes available to this
     * process, not the total capacity. On any exception it falls back to 1,048,576,000 bytes.
     */
    @JvmStatic
    @SuppressLint("UsableSpace")
    fun getSdCardTotalSpace(): Long {
        try {
            return Environment.getExternalStorageDirectory().usableSpace
        } catch (e: Exception) {
        }
        return 1000L * 1024 * 1024 // 1000mb
    }

    /**
     * ThumbnailUtils.createImageThumbnail taking a File and a Size exists only from API 29, so
     * older devices always get null. The null third argument means the work cannot be cancelled,
     * and failures such as an unreadable image are printed and give null.
     */
    @JvmStatic
    fun getThumbnail(file: String, size: Size): Bitmap? {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap: Bitmap = ThumbnailUtils.createImageThumbnail(File(file), size, null)
                return bitmap;
            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Position of the last '.', or -1 for a null name or a name without a dot; getExtension
     * compares it with indexOfLastSeparator.
     */
    private fun indexOfExtension(fileName: String?): Int {
        return if (fileName != null) {
            fileName.lastIndexOf('.')
        } else -1
    }

    private fun indexOfLastSeparator(fileName: String?): Int {
        return if (fileName != null) {
            fileName.lastIndexOf(File.separator)
        } else -1
    }

    @JvmStatic
    fun isDirectory(path: String): Boolean {
        if (path.isEmpty()) return false
        try {
            return File(path).isDirectory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Identifies download-provider document Uris by authority; getPath then rebuilds a public
     * downloads content Uri from the numeric id.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    @JvmStatic
    fun isExist(path: String?): Boolean {
        if (path == null) return false
        if (path.isEmpty()) return false
        try {
            return File(path).exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Matches external-storage document Uris, whose ids getPath splits on ':' into a volume and a
     * relative path.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    @JvmStatic
    fun isFileExist(file: File?): Boolean {
        if (file == null) return false
        try {
            return file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Only the authority is compared, and getPath returns such a Uri's last path segment instead
     * of querying it.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * Counts a file as an image when a bounds-only decode reports a positive width; no pixels are
     * allocated, and a missing or non-image file leaves the width at or below 0.
     */
    @JvmStatic
    fun isImage(file: File): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth > 0
    }

    /**
     * Matches media-provider document Uris, whose ids getPath splits into a type such as "image"
     * and a row id.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * java.nio.file.Files exists only from API 26, so on older versions this always reports false,
     * and the version check short-circuits before Files is touched.
     */
    @JvmStatic
    fun isSymbolicLink(file: File): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Files.isSymbolicLink(file.toPath())
    }

    /**
     * Copies the whole file into out in 1 KiB chunks, flushing after each, and returns true only
     * once the end of the file is reached. out is neither closed nor owned here; only the file
     * stream opened here is closed.
     */
    @JvmStatic
    fun readOutputStream(out: OutputStream?, file: File?): Boolean {
        if (out == null || file == null) {
            return false
        }
        var inStream: BufferedInputStream
        try {
            inStream = BufferedInputStream(FileInputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        var result = false
        try {
            val buffer = ByteArray(1024)
            var len: Int
            loop@ while (true) {
                len = inStream.read(buffer)
                if (len != -1) {
                    // A read of 0 bytes is followed by a single-byte read: a byte of 0 or more is
                    // written and copying goes on, while -1 ends the copy as a success.
                    if (len != 0) {
                        out.write(buffer, 0, len)
                        out.flush()
                        continue
                    }
                    len = inStream.read()
                    if (len >= 0) {
                        out.write(len)
                        continue
                    }
                }
                result = true
                break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            inStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads file as UTF-8 line by line and appends "\n" after each line, so line endings become
     * "\n" and a trailing newline is always added: "a\r\nb" gives "a\nb\n", and an empty file
     * gives "". A file that cannot be opened or a failed read gives null.
     */
    @JvmStatic
    fun readString(file: File?): String? {
        val bis: InputStreamReader
        try {
            bis = InputStreamReader(
                BufferedInputStream(FileInputStream(file)),
                StandardCharsets.UTF_8
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val reader = BufferedReader(bis)
        try {
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
                sb.append("\n")
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseableUtils.close(reader)
            CloseableUtils.close(bis)
        }
        return null
    }

    /**
     * Wraps the path in a File and delegates to rename(File, String).
     */
    @JvmStatic
    fun rename(filePath: String, newName: String): Boolean {
        val file = File(filePath)
        return rename(file, newName)
    }

    /**
     * Always encodes as JPEG and passes quality straight to compress, on its 0 to 100 scale.
     * Missing parent folders are created first, createNewFile returns false when the file already
     * exists, and FileOutputStream then truncates it.
     */
    @JvmStatic
    fun saveBitmap(bm: Bitmap?, quality: Int, file: File): Boolean {
        if (bm == null) {
            return false
        }
        var fOut: FileOutputStream? = null
        try {
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            file.createNewFile()
            fOut = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fOut)
            fOut.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeStream(fOut)
        }
        return false
    }

    @JvmStatic
    fun saveBitmapToSd(
        bm: Bitmap,
        quality: Int,
        fullFileName: String,
    ): Boolean {
        return saveBitmap(bm, quality, File(fullFileName))
    }

    /**
     * Unlike saveBitmap, this takes the format from the caller, creates no parent folders and
     * returns compress's own result. A null or recycled bitmap, a null file or a target that
     * cannot be opened gives false. If compress throws, the stream is closed before false is
     * returned, and a failed flush or close also returns false.
     */
    @JvmStatic
    fun writeBitmap(
        file: File?,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        quality: Int,
    ): Boolean {
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }
        if (file == null) {
            return false
        }
        val out: BufferedOutputStream
        try {
            out = BufferedOutputStream(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val result: Boolean
        result = try {
            bitmap.compress(format, quality, out)
        } catch (e: Exception) {
            e.printStackTrace()
            CloseableUtils.close(out)
            return false
        }
        try {
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return result
    }

    /**
     * Copies input into file through writeInputStream and closes the input stream it opened; a
     * close failure is printed but leaves the result unchanged.
     */
    @JvmStatic
    fun writeFile(
        input: File?,
        file: File?,
    ): Boolean {
        val bis: BufferedInputStream
        try {
            bis = BufferedInputStream(FileInputStream(input))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val result = writeInputStream(bis, file)
        try {
            bis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Overwrites file with everything read from input, flushing after each 1 KiB chunk, and
     * returns true only after the end of the stream and a successful close. The caller keeps
     * ownership of input, which stays open, whereas writeFile closes the stream it opened.
     */
    @JvmStatic
    fun writeInputStream(input: InputStream?, file: File?): Boolean {
        if (input == null || file == null) {
            return false
        }
        var outStream: BufferedOutputStream
        try {
            outStream = BufferedOutputStream(
                FileOutputStream(
                    file
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        var result = false
        try {
            val buffer = ByteArray(1024)
            var len: Int
            loop@ while (true) {
                len = input.read(buffer)
                if (len != -1) {
                    // A read of 0 bytes falls back to a single-byte read, so the copy only ends
                    // when read reports -1.
                    if (len != 0) {
                        outStream.write(buffer, 0, len)
                        outStream.flush()
                        continue
                    }
                    len = input.read()
                    if (len >= 0) {
                        outStream.write(len)
                        continue
                    }
                }
                result = true
                break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            outStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return result
    }

    /**
     * Writes value as UTF-8, appending when append is true and truncating otherwise. A null value
     * deletes the file instead and returns the result of that delete. A failure to open returns
     * false without printing, a write failure prints and returns false, and both writers are
     * closed in finally either way.
     */
    @JvmStatic
    fun writeString(
        file: File,
        append: Boolean,
        value: String?,
    ): Boolean {
        if (value == null) return file.delete()
        val bw: BufferedWriter
        val oos: OutputStreamWriter
        oos = try {
            OutputStreamWriter(
                BufferedOutputStream(
                    FileOutputStream(
                        file,
                        append
                    )
                ),
                StandardCharsets.UTF_8
            )
        } catch (e: Exception) {
            return false
        }
        bw = BufferedWriter(oos)
        try {
            bw.write(value)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            CloseableUtils.close(bw)
            CloseableUtils.close(oos)
        }
        return true
    }

    @JvmStatic
    fun rename(file: File?, newName: String): Boolean {
        // 文件为空返回 false
        if (file == null) return false
        // 文件不存在返回 false
        if (!file.exists()) return false
        // 新的文件名为空返回 false
        if (TextUtils.isEmpty(newName)) return false
        // 如果文件名没有改变返回 true
        if (newName == file.name) return true
        // The target sits beside file in the same parent folder; the rename goes ahead only if
        // nothing exists there, and renameTo's own result is returned.
        val newFile = File(file.parent + File.separator + newName)
        // 如果重命名的文件已存在返回 false
        return !newFile.exists() && file.renameTo(newFile)
    }

    /**
     * Reads a content Uri through the ContentResolver with the platform default charset and joins
     * lines with no separator, so "a\nb" comes back as "ab", unlike readString(File). A resolver
     * that returns no stream gives "", and an exception gives null.
     */
    @JvmStatic
    fun readString(context: Context, uri: Uri): String? {
        try {
            val stringBuilder = StringBuilder()
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    var line: String? = reader.readLine()
                    while (line != null) {
                        stringBuilder.append(line)
                        line = reader.readLine()
                    }
                }
            }
            return stringBuilder.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Overwrites rather than appends, and a null value deletes the file.
     */
    @JvmStatic
    fun writeString(file: File, value: String?): Boolean {
        return writeString(file, false, value)
    }

    /**
     * True when file is already a directory or mkdirs succeeds; null, or an existing regular file
     * at that path, gives false.
     */
    fun createOrExistsDir(file: File?): Boolean {
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * Makes sure file exists as a regular file, creating parent folders first; an existing
     * directory at that path gives false. A bare relative name has a null parentFile, which
     * createOrExistsDir rejects, so such a name returns false.
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        if (!createOrExistsDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Null, empty or whitespace-only paths give null through isSpace.
     */
    fun getFileByPath(filePath: String?): File? {
        return if (isSpace(filePath)) null else File(filePath!!)
    }

    /**
     * Strips the query and fragment, then takes the text after the last '/' and then after the
     * last '.', in lower case. "/img/Photo.PNG?w=1#top" gives "png"; a trailing slash, a last
     * segment without a dot or a name ending in '.' gives null.
     */
    fun getFileExtensionFromUrl(url: String): String? {
        if (url.isBlank()) return null
        val cleanUrl = url.trim().split('?', '#')[0].toString()
        if (cleanUrl.endsWith('/')) return null
        val fileName = cleanUrl.substringAfterLast('/')
        if (fileName.isEmpty() || !fileName.contains('.')) return null
        val extension = fileName.substringAfterLast('.')
        return if (extension.isNotEmpty()) extension.lowercase() else null
    }

    /**
     * Splits the name on every '.' and returns the last piece, so a name without a dot comes back
     * whole: "a.tar.gz" gives "gz", "README" gives "README" and "name." gives "". getFileExtension
     * gives "" for a name without a dot instead.
     */
    fun getFileSuffix(path: String?): String? {
        if (path == null) return null
        val fileName = getFileName(path) ?: return null
        val split = fileName.split(".")
        return split.getOrNull(split.size - 1)
    }

    /**
     * Asks the ContentResolver for the type of the Uri that UriUtils.file2Uri returns for file;
     * null when no Uri comes back or the resolver reports no type.
     */
    fun getMimeTypeAfterQ(context: Context, file: File): String? {
        val uri = UriUtils.file2Uri(context, file)
        return if (uri != null) context.contentResolver.getType(uri) else null
    }

    /**
     * Maps a Uri to a filesystem path where the providers allow it. Document Uris are split by
     * authority: external storage, downloads and media each build their own lookup, and any other
     * authority falls through to null. Plain content Uris are queried for _data, except those with
     * the photos authority, which return their last segment, and file Uris return their path. Any
     * exception, including a bad id, is printed and gives null.
     */
    fun getPath(context: Context, uri: Uri): String? {
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (docId == null || docId.isEmpty()) return null
                    val split = docId.split(":")
                    // Only the primary volume is resolved: "primary:DCIM/a.jpg" gives the external
                    // storage root plus "/DCIM/a.jpg", and other volumes fall through to null.
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (id == null || id.isEmpty()) return null
                    // The download id must parse as a Long; a non-numeric id throws
                    // NumberFormatException, which is caught below and gives null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id.toLong()
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (docId == null || docId.isEmpty()) return null
                    val split = docId.split(":")
                    val type = split[0]
                    var contentUri: Uri? = null
                    // For "image:123" this picks the images table and queries _id 123; an unknown
                    // type leaves contentUri null, so getDataColumn returns null.
                    when (type) {
                        "image" -> {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }

                        "video" -> {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }

                        "audio" -> {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(
                    context, uri, null, null
                )
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取视频的一帧并保存为 jpg，返回保存的文件路径
     *
     */
    @Throws(IOException::class)
    fun getVideoThumbnail(
        context: Context,
        url: String,
        tarDir: String = context.cacheDir.absolutePath,
    ): String? {
        var retriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null
        var stream: ByteArrayOutputStream? = null
        var fos: FileOutputStream? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(url)
            // frameAtTime returns a frame picked by the retriever; a null or recycled result skips
            // saving and returns null.
            bitmap = retriever.frameAtTime // 获得视频帧的Bitmap对象
            if (bitmap != null && !bitmap.isRecycled) { // 当前bitmap在内存中
                stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // 另建文件用于存储
                val data: ByteArray = stream.toByteArray()
                // The JPEG is written into tarDir under the source's last name plus ".jpg", so
                // "/v/clip.mp4" becomes "clip.mp4.jpg" in tarDir, and an existing file with that
                // name is overwritten. A missing tarDir makes FileOutputStream throw, which gives
                // null.
                val file =
                    File(tarDir, File(url).name + ".jpg")
                fos = FileOutputStream(file)
                fos.write(data)
                fos.flush()
                file.absolutePath
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The frame is recycled even on success, because only the file path leaves this
            // method. These close and release calls sit outside the catch, so an IOException from
            // them reaches the caller, which matches @Throws.
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
            stream?.close()
            fos?.close()
            retriever?.release()
        }
    }

    /**
     * True only for a non-empty getExtension result, so "notes." and "dir.v2/readme" both give
     * false.
     */
    fun hasExtension(fileName: String): Boolean {
        return !TextUtils.isEmpty(getExtension(fileName))
    }

    /**
     * True for null, empty and whitespace-only strings, testing each character with
     * Character.isWhitespace.
     */
    fun isSpace(s: String?): Boolean {
        if (s == null) return true
        val len = s.length
        for (i in 0 until len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Relies on getMimeType, so a file the image decoder can read is never reported as a video,
     * and any probe failure gives "" and therefore false.
     */
    fun isVideo(path: String): Boolean {
        return getMimeType(path).startsWith("video/")
    }

    /**
     * Multiplies bitRate by 1.1 and by sec, divides by 8, and truncates the Float result to Long:
     * 8,000,000 and 10 give 11,000,000.
     */
    @JvmStatic
    fun getEstimateVideoSize(bitRate: Int, sec: Long): Long {
        return (bitRate * 1.1f * sec / 8).toLong()
    }
}
