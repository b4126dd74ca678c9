/*
 * Shows a string through TextCollection.HotKeyText with the given modifier.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentComposable(
    content: String, modifier: Modifier
){
    TextCollection.HotKeyText(
        text = content,
        modifier = modifier
    )
}
