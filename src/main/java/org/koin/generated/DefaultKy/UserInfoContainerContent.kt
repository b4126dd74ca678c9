/*
 * Builds a sample body for a column: a profile image, a title and phone subtitle block, then a
 * full-width row of four hot keys. Spacers of 16 and 24 dp separate the three parts, and
 * ELKDimens.hotKeySpacing separates the keys.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

// Пример содержимого UserInfoContainer: аватар, данные клиента и ряд горячих клавиш
val userInfoContainerSampleContent: @Composable ColumnScope.() -> Unit = {
    ProfileImage("https://vk.com/sticker/1-6157-512")
    Spacer(modifier = Modifier.height(16.dp))
    UserInfoDataBlock(
      title = "Клиент В.",
      subTitle = "+7 (999) 999-99-99",
      subTitleColor = Color.b(),
    )
    Spacer(modifier = Modifier.height(24.dp))
    val hotKeys = HotKeys
    Row(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // Reads HotKeys at indexes 0 to 3, so it must hold at least four entries.
      ELKHotKeyText(
        data = hotKeys[0],
        backgroundColor = Color.f(),
        colorFilter = ColorFilter.tint(Color.a()),
      )
      Spacer(modifier = Modifier.width(ELKDimens.hotKeySpacing))
      // This key sets only a tint and keeps ELKHotKeyText's default background.
      ELKHotKeyText(
        data = hotKeys[1],
        colorFilter = ColorFilter.tint(Color.k()),
      )
      Spacer(modifier = Modifier.width(ELKDimens.hotKeySpacing))
      ELKHotKeyText(
        data = hotKeys[2],
        backgroundColor = Color.k(),
        colorFilter = ColorFilter.tint(Color.f()),
      )
      Spacer(modifier = Modifier.width(ELKDimens.hotKeySpacing))
      // The last key passes no colors, so it uses ELKHotKeyText's defaults.
      ELKHotKeyText(
        data = hotKeys[3],
      )
    }
}
