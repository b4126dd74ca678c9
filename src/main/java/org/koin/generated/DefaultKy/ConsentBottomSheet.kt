/*
 * Shows a bottom sheet that the user cannot dismiss, with ConsentSheetContent as its Compose
 * content and an AppTokenViewModel scoped to this fragment. onAttach and onViewCreated each run an
 * SMS starter only when ca.c_2.p().i(...) returns 0. onStop sets SmsRetrieverManager.launcherReady
 * and passes the lazy dispatcher to s2.a_2.b(activity).c. All three steps run inside runCatching,
 * so a thrown exception is dropped. Cancelling the dialog cancels the view model's pending request
 * job.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConsentBottomSheet : SidBottomSheetFragment() {

    /**
     * The model is fetched on first access from this fragment's own ViewModelStore, so it outlives
     * configuration changes of this fragment. LazyThreadSafetyMode.NONE adds no locking, so first
     * access must come from a single thread.
     */
    private val viewModel: AppTokenViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(ownerProducer())[AppTokenViewModel::class.java]
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The job is null when no request was started, and the safe call then skips cancelling.
        viewModel.requestRunner.job?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            val fragmentContext = this.context
            if (fragmentContext != null) {
                val onHave = SmsRetrieverRegistrar(this)
                if (ca.c_2.p().i(fragmentContext) == 0) {
                    onHave.invoke()
                    true
                } else {
                    false
                }
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setCancelable(false)

        dialog?.let { dialog ->
            if (dialog is BottomSheetDialog) {
                dialog.getBehavior()?.J0(false)
            }
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree lifecycle is destroyed. For a
            // fragment, that is its view lifecycle and not the fragment's own.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ConsentSheetContent(this@ConsentBottomSheet)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        activity?.let { fragmentActivity ->
            // Отключаем от устройства слушатель СМС кодов
            runCatching {
                SmsRetrieverManager.launcherReady = true
                // Reading .value creates the lazy dispatcher if it does not exist yet.
                s2.a_2.b(fragmentActivity).c(SmsRetrieverManager.lazyDispatcher.value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { fragmentActivity ->
            runCatching {
                val onHave = SmsListenerStarter(fragmentActivity)
                if (ca.c_2.p().i(fragmentActivity) == 0) {
                    onHave.invoke()
                    true
                } else {
                    false
                }
            }
        }
    }
}
