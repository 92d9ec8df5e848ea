package com.syteto.tv.data

/**
 * One Hey Mira conversational turn.
 *
 *  - [personaLine] — Mira's immediate spoken/shown acknowledgement.
 *  - [intent] — parsed system intent.
 *  - [picks] — ranked candidate titles to render as poster cards.
 *  - [followUps] — suggestion chips.
 *  - [status] — discriminator for the kind of turn.
 *  - [action] + [target] — the proposed action and the title it applies to.
 */
data class HeyMiraTurn(
    val personaLine: String,
    val intent: TurnIntent,
    val picks: ArrayList<TurnPick>,
    val followUps: List<FollowUp>,
    val status: String,
    val action: String,
    val target: TurnPick?,
    val confidence: Double,
    val reason: String,
)

/** A suggestion chip of a turn: its [label] and the ask it sends. */
data class FollowUp(val label: String, val text: String)

/** A turn's pick, as the turn model names it (HeyMiraRepository builds HeyMiraPick). */
typealias TurnPick = HeyMiraPick

/** A turn's parsed intent, as the turn model names it. */
typealias TurnIntent = HeyMiraIntent
