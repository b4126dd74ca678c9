/*
 * Shows one studio passed in through the fragment arguments: its title, a trimmed HTML
 * description, an annotation, a "what will happen" list, up to six gallery photos, an address view
 * and a favorite toggle. onViewReady reads the Studio and binds every section, while metro
 * stations for the address view arrive separately from the activity-scoped EventItemViewModel. The
 * favorite toggle changes the shared Studio's isFavorite flag and redraws at once, then lets the
 * flow from AboutEventViewModel settle the final state.
 */
package ru.dalsania.privafen.ui.main.event_item.about

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ui.binding.FragmentAboutEventBinding
import ru.dalsania.privafen.ui.main.event_item.EventItemViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmIcons
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import app.theme.setVisibleIf

class AboutEventFragment : BaseFragment<FragmentAboutEventBinding>(FragmentAboutEventBinding::inflate) {
    companion object {
        private const val MAX_LINES = 6

        fun newInstance(
            type: Studio
        ): AboutEventFragment {
            val fragment = AboutEventFragment()

            // This key must match the one read in onViewReady.
            fragment.arguments = bundleOf("event_item" to type)

            return fragment
        }
    }

    /**
     * Set in onViewReady, so openAddress, openLocation and bindAddressView are only valid after it
     * has run.
     */
    private lateinit var event: Studio

    override val viewModel: AboutEventViewModel by viewModels()

    private val eventItemViewModel by activityViewModels<EventItemViewModel>()

    private val whatWillHappenAdapter by lazy { createWhatWillHappenAdapter() }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        // Null values are skipped until points exist, and each later non-null list replaces the
        // shown stations.
        eventItemViewModel.geoPoints.filterNotNull().onEach {
            binding.howToGet.setMetroStations(it)
        }.launchIn(lifecycleScope)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException when the fragment was built without newInstance.
        event = arguments?.getParcelable("event_item") ?: error("Missing arguments!")

        binding.studioTitle.setText(event.title)

        if (!event.description.isNullOrEmpty()) {
            val text = Html.fromHtml(event.description, 0)

            binding.tvDescription.setTrimLength(MAX_LINES)
            binding.tvDescription.setText(text)
        } else {
            binding.tvDescriptionTitle.hide()
            binding.tvDescription.hide()
        }

        binding.btnLocation.setOnClickListenerWithDebounce { openLocation() }

        // Only visibility depends on blankness; the text is set either way.
        binding.mcAnnotation.setVisibleIf(!event.annotation.isBlank())
        binding.annotation.setText(event.annotation)

        binding.rvWhatWillHappen.setVisibleIf(!event.whatHappen.isNullOrEmpty())
        binding.tvWhatWillHappenTitle.setVisibleIf(!event.whatHappen.isNullOrEmpty())
        // When whatHappen is null the adapter gets no list, and both views were just hidden.
        event.whatHappen?.let { whatWillHappenAdapter.submitList(it) }
        binding.rvWhatWillHappen.adapter = whatWillHappenAdapter

        bindAddressView()
        bindFavorite(event)
        bindGallery(event)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding is still usable.
        binding.howToGet.clearMapSelection()

        super.onDestroyView()
    }

    private fun createWhatWillHappenAdapter() =
        WhatWillHappenAdapter()

    private fun openAddress() {
        ScreenRouter.openStudioOnMap(requireContext(), event)
    }

    private fun openLocation() {
        ScreenRouter.openHowToGet(requireContext(), event)
    }

    private fun bindFavorite(event: Studio) {
        updateFavoriteUi(event.isFavorite, event)
        binding.addToFav.setOnClickListenerWithDebounce { onFavClick(event) }
    }

    private fun onFavClick(event: Studio) {
        // The UI is switched right away and then corrected by the request result.
        viewModel.viewModelScope.launch {
            if (event.isFavorite) {
                updateFavoriteUi(false, event)

                // Any emitted state that is not Success marks the studio as favorite again; only
                // Success leaves it removed.
                viewModel.removeFromFavorites(event)
                    .onEach { updateFavoriteUi(it !is ViewState.Success, event) }
                    .collect()
            } else {
                updateFavoriteUi(true, event)

                // Mirror of removal: only Success keeps it favorite, any other state reverts it to
                // not favorite.
                viewModel.addToFavorites(event)
                    .onEach { updateFavoriteUi(it is ViewState.Success, event) }
                    .collect()
            }
        }
    }

    private fun bindGallery(event: Studio) {
        binding.tvPhotosTitle.setVisibleIf(event.gallery.isNotEmpty())
        binding.recyclerPhotos.setVisibleIf(event.gallery.isNotEmpty())
        binding.recyclerPhotos.setHasFixedSize(true)

        val adapter = EventPhotoGalleryAdapter()

        // Caps the gallery at six photos, e.g. a ten-photo gallery shows the first six.
        adapter.submitList(event.gallery.take(6))

        binding.recyclerPhotos.adapter = adapter
    }

    private fun bindAddressView() {
        with(binding.howToGet) {
            setAddressClickAction { openAddress() }
            show(childFragmentManager, event, context?.getString(R.string.event_address))
        }
    }

    private fun updateFavoriteUi(isFavorite: Boolean, studio: Studio) {
        // The flag is written before the view check, so the Studio stays up to date even after the
        // view is gone.
        studio.isFavorite = isFavorite

        // Without a view there is no binding to redraw, so only the model change applies.
        if (view == null) return

        val tintColor = if (isFavorite) {
            ThemeAttrs.getActiveIconColor(requireContext())
        } else {
            ThemeAttrs.getInactiveIconColor(requireContext())
        }

        with(binding.ivFav) {
            ImageHelper.setIcon(this, if (isFavorite) FmIcons.LIKE else FmIcons.LIKE_UNSELECTED)
            imageTintList = ColorStateList.valueOf(tintColor)
        }

        binding.tvFavState.text = context?.getString(if (isFavorite) R.string.event_added_to_fav else R.string.event_add_to_fav)
    }

    fun setContainerBottomPadding(value: Int) {
        // Skipped while the fragment is not attached.
        if (!isAdded) return

        with(binding.llContainer) {
            updatePadding(bottom = value)
        }
    }
}
