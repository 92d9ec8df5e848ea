/*
 * Does one of two jobs, depending on whether the report dialog is open. When the dialog is open,
 * it seeds the dialog's reference fields from ResponseParsers. When the dialog is closed, it
 * reloads the user's bug reports into a shared list.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.loadBugReports
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReportDialogLoader(
    private val showReportDialog: MutableState<Boolean>,
    private val reportSurfaceSlug: MutableState<String?>,
    private val reportTitleRef: MutableState<String?>,
    private val reportTmdbRef: MutableState<Int?>,
    private val reportChannelRef: MutableState<String?>,
    private val api: ApiClient,
    private val myReports: MutableState<List<*>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The open branch never touches myReports, and the closed branch never clears the
        // reference fields, so values from an earlier open remain until the next open overwrites
        // them.
        if (showReportDialog.value) {
            reportSurfaceSlug.value = ResponseParsers.defaultTab
            reportTitleRef.value = ResponseParsers.noteText
            reportTmdbRef.value = ResponseParsers.labelText
            reportChannelRef.value = ResponseParsers.pendingState
        } else {
            // Any failure of the IO-dispatched load replaces the list with an empty one instead of
            // keeping the previously shown reports.
            runCatching {
                withContext(Dispatchers.IO) {
                    api.loadBugReports()
                }
            }.getOrDefault(emptyList()).let { myReports.value = it }
        }
    }
}
