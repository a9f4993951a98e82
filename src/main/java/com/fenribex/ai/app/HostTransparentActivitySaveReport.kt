/*
 * Posts a report for a task through TaskApi, converting the body with the task and task-info ids.
 * It shows the success toast only after the call returns, so a failing request skips the toast.
 */
package com.fenribex.ai.app

import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.toReportTaskBody
import com.cydalin.supermedia.R

internal suspend fun saveReport(reportBody: ReportBody, taskId: String, taskInfoId: String) {
    RetrofitClient.create(TaskApi::class.java).report(
        reportBody.toReportTaskBody(taskId, taskInfoId)
    )
    showToast(R.string.report_success)
}
