package com.syteto.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ProfileRepository

/** The app's root: one screen per [Route], back handling and the start-up effects. */
@Composable
fun MiraApp(
    activity: MainActivity,
    profileRepository: ProfileRepository,
    entitlementRepository: EntitlementRepository,
) {
    val route = activity.currentRoute()
    MaterialTheme(colorScheme = darkColorScheme()) {
        BackHandler(
            enabled = route != Route.Home && route != Route.Login && route != Route.Onboarding &&
                route != Route.Profiles,
        ) {
            if (route == Route.Search) activity.navigate(Route.Home) else activity.navigateBack()
        }
        LaunchedEffect(Unit) { activity.uiReadyState.value = true }
        LaunchedEffect(activity.uiReadyState.value, activity.profileReadyState.value) {
            activity.handlePendingIntent()
        }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            DestinationContent(activity, route)
        }
    }
}

@Composable
private fun DestinationContent(activity: MainActivity, route: Route) {
    when (route) {
        Route.Splash -> SplashScreen()
        else -> RouteName(route)
    }
}

/** Shown until the start-up has restored the session or asked to sign in. */
@Composable
private fun SplashScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.mira_logo), contentDescription = null)
    }
}

/** A route whose screen is not in the build yet shows its name. */
@Composable
private fun RouteName(route: Route) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(route.toString().substringBefore('('), color = Color.White)
    }
}
