/*
 * Preview content for a user info container with fixed sample data. It shows a profile image, then
 * the client's name and phone, then a full-width row of four hot key items, with spacers of 16 dp
 * and 24 dp between these parts.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

/**
 * Содержимое UserInfoContainer: изображение, данные клиента и ряд из четырёх элементов
 */
internal val UserInfoContainerPreviewLambda: @Composable j_2.() -> Unit = {
    ProfileImage(
        url = "https://vk.com/sticker/1-6157-512",
    )
    Spacer(modifier = Modifier.size(16.dp))
    UserInfoDataBlock(
        clientName = "Клиент В.",
        phone = "+7 (999) 999-99-99",
        textColor = Color.b(),
        content = UserInfoBlockContentLambda,
    )
    Spacer(modifier = Modifier.size(24.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.e(),
        verticalAlignment = Alignment.l(),
    ) {
        // Indices 0 to 3 are read, so defaultHotKeys must hold at least four entries or the
        // preview throws.
        val list = defaultHotKeys

        // The items differ only in the colour arguments they pass. The fourth item passes none and
        // uses HotKeyItem's defaults for both.
        HotKeyItem(
            type = list[0],
            titleTextColor = Color.f(),
            iconTintColor = ColorFilter.tint(Color.a()),
        )

        HotKeyItem(
            type = list[1],
            iconTintColor = ColorFilter.tint(Color.k()),
        )

        HotKeyItem(
            type = list[2],
            titleTextColor = Color.k(),
            iconTintColor = ColorFilter.tint(Color.f()),
        )

        HotKeyItem(
            type = list[3]
        )
    }
}
