/*
 * Shows a Material 3 alert dialog with a confirm button, an optional title and at most one dismiss
 * button, chosen from the arguments. Each slot is built as a nullable composable lambda first, so
 * a null title or dismiss slot is simply left out of the dialog.
 */
package alertdialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.dalsania.privafen.di.PrivafenApp
import app.init.ContextInitializer
import resources.StringResources
import ru.privafen.common.api.ui.compose.theme.FmComposeColors

@Composable
fun ComposeAlertDialog(
    title: String? = null,
    text: String,
    confirmText: String = PrivafenApp.instance.getString(StringResources.confirm),
    onConfirm: () -> Unit = {},
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    hasDismissButton: Boolean = false,
    onDismissDefault: (() -> Unit)? = null,
) {
    // Read here because composition locals cannot be read inside the non-composable onClick below.
    val context = LocalContext.current
    // The default dismiss button is only used when no custom dismiss text is given
    val shouldShowDismissButton = hasDismissButton && dismissText == null
    val dialogContainerColor = FmComposeColors.viewDefaultLightColor
    val titleComposable: (@Composable () -> Unit)? = title?.let {
        @Composable { Text(it, color = FmComposeColors.blackColor) }
    }
    // A custom dismissText wins over hasDismissButton: for example, hasDismissButton = true with
    // dismissText = "Later" shows "Later", which calls onDismiss.
    val dismissButtonComposable: (@Composable () -> Unit)? = if (dismissText != null) {
        @Composable {
            TextButton(onClick = { onDismiss() }) {
                Text(dismissText)
            }
        }
    } else if (shouldShowDismissButton) {
        @Composable {
            // The default button runs onDismissDefault and then initializes the app with the
            // captured context if the app is a ContextInitializer; it never calls onDismiss.
            TextButton(
                onClick = {
                    onDismissDefault?.invoke()
                    val initializer = PrivafenApp.instance as? ContextInitializer
                    initializer?.initialize(context)
                },
            ) {
                Text(stringResource(StringResources.dismiss))
            }
        }
    } else {
        null
    }
    // Back presses and outside taps call onDismiss.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(confirmText)
            }
        },
        dismissButton = dismissButtonComposable,
        title = titleComposable,
        text = { Text(text, color = FmComposeColors.blackColor) },
        containerColor = dialogContainerColor,
    )
}
