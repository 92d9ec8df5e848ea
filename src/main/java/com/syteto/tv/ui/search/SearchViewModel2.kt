package com.syteto.tv.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.HeyMiraRepository
import com.syteto.tv.data.HeyMiraSession
import com.syteto.tv.data.TurnPick
import java.io.File
import kotlinx.coroutines.CancellationException
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.getVOD
import com.syteto.tv.data.searchLive
import com.syteto.tv.data.LoadStatus
import com.syteto.tv.data.ResponseParsers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class SearchViewModel2 : ViewModel() {
    private val api = ApiClient()

    private val _uiState = MutableStateFlow(SearchUiState(
        query = "",
        results = emptyList(),
        liveResults = emptyList(),
        isSports = false,
        isLoading = false,
        error = null,
        agenticTurn = null,
        heyMiraReason = null,
        heyMiraLoading = false,
        voicePhase = VoiceInputState.Idle,
        voicePartial = null,
        voiceError = null,
        liveGames = emptyList(),
        vodStatus = LoadStatus.COMPLETE,
        liveStatus = LoadStatus.COMPLETE,
        retriesExhausted = false,
        liveFirst = false,
    ))
    val state: StateFlow<SearchUiState> = _uiState.asStateFlow()

    // The names the tree's compiled lambdas of this view model read (VoicePartialHandler and the
    // others): the state they copy, and the API client.
    internal val uiState: MutableStateFlow<SearchUiState> get() = _uiState
    internal val resultsLock: ApiClient get() = api

    internal val queryFlow = MutableStateFlow("")
    var language: String = "en"
    internal var searchJob: Job? = null
    internal var searchSequence = 0L

    init {
        // Debounced search as the query changes
        viewModelScope.launch {
            queryFlow
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest { q ->
                    if (q.trim().length < 2) {
                        searchJob?.cancel()
                        _uiState.value = _uiState.value.copy(
                            results = emptyList(),
                            liveResults = emptyList(),
                            isSports = false,
                            isLoading = false,
                            error = null,
                            liveGames = emptyList(),
                            vodStatus = LoadStatus.COMPLETE,
                            liveStatus = LoadStatus.COMPLETE,
                            retriesExhausted = false,
                        )
                        return@collectLatest
                    }
                    search(q) // as searchJob, which the Ask stops: a late title search no longer replaces the answer's picks
                }
        }
    }

    fun onTranscript(transcript: String) {
        val trimmed = transcript.trim()
        if (trimmed.length < 2) {
            showError("Didn't catch that - try again")
            return
        }
        _uiState.value = _uiState.value.copy(
            query = trimmed,
            heyMiraReason = null,
            voicePhase = VoiceInputState.Idle,
            voicePartial = null,
            voiceError = null,
        )
        // Keeps the debounced query flow in step with the spoken query.
        queryFlow.value = trimmed
        // Immediate search for voice
        search(trimmed)
    }

    fun search(query: String? = null) {
        val q = (query ?: _uiState.value.query).trim()
        // Skips the request when the same trimmed query is already loading for heyMira.
        if (q.length < 2 || (_uiState.value.heyMiraLoading && _uiState.value.query.trim() == q)) return
        // The sequence number lets a launch that was superseded before it started skip its search.
        val sequence = ++searchSequence
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (sequence == searchSequence) runSearch(q)
        }
    }

    // The members SearchScreen calls beside the tree's lambdas of this view model (QueryChangeHandler,
    // VoicePartialHandler, VoiceIdleAction, VoiceTranscriptHandler, VoiceErrorHandler): the incoming
    // query, the voice phase the recognizer reports, a picked result's interest signal, the Ask
    // button's Hey Mira turn and the recording the server transcribes.
    fun setInitialQuery(query: String?) {
        if (query != null) QueryChangeHandler(this)(query)
    }

    // The members the Home search panel (overlay/HomeOverlay.kt) names, as the screen's lambdas of this view model run them.
    fun onQueryChange(query: String) = QueryChangeHandler(this)(query)

    fun onVoicePartial(partial: String) = VoicePartialHandler(this)(partial)

    fun onVoiceEnd() = VoiceIdleAction(this)()

    fun onVoiceStateChange(phase: VoiceInputState) {
        if (phase == VoiceInputState.Listening) StartListeningAction(this)() else _uiState.value = _uiState.value.copy(voicePhase = phase)
    }

    fun onResultSelected(item: HomeItem) {
        val query = _uiState.value.query.trim()
        viewModelScope.launch { TmdbLookupJob(this@SearchViewModel2, item.id.toLongOrNull(), item, query).invoke(this) }
    }

    /** Sends the trimmed query to Hey Mira as one turn; its answer and its picks (as the results) show. */
    fun askHeyMira() {
        val q = _uiState.value.query.trim()
        if (q.length < 2 || _uiState.value.heyMiraLoading) return
        val sequence = ++searchSequence
        searchJob?.cancel()
        _uiState.value = _uiState.value.copy(heyMiraLoading = true, error = null, agenticTurn = null, heyMiraReason = null)
        searchJob = viewModelScope.launch {
            val session = HeyMiraSession(AuthSession.accessToken.orEmpty(), AuthSession.profileId.orEmpty(), AuthSession.kidsMode, 1080, language, null)
            val turn = try {
                HeyMiraRepository(api).requestTurn(q, session)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
            if (sequence != searchSequence) return@launch
            _uiState.value = if (turn == null) {
                _uiState.value.copy(heyMiraLoading = false, error = "Hey MIRA unavailable")
            } else {
                _uiState.value.copy(
                    heyMiraLoading = false, agenticTurn = turn, heyMiraReason = turn.reason,
                    results = turn.picks.map(TurnPick::toMediaItem), vodStatus = LoadStatus.COMPLETE,
                )
            }
        }
    }

    private val clearedState = _uiState.value

    /** Clears the search (query, results, answer, voice), as leaving the screen does (the tree's SearchStopObserver and SearchCleanupAction). */
    fun reset() {
        searchSequence++
        searchJob?.cancel()
        queryFlow.value = ""
        _uiState.value = clearedState
    }

    fun transcribeAudioFallback(file: File) {
        viewModelScope.launch { transcribeRecording(this@SearchViewModel2, file) }
    }

    fun dismissError() {
        // Clears agenticTurn, error and voiceError.
        _uiState.value = _uiState.value.copy(agenticTurn = null, error = null, voiceError = null)
    }

    fun showError(message: String) {
        // Set voice error state
        _uiState.value = _uiState.value.copy(
            voicePhase = VoiceInputState.Idle,
            voicePartial = null,
            voiceError = message
        )
    }

    private suspend fun runSearch(q: String) {
        // The query counts as sports on a known phrase, a keyword or an "x vs y" matchup.
        val low = q.lowercase().trim()
        var isSports = false
        if (low.isNotEmpty()) {
            isSports = sportsPhrases.any { low.contains(it) }
            if (!isSports) {
                // Any run of characters outside a-z and 0-9 splits words, so accented letters act
                // as separators.
                val words = low.split(Regex("[^a-z0-9]+")).filter { it.isNotBlank() }
                isSports = when {
                    words.any { it in sportsKeywords } -> true
                    else -> {
                        val matchupIdx = words.indexOfFirst { it == "vs" || it == "v" }
                        // The matchup word needs a word on each side. "lakers vs celtics" gives
                        // index 1 with lastIndex 2, so it counts as sports. "vs celtics" gives
                        // index 0, so it does not.
                        matchupIdx >= 1 && matchupIdx < words.lastIndex
                    }
                }
            }
        }

        // Fresh search: clear old results and mark both sources pending
        val stateBeforeSearch = _uiState.value.copy(
            isSports = isSports,
            isLoading = true,
            error = null,
            results = emptyList(),
            liveResults = emptyList(),
            liveGames = emptyList(),
            vodStatus = LoadStatus.PENDING,
            liveStatus = LoadStatus.PENDING,
            retriesExhausted = false,
            liveFirst = false,
        )
        _uiState.value = stateBeforeSearch

        var attempt = 0
        while (true) {
            // A source that already reached a final status in an earlier round is not fetched
            // again. Only the missing side is retried.
            val needsVod = !_uiState.value.vodStatus.isFinal
            val needsLive = !_uiState.value.liveStatus.isFinal

            // supervisorScope returns only after both child fetches finish, so the state reread
            // below sees both outcomes for this round.
            supervisorScope {
                if (needsVod) {
                    launch {
                        try {
                            val items = api.getVOD(q, language = language)
                            // Copies the current state rather than stateBeforeSearch, so a result
                            // the other fetch has already written is kept.
                            _uiState.value = _uiState.value.copy(
                                results = items,
                                vodStatus = LoadStatus.COMPLETE,
                            )
                        } catch (_: Exception) {
                            // Left pending so the next attempt fetches it again
                        }
                    }
                }
                if (needsLive) {
                    launch {
                        try {
                            val games = api.searchLive(q, 20, language = language)
                            _uiState.value = _uiState.value.copy(
                                liveGames = games.games, liveResults = games.channels.map { it.toSearchChannel() },
                                liveStatus = LoadStatus.COMPLETE,
                            )
                        } catch (_: Exception) {
                            // Left pending so the next attempt fetches it again
                        }
                    }
                }
            }

            val reread = _uiState.value
            val bothFinal = reread.vodStatus.isFinal && reread.liveStatus.isFinal
            // Stop once both sources are final or after the third round. retriesExhausted is true
            // only when a source still had no final status at that point.
            if (bothFinal || attempt >= 2) {
                // After exhaustion or completion
                val bothFailed = reread.vodStatus == LoadStatus.FAILED && reread.liveStatus == LoadStatus.FAILED
                // Found live games mark the query as sports
                val effectivelySports = isSports || reread.liveGames.isNotEmpty()
                _uiState.value = reread.copy(
                    isSports = effectivelySports,
                    isLoading = false,
                    error = if (bothFailed && !reread.hasAnyResults) "Search took too long - try again" else null,
                    retriesExhausted = !bothFinal,
                )
                return
            }

            // Partial result: show what we have, keep loading while nothing arrived
            _uiState.value = reread.copy(isLoading = !reread.hasAnyResults)

            // Only attempts 0 and 1 reach this line, because attempt 2 returns above.
            // shortRetryDelaysMs therefore needs at least two entries, and a search makes at most
            // three fetch rounds.
            delay(ResponseParsers.shortRetryDelaysMs[attempt])
            attempt++
        }
    }
}
