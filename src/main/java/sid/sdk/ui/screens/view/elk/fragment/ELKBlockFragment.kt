/*
 * Builds the fragment's UI in Compose: onCreateView creates a ComposeView and hands its rendering
 * to ELKBlockFragmentContent, passing the fragment itself.
 */
package sid.sdk.ui.screens.view.elk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.generated.DefaultKy.ELKBlockFragmentContent

internal class ELKBlockFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(context = requireContext())
        // The composition is disposed only when the view tree's lifecycle is destroyed, not when
        // the view is detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { ELKBlockFragmentContent(this) }
        return view
    }

}
