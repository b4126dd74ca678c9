/*
 * Shows one image whose URI comes in the fragment arguments, and passes taps on it to a callback
 * the host sets. newInstance stores the URL under PARAM_URI, and onViewReady reads it back once
 * the view exists, loads it into imageView and wires the click.
 */
package ru.dalsania.privafen.ui.main.studio_item.photo_view

import android.os.Bundle
import android.view.View

import ru.privafen.ui.loadImage

import clicks.onClick

import ui.binding.StudioImageZoomBinding as ItemStudioViewPagerImageViewZoomBinding
import ru.privafen.common.api.ui.base.fragment.BaseFragment

class StudioImageZoomHolderFragment : BaseFragment<ItemStudioViewPagerImageViewZoomBinding>(ItemStudioViewPagerImageViewZoomBinding::inflate) {
    /**
     * Should be assigned before the image is tapped. The click handler reads it, and a tap while
     * it is unset does nothing.
     */
    lateinit var clickListener: () -> Unit

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // With no arguments at all, the block is skipped and the image stays empty.
        arguments?.let { args ->
            if (!args.containsKey(PARAM_URI)) error("incorrect state. Parameter not found")

            binding.imageView.apply {
                loadImage(args.getString(PARAM_URI))

                // The check runs at tap time, so the listener may be set after the view is ready.
                onClick { if (::clickListener.isInitialized) clickListener.invoke() }
            }
            return
        }
    }

    companion object {
        private const val PARAM_URI = "param_uri"

        fun newInstance(url: String): StudioImageZoomHolderFragment {
            val fragment = StudioImageZoomHolderFragment()
            fragment.arguments = Bundle().apply { putString(PARAM_URI, url) }

            return fragment
        }
    }
}
