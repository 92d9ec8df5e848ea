package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/** The ui/auth lambdas that capture nothing, as AuthSearchLambda reads them. */
object AuthSingletons {
    /** The search button's label. */
    @JvmField
    val searchButtonContent: @Composable BoxScope.() -> Unit = {
        Text("Search", Modifier.padding(horizontal = 18.dp, vertical = 10.dp), fontSize = 15.sp)
    }
}
