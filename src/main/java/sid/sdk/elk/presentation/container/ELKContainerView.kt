/*
 * Android View that embeds the ELK Compose screen so XML layouts and View code can host it. Name,
 * version and visibility live in Compose state. The constructor fills them from styled attributes,
 * and each setter that changes a value replaces the child ComposeView. That child's wrapper builds
 * parameters and renders ELKContainer only while visible and when a host activity is found for the
 * context.
 */
package sid.sdk.elk.presentation.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.koin.generated.DefaultKy.l1lllllllllllllll
import org.koin.generated.DefaultKy.lllllll1lll
import sid.sdk.auth.R
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.global.models.SIDErrorTypes

@Suppress("FunctionName")
internal class ELKContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kept as Compose state so that reads made during composition are tracked and trigger
     * recomposition.
     */
    private val containerName = mutableStateOf<String?>(null)
    private val containerVersion = mutableStateOf<Int?>(null)
    private val visible = mutableStateOf(true)
    private val errorType = mutableStateOf(SIDErrorTypes.NONE)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE counts as hidden, so an INVISIBLE view keeps its composition and reserves its
        // layout space.
        visible.value = visibility == View.VISIBLE || visibility == View.INVISIBLE
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible.value = visibility == View.VISIBLE || visibility == View.INVISIBLE
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ELKContainerView).also { typedArray ->
            containerName.value =
                typedArray.getString(R.styleable.ELKContainerView_containerName)
            // An absent attribute and an explicit 0 both become null, so version 0 cannot be
            // passed from XML.
            containerVersion.value =
                typedArray
                    .getInt(R.styleable.ELKContainerView_containerVersion, 0)
                    .takeIf { it != 0 }
            visible.value = visibility == View.VISIBLE
            // The TypedArray must be recycled once read; it is not touched after this.
            typedArray.recycle()
        }
        rebuildView()
    }

    fun setContainerName(name: String) {
        // Skipping equal names avoids tearing down and recreating the composition for nothing.
        if (containerName.value == name) return
        containerName.value = name
        rebuildView()
    }

    fun setContainerVersion(version: Int) {
        if (containerVersion.value != version) {
            containerVersion.value = version
            rebuildView()
        }
    }

    @Composable @Suppress("FunctionName")
    private fun ContainerWrapper(
        name: MutableState<String?>,
        version: MutableState<Int?>,
        isVisible: MutableState<Boolean>,
    ) {
        // Nothing is shown when no hosting activity can be found for the context
        val hostActivity = l1lllllllllllllll.do__2(context) ?: return
        // remember is keyed on the state holders, not their values, so a changed name or version
        // is picked up by a fresh composition; this is why the setters call rebuildView.
        val parms = remember(name, version, errorType) {
            mutableStateOf(ELKContainerParameters(name.value, version.value))
        }
        // Reading isVisible here subscribes this composition, so a visibility change recomposes
        // and shows or hides the screen without a rebuild.
        if (!isVisible.value) return
        ELKContainer(
            modifier = Modifier.h()
                .C(),
            parameters = parms.value,
            activity = lllllll1lll(hostActivity),
        )
    }

    private fun rebuildView() {
        // Dropping the previous ComposeView keeps exactly one child, and its composition is
        // disposed when it detaches.
        removeAllViews()
        ComposeView(context)
            .apply {
                setContent {
                    ContainerWrapper(containerName, containerVersion, visible)
                }
            }
            .also(::addView)
    }
}
