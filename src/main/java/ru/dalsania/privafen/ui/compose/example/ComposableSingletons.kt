/*
 * Supplies composable lambdas as single shared values for the example screen. rowLambda draws one
 * list row per index: a header above index 0 only, then the index number, then a horizontal
 * LazyRow of 12 cards. Each card comes from itemLambda, which puts cardLambda's cropped image
 * inside a Card, so every row reuses the same lambda objects. previewLambda draws
 * composeExampleScreen with a fresh ComposeExampleViewModel.
 */
package ru.dalsania.privafen.ui.compose.example

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.theme.FmTypography

internal object ComposableSingletons {
  internal object ExampleComposeScreenKt {
    /**
     * The image is fixed at 50 by 80 dp, and Crop scales it to fill that box, cutting off whatever
     * overflows.
     */
    public val cardLambda: @Composable ColumnScope.() -> Unit = {
      Image(
          painter = painterResource(id = R.drawable.pay_variant_dance),
          contentDescription = "",
          modifier = Modifier
              .height(50.dp)
              .width(80.dp),
          contentScale = ContentScale.Crop
      )
    }

    /**
     * The Int item index is ignored, so all 12 cards in a row look the same.
     */
    public val itemLambda: @Composable LazyItemScope.(Int) -> Unit = {
      Card(content = cardLambda)
    }

    public val rowLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // Only the first row gets the header, so it scrolls away with the list content.
        if (index == 0) {
          Text(
              text = "ХЭДР в скролле",
              modifier = Modifier.padding(horizontal = 16.dp)
          )
        }
        Text(text = index.toString(), modifier = Modifier.padding(horizontal = 16.dp), style = FmTypography
            .bodyLarge)
        // Padding puts 16 dp on the left and right and 8 dp on the top and bottom around the
        // cards, with 8 dp between neighbouring cards.
        LazyRow(contentPadding = PaddingValues(16.dp, 8.dp), horizontalArrangement = Arrangement
            .spacedBy(8.dp)) {
          items(12, itemContent = itemLambda)
        }
      }
    }

    /**
     * Building the view model here runs its init block, so the preview also starts loadData.
     */
    public val previewLambda: @Composable () -> Unit = {
      composeExampleScreen("Preview", ComposeExampleViewModel())
    }
  }
}
