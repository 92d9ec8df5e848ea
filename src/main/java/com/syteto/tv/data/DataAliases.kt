package com.syteto.tv.data

/*
 * The data classes under the names their callers use (one class, two names).
 */

/** A channel of the user's lineup, as the live TV screens name it. */
typealias ChannelEntry = MyChannel

/** The session-less playback snapshot. */
typealias PlaybackAbsent = Absent

/** The client telemetry queue, as the screens name it. */
typealias AnalyticsReporter = ClientLogger

/** A live category with its channel count. */
typealias LiveCategory = LiveCategory2

/** OkHttp's request builder, under the name the data files use. */
typealias HttpRequestBuilder = okhttp3.Request.Builder

/** One backend answer, under the name the page parsers use. */
typealias HttpResponse = ApiResponse

/** ChannelEntry's logo, the provider's first. */
val MyChannel.logoUrl: String? get() = providerLogo

/** ChannelEntry's second logo, from the registry. */
val MyChannel.altLogoUrl: String? get() = registryLogo

/** One guide window (GET /api/live/guide/window), as fetchGuideWindow and the guide screen name it. */
typealias TimedChunk = GuideWindow

/** The parsed home or browse answer. */
typealias ParsedHome = HomeResponse

/** One account's stored profile selection (profile id, process, session and selection epochs), as ProfileRepository names it. */
typealias StoredSelectionOwner = ActiveEntry

/** The parental DataStore through the getter name the settings screens call. */
fun getParentalDataStore(context: android.content.Context) = context.parentalDataStore

fun getParentalDataStore2(context: android.content.Context) = context.parentalDataStore

/** The profile record, under the name the screens and ProfileStoreKt use. */
typealias AppState = Profile

/** The continue-watching ledger (DataStore "mira_tv_continue_watching"), as the screens name it. */
typealias ContinueWatchingCache = QualityWireParser

/** PreferenceStore's DataStore: the parental one (PIN hash, locked groups, language, playback switches). */
val android.content.Context.preferencesDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
    get() = parentalDataStore

/** The preference keys holder, as the flow mappers name it. */
typealias PreferenceKeys = PreferenceStore

/** One fallback candidate's metadata, as PlaybackItem names it. */
typealias ApiDict = CandidateMeta

/** The probed device capabilities DisplayCapabilities caches, as the resolve callers name them. */
typealias QualitySnapshot = DeviceCaps

/** The mode, real, metrics and effective (cap) display heights of one probe. */
typealias DisplayHeightInfo = DisplayHeightProbe

/** What getSnapshot does with a probe once it knows whether the display changed meanwhile. */
typealias SnapshotAction = PublishStrategy

/** One profile/level pair a video decoder reports. */
typealias ProfileLevel = CodecProfileLevelCapability

/** A game of the live search's answer (LiveSearchOutcome), as the live home's event cards hold it. */
typealias LiveGameScore = LiveEventCard

/** A programme of the guide panel's schedules (LiveTvScheduleLoader). */
typealias Programme = GuideProgramme

/** The detail page's data source (DetailScreen's `repository`): the API client. */
typealias TitleRepository = ApiClient

/** A title's video (trailer, teaser) as the detail page names it. */
typealias TitleVideo = TrailerInfo

/** The guide window's answer, as the guide's fetch (fetchGuide) names it. */
typealias GuideResponse = GuideWindow

/** A channel's guide row (programmes, now/next) as the guide's metadata refreshers name it. */
typealias ChannelMetadata = GuideChannel

/** One entry of the guide's sports listing by day (EpgSectionContent's numbered rows): a guide programme. */
typealias ListingEntry = GuideProgramme
