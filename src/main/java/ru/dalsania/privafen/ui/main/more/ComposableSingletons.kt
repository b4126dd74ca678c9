/*
 * Supplies fixed composable lambdas for the help screen: `lambda-2` wraps `lambda-1`'s HelpScreen
 * in PrivafenTheme, `lambda-4` puts `lambda-3`'s top app bar into a Surface with 4 dp shadow, and
 * `lambda-5` shows HelpScreen with its own view model.
 */
package ru.dalsania.privafen.ui.main.more

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

// Composable lambdas shared by the help screen.
internal object `ComposableSingletons$HelpActivityKt` {
  val `lambda-1`: @Composable () -> Unit = {
      HelpScreen()
  }

  val `lambda-2`: @Composable () -> Unit = {
      PrivafenTheme(content = `lambda-1`)
  }

  val `lambda-3`: @Composable () -> Unit = {
      FmTopAppBar(R.string.frm_more_help)
  }

  val `lambda-4`: @Composable () -> Unit = {
      Surface(
          shadowElevation = 4.dp,
          content = `lambda-3`
      )
  }

  /**
   * Builds a new HelpViewModel each time this lambda runs, while `lambda-1` calls HelpScreen with
   * no argument.
   */
  val `lambda-5`: @Composable () -> Unit = {
      HelpScreen(HelpViewModel())
  }
}
