/*
 * Uploads a small file to the drive, hands an upload delegate a detection result for it, and
 * checks whether the file still exists. A result with UploadFailedException.ERR_CODE_COMPLIANCE
 * makes both the photo and the video delegate delete the file. A result code of 0 leaves it on the
 * drive. Before uploading, @Before initialises the drive, logs in, picks a current space and
 * registers the progress callback, in that order. That callback is how uploaded() learns each new
 * file id.
 */
package com.fenribex.ai.module.common.upload

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import com.fenribex.ai.module.common.driver.addProgressCallback
import com.fenribex.ai.module.common.driver.removeProgressCallback
import com.fenribex.ai.module.common.upload.delegate.PhotoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadMediaDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.upload.delegate.VideoUploadDelegate
import java.io.File
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A picked file found non-compliant is removed from the drive again; a compliant one stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComplianceRemovalTest {

    /**
     * Progress reports whose status is not DOING, meaning a transfer has ended; uploaded() blocks
     * on this queue.
     */
    private val finished = LinkedBlockingQueue<ProgressInfo>()
    /**
     * Filters out in-progress reports so the queue holds one entry per finished transfer.
     */
    private val callback = object : ProgressCallback {
        override fun onProgress(customId: String, progressInfo: ProgressInfo) {
            if (progressInfo.status != TransferStatus.DOING) finished.add(progressInfo)
        }
    }
    /**
     * A new temporary folder per test instance for the source files, deleted again in tearDown.
     */
    private val work = Files.createTempDirectory("compliance").toFile()

    @Before
    fun login() {
        // Each step must return ERR_OK, so a setup failure stops the test here rather than at the
        // upload.
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.init(1, "app", "1.0.0", "sn"))
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.login("token"))
        // Uses the first space the drive lists; the !! fails the test if the list came back
        // without data.
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        CydalinDriveApi.addProgressCallback(callback)
    }

    @After
    fun tearDown() {
        CydalinDriveApi.removeProgressCallback(callback)
        work.deleteRecursively()
    }

    private fun uploaded(name: String): String {
        // Uploads go under the product root folder of the current space.
        val root = CydalinDriveApi.getProductRootFileId(CydalinDriveApi.currentSpaceId.value!!).data!!.file_id
        val source = File(work, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val node = UploadInfoNode(parent_file_id = root, path = source.absolutePath, tags = emptyList())
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.upload("up-$name", UploadInfo(mutableListOf(node))))
        // Waits up to 10 seconds for a finished transfer; a timeout fails with its own message
        // instead of a null.
        val info = finished.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no upload answer")
        assertEquals(TransferStatus.SUCCESS, info.status)
        // The id the drive gave the uploaded item, taken from the finished report.
        return info.current.file_id
    }

    /**
     * runBlocking runs the suspending onDetectResult to its end, so any deletion is done when this
     * returns.
     */
    private fun detected(delegate: UploadMediaDelegate, fileId: String, errorCode: Int) = runBlocking {
        delegate.onDetectResult(
            0,
            UploadResult(errorCode = errorCode, fileId = fileId, uploadFilePath = "picked", tag = "t", jobId = "j")
        )
    }

    @Test
    fun nonCompliantUploadsAreDeleted() {
        // The nanoTime in each name makes every run upload new files; the photo and video
        // delegates are checked in one loop.
        for ((delegate, name) in listOf(PhotoUploadDelegate() to "a-${System.nanoTime()}.png", VideoUploadDelegate() to "b-${System.nanoTime()}.mp4")) {
            val fileId = uploaded(name)
            assertNotNull(CydalinDriveApi.getFileInfo(fileId).data)
            // The compliance error code is the case that must remove the file.
            detected(delegate, fileId, UploadFailedException.ERR_CODE_COMPLIANCE)
            assertNull(CydalinDriveApi.getFileInfo(fileId).data)
        }
    }

    @Test
    fun compliantUploadStays() {
        val fileId = uploaded("c-${System.nanoTime()}.png")
        detected(PhotoUploadDelegate(), fileId, 0)
        assertNotNull(CydalinDriveApi.getFileInfo(fileId).data)
    }
}
