package com.syteto.tv.ui.auth

import com.syteto.tv.data.AuthSession

/** Gives the session the approved account's user id, run by [AuthSession.ifOwnerCurrent] while the owner still holds. */
internal class OwnerChangedHandler(private val ownerId: Int) : () -> Unit {
    override fun invoke() = AuthSession.setUserId(ownerId)
}
