/*
 * Renders one card in the home list of cards. newInstance saves the card's HomeCardsData as a
 * serializable argument, and onViewReady reads it back. Title, subtitle and button colors come
 * from color strings in the data, with theme colors as the fallback. Only cards with button text
 * get the action button and the touch listener. That listener opens the card screen on a short tap
 * and reports holds to HomeFragment through its shared homeBlocksFlow. The image is loaded again
 * when the network comes back.
 */
package ru.dalsania.privafen.ui.main.home.cards

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import clicks.onClick
import app.ui.helpers.ImageColorUtils
import ru.dalsania.privafen.ui.main.home.HomeFragment
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsData
import ui.binding.FragmentHomeCardsBinding

class HomeCardsFragment : BaseFragment<FragmentHomeCardsBinding>(FragmentHomeCardsBinding::inflate) {
    lateinit var homeCardsData: HomeCardsData
    private var lastTouchTime: Long = 0

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // A missing key throws IllegalStateException rather than leaving the card unbound.
            homeCardsData = if (containsKey(PARAM_CARDS_DATA)) {
                this.getSerializable(PARAM_CARDS_DATA) as HomeCardsData
            } else {
                error("incorrect state. Parameter not found")
            }
        }
        bindImage()
        with(binding.tvTitle) {
            text = homeCardsData.title
            setTextColor(
                ImageColorUtils.parseColorOrDefault(
                    homeCardsData.title_color,
                    ThemeAttrs.defaultTextColor(requireContext())
                )
            )
        }
        with(binding.tvSubtitle) {
            text = homeCardsData.subtitle
            setTextColor(
                ImageColorUtils.parseColorOrDefault(
                    homeCardsData.subtitle_color,
                    ThemeAttrs.defaultTextColor(requireContext())
                )
            )
        }
        if (!homeCardsData.button_text.isNullOrEmpty()) {
            with(binding.btnAction) {
                text = homeCardsData.button_text
                setTextColor(
                    ImageColorUtils.parseColorOrDefault(
                        homeCardsData.button_text_color,
                        ThemeAttrs.defaultTextColor(requireContext())
                    )
                )
                // The button's icon is tinted with the same color as its text.
                compoundDrawableTintList =
                    ColorStateList.valueOf(
                        ImageColorUtils.parseColorOrDefault(
                            homeCardsData.button_text_color,
                            ThemeAttrs.defaultTextColor(requireContext())
                        )
                    )
                backgroundTintList = ColorStateList.valueOf(
                    ImageColorUtils.parseColorOrDefault(
                        homeCardsData.button_bg_color,
                        ThemeAttrs.defaultButtonColor(requireContext())
                    )
                )
                onClick(openCardScreen)
                show()
            }
            // The container consumes touches only for cards with a button. Otherwise its listener
            // returns false, so the events pass on to other handlers.
            binding.container.setOnTouchListener(touchListener)
        } else {
            binding.container.setOnTouchListener { _, _ -> false }
            binding.btnAction.hide()
        }
    }

    override fun shouldObserveNetwork(): Boolean = true

    /**
     * Loads the image again on reconnect. The other fields are bound from data already held and
     * need no network.
     */
    override fun retryOnConnect() {
        super.retryOnConnect()
        bindImage()
    }

    // A quick tap opens the card; HomeFragment is told while the card is being held.
    private val touchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            // Records the press time and emits true, so HomeFragment is told a card is being held.
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                HomeFragment.homeBlocksFlow.tryEmit(true)
            }

            MotionEvent.ACTION_UP -> {
                // Anything under 500 ms counts as a tap. For example, down at 1000 and up at 1400
                // gives 400, which opens the card. Up at 1600 gives 600, which emits false
                // instead.
                if (System.currentTimeMillis() - lastTouchTime < 500) {
                    openCardScreen()
                } else {
                    HomeFragment.homeBlocksFlow.tryEmit(false)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                HomeFragment.homeBlocksFlow.tryEmit(false)
            }
        }
        // Returning true consumes every event, so the container receives the rest of each gesture.
        true
    }

    /**
     * Hands the card data together with the image and title views to the router.
     */
    private val openCardScreen: () -> Unit = {
        requireActivity().let {
            ScreenRouter.openHomeCard(
                it, homeCardsData, binding.imageView, binding.tvTitle
            )
        }
    }

    private fun bindImage() {
        binding.imageView.loadImage(homeCardsData.image_url)
    }

    companion object {
        private const val PARAM_CARDS_DATA = "param_cards_data"

        fun newInstance(data: HomeCardsData): HomeCardsFragment {
            val fragment =
                HomeCardsFragment()
            val args = Bundle()
            // Stored under the same key that onViewReady checks with containsKey before reading.
            args.putSerializable(PARAM_CARDS_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }
}
