/*
 * Draws a bubble-shaped info card with Compose. An outer box takes the width of its widest child
 * but no less than the minimum bubble width. A target view is stretched across that box and
 * aligned to the end, and above it a padded row holds the status text and an optional click
 * indicator. Content is an extension on ColumnScope, so it can only be called from inside a
 * Column. The status string picks the text color, and the indicator is shown only when an icon is
 * set and showIcon is true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class InfoCardLongBubbleContent(
   val title: String,
   val status: String,
   val awaitingColor: Long,
   val defaultColor: Long,
   val icon: Click?,
   val showIcon: Boolean,
   val iconColor: Long,
   val changedFlags: Int
)
{
   @Composable
   fun ColumnScope.Content()
   {
      // Основной контейнер бабла
      val bubbleModifier = Modifier
         .widthIn(min = AppDimens.bubbleMinWidth)
         .width(IntrinsicSize.Max)
      
      Box(
         modifier = bubbleModifier,
         contentAlignment = Alignment.TopStart
      )
      {
         // Таргет
         ITargetContent(
            title,
            status,
            modifier = Modifier
               .fillMaxWidth()
               .align(Alignment.Center),
            alignment = Alignment.CenterEnd
         )
         // Основной контент внутри бабла
         val contentModifier = Modifier
            .width(IntrinsicSize.Max)
            .align(Alignment.CenterStart)
            .padding(
               start = AppDimens.bubblePadding,
               end = AppDimens.bubbleEndPadding,
               top = AppDimens.bubblePadding,
               bottom = AppDimens.bubblePadding
            )
         
         Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
         )
         {
            // Ряд с текстом и иконкой
            Row(
               modifier = Modifier,
               verticalAlignment = Alignment.CenterVertically
            )
            {
               // Текст статуса
               val statusColor = when
               {
                  // The check ignores case through lowercase() but is otherwise exact, so "Ожидает
                  // оплаты" gets awaitingColor, while extra spaces or any other wording fall back
                  // to defaultColor.
                  status.lowercase() == "ожидает оплаты" -> awaitingColor
                  else -> defaultColor
               }
               
               // The status string is shown here, while title goes only to ITargetContent;
               // weight(1f) gives the text whatever row width the indicator leaves.
               InfoCardTitleTextType3(
                        title = status,
                        modifier = Modifier.weight(1f),
                        color = statusColor
                     )
               
               // Показ иконки если всё настроено
               val shouldShowIcon = icon != null && showIcon
               ShowClickIndicatorIfClickable(
                  isClickable = shouldShowIcon,
                  modifier = Modifier.padding(start = AppDimens.indicatorStartPadding),
                  tint = iconColor
               )
            }
         }
      }
   }
}
