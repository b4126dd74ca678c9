/*
 * Holds every argument of one AsyncImageWithCache call and makes that same call each time it is
 * invoked with a Composer, so the UI can be composed again later with identical inputs. The Int
 * passed to invoke is not forwarded; the stored flag values are used in its place.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

class AuthHeaderContent(
    val title: String,
    val subtitle: String,
    val modifier: Modifier,
    val icon: Painter,
    val activeIcon: Painter,
    val inactiveIcon: Painter,
    val onPageChanged: (Int) -> Unit,
    val onTitleChanged: (String) -> Unit,
    val onSubtitleChanged: (String) -> Unit,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, restartCount: Int) {
        // changedFlags is passed as stored; changedFlags2 first gets its lowest bit set (0b100
        // becomes 0b101) and, like defaultFlags, goes through updateChangedFlags; flags is passed
        // as is.
        AsyncImageWithCache(
            title,
            subtitle,
            modifier,
            icon,
            activeIcon,
            inactiveIcon,
            onPageChanged,
            onTitleChanged,
            onSubtitleChanged,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            changedFlags,
            composer,
            updateChangedFlags(changedFlags2 or 1),
            updateChangedFlags(defaultFlags),
            flags
        )
    }
}
