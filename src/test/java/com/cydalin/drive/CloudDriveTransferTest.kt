/*
 * Uploads local files to the drive and downloads them back, checking the outcome that reaches a
 * progress callback. Each test starts with init, login and the choice of the first space. The
 * callback queues only final progress, and await picks out the entry for one custom id. newDir
 * gives each upload a fresh folder under the product root. The last test checks errors that upload
 * and download return at once, before any transfer starts.
 */
package com.cydalin.drive

import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import com.fenribex.ai.module.common.driver.addProgressCallback
import com.fenribex.ai.module.common.driver.removeProgressCallback
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Upload and download by fileId through CydalinDriveApi, its native side being the drive's stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudDriveTransferTest {

    /**
     * The callback thread adds entries and the test thread takes them, so a blocking queue lets
     * await wait with a timeout.
     */
    private val finished = LinkedBlockingQueue<Pair<String, ProgressInfo>>()
    private val callback = object : ProgressCallback {
        override fun onProgress(customId: String, progressInfo: ProgressInfo) {
            // Every entry is therefore a transfer's final state, such as SUCCESS or FAILED, never
            // an intermediate step.
            if (progressInfo.status != TransferStatus.DOING) finished.add(customId to progressInfo)
        }
    }
    /**
     * JUnit makes a new instance for each test, so each test gets its own temp directory, which
     * tearDown deletes.
     */
    private val work = Files.createTempDirectory("drive-test").toFile()

    @Before
    fun login() {
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.init(1, "app", "1.0.0", "sn"))
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.login("token"))
        // data!! and first() throw if the space list is missing or empty, so the test stops there.
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        CydalinDriveApi.addProgressCallback(callback)
    }

    @After
    fun tearDown() {
        // Without this, the callback of an earlier test instance would go on adding to its own
        // queue.
        CydalinDriveApi.removeProgressCallback(callback)
        work.deleteRecursively()
    }

    /**
     * Entries for other ids are dropped. The 10-second limit restarts with every entry taken, so
     * unrelated results can stretch the wait.
     */
    private fun await(customId: String): ProgressInfo {
        while (true) {
            val (id, info) = finished.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no answer for $customId")
            if (id == customId) return info
        }
    }

    private fun newDir(): String {
        val root = CydalinDriveApi.getProductRootFileId(CydalinDriveApi.currentSpaceId.value!!).data!!.file_id
        // The nanoTime suffix gives each call a new folder name, so uploads from earlier runs or
        // tests do not share a folder.
        return CydalinDriveApi.createDir(root, "test-${System.nanoTime()}", "", false).data!!.file_id
    }

    private fun upload(dir: String, file: File): ProgressInfo {
        val node = UploadInfoNode(parent_file_id = dir, path = file.absolutePath, tags = emptyList())
        // ERR_OK only means the upload was accepted. Its result arrives through the callback under
        // the same "up-<name>" id.
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.upload("up-${file.name}", UploadInfo(mutableListOf(node))))
        return await("up-${file.name}")
    }

    @Test
    fun uploadedFileDownloadsBackTheSameBytes() {
        val dir = newDir()
        // One file of 1 byte and one of 70,000 bytes, each of random content, go up and come back.
        for (size in listOf(1, 70_000)) {
            val bytes = Random.nextBytes(size)
            val source = File(work, "clip$size.mp4").apply { writeBytes(bytes) }
            val up = upload(dir, source)
            assertEquals(TransferStatus.SUCCESS, up.status)
            // The new file's id comes from the final progress, and getFileInfo then checks the
            // stored size.
            val fileId = up.current.file_id
            assertEquals(size.toLong(), CydalinDriveApi.getFileInfo(fileId).data!!.size)

            val saveDir = File(work, "down$size").path
            assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.download("down-$size", DownloadInfo(save_dir = saveDir, file_id = fileId)))
            val down = await("down-$size")
            assertEquals(TransferStatus.SUCCESS, down.status)
            assertEquals(fileId, down.current.file_id)
            // The downloaded file's path is read from the progress, not built from saveDir.
            assertArrayEquals(bytes, File(down.current.path).readBytes())
        }
    }

    @Test
    fun fileOverTwoGigabytesUploadsWithItsSize() {
        // setLength gives the file 2,200,000,000 bytes without writing any data. That is above
        // Int.MAX_VALUE (2,147,483,647), so the sizes checked below must be carried as Long.
        val film = File(work, "film.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(2_200_000_000L) } }
        val node = UploadInfoNode(parent_file_id = newDir(), path = film.absolutePath, tags = emptyList())
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.upload("film", UploadInfo(mutableListOf(node))))
        // copying 2 GB takes the drive a while
        val up = finished.poll(60, TimeUnit.SECONDS)?.second ?: throw AssertionError("no answer for film")
        assertEquals(TransferStatus.SUCCESS, up.status)
        assertEquals(film.length(), up.all.transferred_size)
        assertEquals(film.length(), CydalinDriveApi.getFileInfo(up.current.file_id).data!!.size)
        // This runs only if every assertion above passed.
        CydalinDriveApi.deleteFile(up.current.file_id)
    }

    @Test
    fun nameTakenInFolderIsRejectedUnderRejectMode() {
        val dir = newDir()
        val source = File(work, "same.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals(TransferStatus.SUCCESS, upload(dir, source).status)
        // The first upload used the default check_name_mode. Under mode 0, the test's reject mode,
        // the same name in the same folder must fail.
        val node = UploadInfoNode(parent_file_id = dir, path = source.absolutePath, tags = emptyList(), check_name_mode = 0)
        // A new custom id is needed because upload() would reuse "up-same.png".
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.upload("again", UploadInfo(mutableListOf(node))))
        val again = await("again")
        assertEquals(TransferStatus.FAILED, again.status)
        assertEquals(ErrorCode.ERR_ALREADY_EXIST_NAME, again.current.code)
    }

    @Test
    fun unknownFileIdAndMissingLocalFileAreRefused() {
        val saveDir = File(work, "none").path
        // Both refusals come back as return codes, so no callback entry is awaited.
        assertEquals(ErrorCode.ERR_CLOUD_FILE_NOT_EXIST, CydalinDriveApi.download("x", DownloadInfo(save_dir = saveDir, file_id = "no-such-id")))
        val node = UploadInfoNode(parent_file_id = newDir(), path = File(work, "gone.jpg").path, tags = emptyList())
        assertEquals(ErrorCode.ERR_LOCAL_FILE_NOT_EXIST, CydalinDriveApi.upload("y", UploadInfo(mutableListOf(node))))
    }
}
