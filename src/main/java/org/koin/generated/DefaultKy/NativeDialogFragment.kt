/*
 * Shows a bottom sheet whose content comes from a configuration passed as a JSON string in the
 * fragment arguments. onCreate decodes it, first with kotlinx.serialization and then with Gson,
 * and closes the sheet when neither yields a value. onCreateView hosts the Compose body,
 * onViewCreated opens the sheet fully expanded, and onDetach runs the listener given to
 * setOnDetach.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.serialization.decodeFromString
import sid.sdk.auth.R

internal class NativeDialogFragment() : BottomSheetDialogFragment() {

  constructor(unused: Int) : this()

  /**
   * Starts as a no-op so onDetach can always call it; setOnDetach must run before detach to take
   * effect.
   */
  private var onDismissListener: () -> Unit = EmptyAction.instance

  internal fun setOnDetach(onDetach: () -> Unit) {
    onDismissListener = onDetach
  }

  var sheetParams: BottomSheetConfig? = null
    private set

  override fun getTheme(): Int = R.style.SIDBottomSheetDialogTheme

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sheetParams = arguments?.getString("NativeDialogFragmentTag")?.let { raw ->
      // kotlinx.serialization first, Gson as a fallback
      val decoded = if (raw.isBlank()) {
        null
      } else {
        val result = runCatching { provideJson().decodeFromString<BottomSheetConfig?>(raw) }
        val value = result.getOrNull()
        // A null result is logged just like a thrown failure, and both leave decoded null so the
        // Gson attempt below runs.
        if (result.isFailure || value == null) {
          logMessage(
            "PARSER",
            "Kotlin serializer couldn't deserialize ${BottomSheetConfig::class.java} - $raw \nCause: ${result.exceptionOrNull()}"
          )
        }
        value
      }
      decoded ?: if (raw.isBlank()) {
        null
      } else {
        val result = runCatching { provideGson().fromJson(raw, BottomSheetConfig::class.java) }
        val value = result.getOrNull()
        if (result.isFailure || value == null) {
          logMessage(
            "PARSER",
            "Gson couldn't deserialize ${BottomSheetConfig::class.java} - $raw \nCause: ${result.exceptionOrNull()}"
          )
        }
        value
      }
    }
    // Without a configuration there is nothing to draw, so the sheet closes itself; allowing state
    // loss avoids an exception if state was already saved.
    if (sheetParams == null) dismissAllowingStateLoss()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      NativeDialogBodyContent(this@NativeDialogFragment)(currentComposer, 0)
    }
  }

  override fun onDetach() {
    super.onDetach()
    onDismissListener.invoke()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (dialog as? BottomSheetDialog)?.run {
      val dialog = this
      val behavior = dialog.behavior
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
      // With the collapsed state skipped, dragging down hides the sheet instead of leaving it half
      // open.
      behavior.skipCollapsed = true
    }
  }
}
