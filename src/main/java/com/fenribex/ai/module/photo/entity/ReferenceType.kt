/*
 * Models one reference-image slot of a fixed kind, holding its image paths and URLs, recognition
 * task id and result, strength and UI status. The five nested subclasses differ only in a fixed
 * type name, localized strings and a mark code. Character also carries actor fields. reset returns
 * a slot to EMPTY for reuse.
 */
package com.fenribex.ai.module.photo.entity

import android.os.SystemClock
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.res.R
import java.util.UUID

/**
 * Each instance gets a fresh random UUID as id unless one is passed, so two slots of the same
 * subclass still differ by id.
 */
sealed class ReferenceType(
    internal var id: String = UUID.randomUUID().toString(),
    var resourceId: String? = null,
    var localImagePath: String? = null,
    var originImageUrl: String? = null,
    var referImageUrl: String? = null,
    var isShareUrl: Boolean = false, // 是否共享图片
    var strength: Int = 85,
    var taskId: String? = null,
    var taskResult: TaskService.TaskResult? = null,
    var uiStatus: UIStatus = UIStatus.EMPTY,
    var dynamicExampleResId: Int = 0,
    var staticExampleResId: Int = 0,
    var isExamplePlayed: Boolean = false,
    ) {

    /**
     * Must be set from SystemClock.elapsedRealtime before getRecognitionDuration is read. Left at
     * 0, the duration counts from device boot. Integer division truncates, so 2500 ms gives 2.
     */
    var startRecognitionTime = 0L

    // Elapsed time since recognition started, in seconds
    fun getRecognitionDuration(): Long = (SystemClock.elapsedRealtime() - startRecognitionTime) / 1000

    abstract val typeName: String
    abstract val referenceTip: String
    abstract val referenceErrTip: String
    abstract val showName: String
    /**
     * Codes are not in declaration order: Edge "0", Posture "1", Body "2", Depth "3", Character
     * "4".
     */
    abstract val mark: String

    class Edge : ReferenceType() {
        override val typeName: String get() = "Edge Reference"
        /**
         * getStr is called on every read, so the text follows the current resources rather than a
         * value cached at construction.
         */
        override val showName: String get() = getStr(R.string.reference_edge)
        override val referenceTip: String get() = getStr(R.string.edge_recognizing)
        override val referenceErrTip: String get() = getStr(R.string.edge_recognition_failed_retry)
        override val mark: String get() = "0"
    }

    class Posture : ReferenceType() {
        override val typeName: String get() = "Pose Reference"
        override val showName: String get() = getStr(R.string.reference_pose)
        override val referenceTip: String get() = getStr(R.string.pose_recognizing)
        override val referenceErrTip: String get() = getStr(R.string.pose_recognition_failed_retry)
        override val mark: String get() = "1"
    }

    class Depth : ReferenceType() {
        override val typeName: String get() = "DepthField Reference"
        override val showName: String get() = getStr(R.string.reference_depth)
        override val referenceTip: String get() = getStr(R.string.depth_recognizing)
        override val referenceErrTip: String get() = getStr(R.string.depth_recognition_failed_retry)
        override val mark: String get() = "3"
    }

    /**
     * The actor fields are not cleared by reset.
     */
    class Character(
        var actorId: String? = null,
        var actorName: String? = null,
        var subjectNum: Int = 0,
    ) : ReferenceType() {
        override val typeName: String get() = "Character Reference"
        override val showName: String get() = getStr(R.string.reference_character)
        override val referenceTip: String get() = getStr(R.string.recognizing_character)
        override val referenceErrTip: String get() = getStr(R.string.character_recognition_failed)
        override val mark: String get() = "4"
    }

    class Body : ReferenceType() {
        override val typeName: String get() = "Subject Reference"
        override val showName: String get() = getStr(R.string.reference_subject)
        override val referenceTip: String get() = getStr(R.string.subject_recognizing)
        override val referenceErrTip: String get() = getStr(R.string.subject_recognition_failed_retry)
        override val mark: String get() = "2"
    }

    fun hasReferImage(): Boolean {
        // An empty URL counts the same as null, meaning no reference image.
        return !referImageUrl.isNullOrEmpty()
    }

    /**
     * Leaves id, strength, isShareUrl, the example fields and startRecognitionTime unchanged.
     */
    fun reset() {
        resourceId = null
        localImagePath = null
        originImageUrl = null
        referImageUrl = null
        taskId = null
        taskResult = null
        uiStatus = UIStatus.EMPTY
    }

}
