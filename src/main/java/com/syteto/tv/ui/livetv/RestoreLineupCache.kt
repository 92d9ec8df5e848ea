/*
 * Resets the view model's live TV state for the current account, seeding it from a cached snapshot
 * file when one can be read and parsed, otherwise from an empty LiveTvState. It then starts
 * scorePollingLoop as loadJob. The file helper is created once, and the user:account key ties both
 * the snapshot file and the early return to the account.
 */
package com.syteto.tv.ui.livetv

import android.content.Context
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.Snapshot
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.favorites
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

internal suspend fun restoreLineupCache(
  vm: LiveTvViewModel,
  appContext: Context,
) {
  if (vm.frameReleaseHelper == null) {
    vm.frameReleaseHelper = androidx.media3.exoplayer.video.a_2(File(appContext.applicationContext.filesDir, "live_v2"))
  }
  val key = "${AuthSession.userId}:${AuthSession.accountLabel}"
  // Calling again for the same account while a load job exists changes nothing; a new account, or
  // no job, goes on to a full reset.
  if (vm.searchTerm == key && vm.loadJob != null) return
  vm.loadJob?.cancel()
  vm.searchTerm = key
  vm.searchQuery = ""
  vm.sportFilter = ""
  vm.selectedCategory = "All"
  vm.searchJob?.cancel()
  vm._searchState.value = LiveSearchUi()
  // A cached snapshot is only used when it is small enough, has the expected version and belongs to this account.
  val snap =
    vm.frameReleaseHelper?.let {
      // Any exception while reading or parsing, such as bad JSON or a missing market or home
      // object, becomes null and so leads to the empty state.
      kotlin.runCatching {
        it.v(key)
          .takeIf { f ->
            f.isFile && f.length() <= 3_000_000L
          }?.let { f ->
            f
              .readText()
              ?.let { JSONObject(it) }
              ?.takeIf { o -> o.optInt("v") == 1 && o.optString("owner") == key }
              ?.let { o ->
                Snapshot(
                  savedAtMs = o.optLong("saved_at"),
                  market = o.getJSONObject("market"),
                  home = o.getJSONObject("home"),
                  lineup = o.optJSONArray("lineup") ?: JSONArray(),
                )
              }
          }
      }.getOrNull()
    }
  snap
    ?.let { c ->
      kotlin.runCatching {
        val h = ResponseParsers.parseGuideResponse(vm.repository, c.home)
        // Non-object entries are dropped, the first entry per channel id is kept, and the rest are
        // ordered by number; for example, ids A, B, A with numbers 5, 2, 7 give B(2), A(5).
        val l =
          (0 until c.lineup.length())
            .mapNotNull { c.lineup.optJSONObject(it) }
            .map { ResponseParsers.parseLineupEntry(it) }
            .distinctBy { it.channel.id }
            .sortedWith(compareBy { it.number })
        LiveTvState(
          loading = false,
          refreshing = false,
          home = h,
          lineup = l,
          market = c.market,
          fromSnapshot = true,
          favoriteIds = h.favorites.map { it.channel.id }.toSet(),
        )
      }.getOrNull()
    }?.let { vm._state.value = it } ?: run { vm._state.value = LiveTvState() }
  // The state is already set before polling starts.
  vm.loadJob =
    vm.viewModelScope.launch { scorePollingLoop(vm) }
}
