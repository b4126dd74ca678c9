/*
 * Draws three Material 3 top app bars that share one layout: a single-line ellipsized title, a
 * back button, and a fixed 56dp height below the status bar. FmTopAppBar takes a string resource
 * title, FmTopAppBarWithMenu adds one trailing icon button, and FmCenterTopAppBar centers a plain
 * String title. In each bar the back button runs onBackClick when given, and otherwise finishes
 * the hosting Activity. When PaparazziMode reports a screenshot run, no Activity is looked up, so
 * a null onBackClick leaves the button inert.
 */
package ru.privafen.common.api.ui.compose.components

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.testing.PaparazziMode
import ru.privafen.ui.utils.FmIcons
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM

/**
 * Shows a start-aligned bar whose title comes from the title string resource. Outside screenshot
 * runs the composition's context is cast to Activity, so it must be an Activity or the cast throws
 * ClassCastException.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FmTopAppBar(
    @StringRes title: Int,
    onBackClick: (() -> Unit)? = null
) {
    // The status bar gap comes from statusBarsPadding, and windowInsets is zeroed so the bar adds
    // no inset of its own. height(56.dp) followed by wrapContentHeight centers the bar vertically
    // inside those 56dp. In the back handler, invoke() returns non-null Unit, so finish() runs
    // only when onBackClick is null.
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = title),
                modifier = Modifier.padding(start = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyFM.textHeading4Semibold18Black,
            )
        },
        modifier = Modifier
            .statusBarsPadding()
            .height(56.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        navigationIcon = {
            val activity = if (PaparazziMode.isScreenshotRun()) null else LocalContext.current as Activity
            IconButton(
                onClick = {
                    onBackClick?.invoke() ?: activity?.finish()
                },
                content = { FmIcon(Icons.AutoMirrored.Filled.ArrowBack) }
            )
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            titleContentColor = FmComposeColors.blackColor,
        )
    )
}

/**
 * Same bar as FmTopAppBar plus one trailing action. menuClick is the drawable resource id for that
 * action's icon, and a null onMenuClick leaves the button clickable but doing nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FmTopAppBarWithMenu(
    @StringRes title: Int,
    onBackClick: (() -> Unit)? = null,
    @DrawableRes menuClick: Int,
    onMenuClick: (() -> Unit)? = null
) {
    // Title, modifier, insets, colors and back handling repeat FmTopAppBar, so layout changes must
    // be copied to all three bars to keep them matching.
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = title),
                modifier = Modifier.padding(start = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyFM.textHeading4Semibold18Black
            )
        },
        modifier = Modifier
            .statusBarsPadding()
            .height(56.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        navigationIcon = {
            val activity = if (PaparazziMode.isScreenshotRun()) null else LocalContext.current as Activity
            IconButton(
                onClick = {
                    onBackClick?.invoke() ?: activity?.finish()
                },
                content = { FmIcon(Icons.AutoMirrored.Filled.ArrowBack) }
            )
        },
        actions = {
            IconButton(onClick = {
                onMenuClick?.invoke()
            }) {
                // The menu icon is loaded from menuClick and tinted fontRegular, while the back
                // arrow passes no tint.
                FmIcon(
                    painter = painterResource(menuClick),
                    tint = FmComposeColors.fontRegular
                )
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            titleContentColor = FmComposeColors.blackColor,
        )
    )
}

/**
 * Takes an already resolved String title instead of a resource id, and draws the back arrow from
 * FmIcons.ARROW_BACK rather than the Material auto-mirrored icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FmCenterTopAppBar(
    title: String,
    onBackClick: (() -> Unit)? = null
) {
    // CenterAlignedTopAppBar centers the title across the bar. It keeps the other bars' 56dp
    // modifier, zeroed insets and Activity-finishing fallback.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyFM.textHeading4Semibold18Black
            )
        },
        modifier = Modifier
            .statusBarsPadding()
            .height(56.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        navigationIcon = {
            val activity = if (PaparazziMode.isScreenshotRun()) null else LocalContext.current as Activity
            IconButton(
                onClick = {
                    onBackClick?.invoke() ?: activity?.finish()
                },
                content = { FmIcon(painterResource(FmIcons.ARROW_BACK.res)) }
            )
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            titleContentColor = FmComposeColors.blackColor,
        )
    )
}
