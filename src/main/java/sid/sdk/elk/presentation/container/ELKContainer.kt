/*
 * Renders ELKScreen inside a modifier chain that adds nested-scroll interop with the hosting View
 * system and animates size changes. It passes the activity callback through unchanged. It also
 * hands over a copy of the parameters whose container name is transformed first.
 */
package sid.sdk.elk.presentation.container

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.C
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import kotlin.text.M1
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

@Composable
@Suppress("FunctionName")
fun ELKContainer(
    modifier: Modifier = Modifier,
    activity: (() -> Unit),
    parameters: ELKContainerParameters = ELKContainerParameters()
) {
    val containerName = parameters.containerName
    // The interop connection lets scrolling inside the screen cooperate with a scrolling parent
    // View. copy keeps every other parameter field and leaves the caller's object untouched, and
    // the safe call keeps a null name null.
    ELKScreen(
        modifier.C()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .animateContentSize(),
        activity,
        parameters.copy(
            containerName = containerName?.M1(36)
        ),
    )
}
