/*
 * Renders an error state in Jetpack Compose and picks one of four layouts from the error type and
 * the compact flag. ErrorScreen holds one piece of state: whether the description wrapped onto
 * more than one line. It passes both the current value and a layout callback that updates it down
 * to the chosen layout. Each layout feeds that value into replaceCarriageTransfer for the
 * description, so one layout pass can change the text shown on the next recomposition. Labels come
 * from preferences.texts and fall back to empty strings, and the only action is the button, which
 * calls onClick.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.b
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import sid.sdk.auth.R
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

private val errorScreenColorInit1 = Color(4279966749L)

private val errorScreenColorInit2 = Color(4293783538L)

/**
 * Entry point that routes to a layout: CUSTOM_CODE gives Type1 when compact and Type3 otherwise.
 * CONTRACT_STATUS always gives Type2. OTP_ATTEMPTS, REQUEST_ID or null give Type1 when compact and
 * Type1WithBubble otherwise. Any other value draws nothing.
 */
@Composable
fun ErrorScreen(
    errorTypes: SIDErrorTypes?,
    preferences: SIDPreferences?,
    modifier: Modifier = Modifier,
    height: Dp = AppDimens.errorImageHeight,
    isCompact: Boolean = false,
    onClick: () -> Unit
) {
    // Tracks whether the description text takes more than one line
    val isMoreThanOneLine = remember { mutableStateOf(false) }

    // Keyed on the MutableState object, which the remember above keeps the same across
    // recompositions, so the callback is built once and reused. If the description lays out as 3
    // lines, it stores true. A 1-line layout stores false, and each write recomposes whatever
    // reads the value.
    val onTextLayout: (TextLayoutResult) -> Unit = remember(isMoreThanOneLine) {
        { textLayoutResult: TextLayoutResult ->
            isMoreThanOneLine.value = textLayoutResult.lineCount > 1
        }
    }

    when (errorTypes) {
        SIDErrorTypes.CUSTOM_CODE -> {
            if (isCompact) {
                // Compact variants add vertical padding on top of the caller's modifier, and the
                // non-compact bubble variant adds the same padding outside its bubble.
                ErrorScreenType1(
                    modifier = modifier.padding(vertical = AppDimens.compactVerticalPadding),
                    preferences = preferences,
                    isMoreThanOneLine = isMoreThanOneLine.value,
                    onTextLayout = onTextLayout,
                    onClick = onClick
                )
            } else {
                ErrorScreenType3(
                    modifier = modifier,
                    preferences = preferences,
                    isMoreThanOneLine = isMoreThanOneLine.value,
                    onTextLayout = onTextLayout,
                    onClick = onClick
                )
            }
        }

        SIDErrorTypes.CONTRACT_STATUS -> {
            // isCompact has no effect for this type. height sizes the picture block, and the line
            // flag is passed as showBorder.
            ErrorScreenType2(
                modifier = modifier,
                preferences = preferences,
                height = height,
                showBorder = isMoreThanOneLine.value,
                onTextLayout = onTextLayout,
                onClick = onClick
            )
        }

        SIDErrorTypes.OTP_ATTEMPTS, SIDErrorTypes.REQUEST_ID, null -> {
            if (isCompact) {
                ErrorScreenType1(
                    modifier = modifier.padding(vertical = AppDimens.compactVerticalPadding),
                    preferences = preferences,
                    isMoreThanOneLine = isMoreThanOneLine.value,
                    onTextLayout = onTextLayout,
                    onClick = onClick
                )
            } else {
                // Layout shared with the compact branch, but wrapped in a bubble whose background
                // does not come from preferences.
                ErrorScreenType1WithBubble(
                    modifier = modifier,
                    preferences = preferences,
                    isMoreThanOneLine = isMoreThanOneLine.value,
                    onTextLayout = onTextLayout,
                    onClick = onClick
                )
            }
        }

        else -> {}
    }
}

/**
 * Bubble layout whose text, button and background colors all come from preferences, with a minimum
 * height on the bubble.
 */
@Composable
fun ErrorScreenType3(
    modifier: Modifier = Modifier,
    preferences: SIDPreferences?,
    isMoreThanOneLine: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: () -> Unit
) {
    // These getters are called on a nullable receiver without a safe call, so they are extensions
    // that accept a null preferences and return a color in every case.
    val mainTextColor: Color = preferences.getPrimaryColorOrDefault()
    val holdingTextColor: Color = preferences.getSecondaryColorOrDefault()
    val buttonColor: Color = preferences.getThemeColorOrDefault()

    val backgroundColor: Color = preferences.getWidgetBackgroundColorOrDefault()

    BubbleContainer(
        modifier = modifier.heightIn(min = AppDimens.bubbleMinHeight),
        backgroundColor = backgroundColor,
        bubbleContent = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ErrorTitleText(
                    text = preferences?.texts?.titleError ?: "",
                    textColor = mainTextColor
                )
                Spacer(modifier = Modifier.height(AppDimens.titleSpacing))
                // descriptionError may be null. It goes to replaceCarriageTransfer as it is,
                // together with the flag measured on the previous layout, and a null result
                // becomes an empty string.
                ErrorDescriptionText(
                    text = preferences?.texts?.descriptionError.replaceCarriageTransfer(isMoreThanOneLine) ?: "",
                    textAlign = TextAlign.Center,
                    textColor = holdingTextColor,
                    onTextLayout = onTextLayout
                )
                Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
                // Here only the background color is overridden, and content and disabled colors
                // keep the ButtonDefaults values, unlike the buttons in Type1 and Type2.
                Button(
                    onClick = onClick,
                    modifier = Modifier.heightIn(min = AppDimens.buttonMinHeight),
                    shape = RoundedCornerShape(AppDimens.buttonCornerRadius),
                    colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
                ) {
                    Text(text = preferences?.texts?.buttonError ?: "")
                }
            }
        }
    )
}

