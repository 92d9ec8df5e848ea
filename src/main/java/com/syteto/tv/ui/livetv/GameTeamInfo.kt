package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveTeam

/** A game's side as RowListBuilder's pick callback takes a list of them (its kind 0 hands none): the live home's LiveTeam. */
typealias GameTeamInfo = LiveTeam
