// Stand-in for the Eltebex support-chat SDK's entry fragment (not in the tree; the chat service can't
// be had): holds the chat configuration and shows an empty chat; nothing is sent.
package ru.eltebex.chat_gui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

class EltebexChatScreen : Fragment() {

    val configuration: EltebexChatConfiguration?
        get() = arguments?.getSerializable(ARG_CONFIGURATION) as? EltebexChatConfiguration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val ARG_CONFIGURATION = "eltebex_chat_configuration"

        @JvmStatic
        fun newInstance(configuration: EltebexChatConfiguration): EltebexChatScreen =
            EltebexChatScreen().apply { arguments = bundleOf(ARG_CONFIGURATION to configuration) }
    }
}