/**
 * Adds no state or logic of its own: it forwards every argument to ErrorScreenType1 and only sets
 * the bubble's padding and background.
 */
@Composable
fun ErrorScreenType1WithBubble(
    modifier: Modifier = Modifier,
    preferences: SIDPreferences?,
    isMoreThanOneLine: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: () -> Unit
) {
    // Same content as ErrorScreenType1, wrapped into a bubble
    BubbleContainer(
        modifier = modifier.padding(vertical = AppDimens.compactVerticalPadding),
        backgroundColor = Color.errorBubbleBackground(),
        bubbleContent = {
            ErrorScreenType1(
                preferences = preferences,
                isMoreThanOneLine = isMoreThanOneLine,
                onTextLayout = onTextLayout,
                onClick = onClick
            )
        }
    )
}

/**
 * Full-width column layout with centered content. Only the button takes a color from preferences.
 * Title and description get no textColor, so ErrorTitleText and ErrorDescriptionText use their own
 * defaults.
 */
@Composable
fun ErrorScreenType1(
    modifier: Modifier = Modifier,
    preferences: SIDPreferences?,
    isMoreThanOneLine: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: () -> Unit
) {
    // The theme color fills the button background and both disabled colors.
    val buttonColor: Color = preferences.getThemeColorOrDefault()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.contentHorizontalPadding, vertical = AppDimens.contentVerticalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty string is drawn when preferences, texts or titleError is null, so the layout
        // keeps its shape without text.
        ErrorTitleText(text = preferences?.texts?.titleError ?: "")
        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

        ErrorDescriptionText(
            text = preferences?.texts?.descriptionError.replaceCarriageTransfer(isMoreThanOneLine) ?: "",
            textAlign = TextAlign.Center,
            onTextLayout = onTextLayout
        )
        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))

        // The content color comes from the current MaterialTheme colors through b, not from
        // preferences, so the label follows the app theme.
        Button(
            onClick = onClick,
            modifier = Modifier
                .heightIn(min = AppDimens.buttonMinHeight)
                .padding(horizontal = AppDimens.contentHorizontalPadding),
            shape = RoundedCornerShape(AppDimens.buttonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonColor,
                contentColor = b(MaterialTheme.colors),
                disabledBackgroundColor = buttonColor,
                disabledContentColor = buttonColor
            )
        ) {
            Text(text = preferences?.texts?.buttonError ?: "")
        }
    }
}

/**
 * Picture-and-text layout. showBorder only feeds replaceCarriageTransfer here and changes no
 * border or shape.
 */
@Composable
fun ErrorScreenType2(
    modifier: Modifier = Modifier,
    preferences: SIDPreferences?,
    height: Dp = AppDimens.errorImageHeight,
    showBorder: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: () -> Unit
) {
    // The same theme color fills the button and tints the wire layer of the picture, so both
    // change together.
    val buttonColor: Color = preferences.getThemeColorOrDefault()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(AppDimens.topSpacing))

        // The picture is layered from three images; the wire is tinted with the button color
        Box(modifier = Modifier.height(height)) {
            // Box draws its children in order, so the cat is at the bottom, the wire above it and
            // the nose on top. All three share one content description string.
            Image(
                painter = painterResource(R.drawable.img_cat_error_cat),
                contentDescription = stringResource(R.string.sid_error_screen_image_description)
            )
            // ColorFilter.tint recolors the wire with buttonColor while keeping its alpha shape.
            // The cat and nose layers keep their drawn colors.
            Image(
                painter = painterResource(R.drawable.img_cat_error_wire),
                contentDescription = stringResource(R.string.sid_error_screen_image_description),
                colorFilter = ColorFilter.tint(buttonColor)
            )
            Image(
                painter = painterResource(R.drawable.img_cat_error_nose),
                contentDescription = stringResource(R.string.sid_error_screen_image_description)
            )
        }

        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

        ErrorTitleText(text = preferences?.texts?.titleError ?: "")
        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

        // The flag arrives under the name showBorder but does the same job as isMoreThanOneLine in
        // the other layouts.
        ErrorDescriptionText(
            text = preferences?.texts?.descriptionError.replaceCarriageTransfer(showBorder) ?: "",
            textAlign = TextAlign.Center,
            onTextLayout = onTextLayout
        )
        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))

        // Unlike Type1, this button fills the column width, and the horizontal padding keeps it
        // off the edges.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = AppDimens.buttonMinHeight)
                .padding(horizontal = AppDimens.contentHorizontalPadding),
            shape = RoundedCornerShape(AppDimens.buttonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonColor,
                contentColor = b(MaterialTheme.colors),
                disabledBackgroundColor = buttonColor,
                disabledContentColor = buttonColor
            )
        ) {
            Text(text = preferences?.texts?.buttonError ?: "")
        }

        // Adds a bottom gap equal to the gap between the description and the button, so the button
        // does not sit on the column's edge.
        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
    }
}
