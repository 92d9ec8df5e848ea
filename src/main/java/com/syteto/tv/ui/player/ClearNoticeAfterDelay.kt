package com.syteto.tv.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearNoticeAfterDelay(
    private val thisWith: PlayerScreenState,
    private val notice: Int,
    private val state: PlayerScreenState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A notice auto-dismisses after 5 seconds. The token check covers a newer
     * notice replacing it during the wait.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000)
        // Without this check, an older timer would clear a newer notice that replaced it during
        // the wait.
        if (thisWith.noticeTag.current == notice) {
            state.notice.value = null
        }
    }
}
