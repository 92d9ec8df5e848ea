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
    val followUps: List<String>,
    val status: String,
    val action: String,
    val target: TurnPick?,
    val confidence: Double,
    val reason: String,
)
