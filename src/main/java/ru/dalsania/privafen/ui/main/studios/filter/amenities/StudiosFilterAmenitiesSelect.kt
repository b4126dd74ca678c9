/*
 * A filter screen where the user ticks any number of amenities. The picked items live in
 * companion-level lists, one for studios and one for classes, so they outlive each fragment
 * instance and other code can read them. On view creation, new items from `AmenityProvider` take
 * their checked state from the stored list. Taps then add or remove items through `toggleAmenity`,
 * and `initViews` clears the current mode's list and unchecks every row.
 */
package ru.dalsania.privafen.ui.main.studios.filter.amenities

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ExtraKeys
import ru.dalsania.privafen.R
import ui.binding.StudiosFilterAmenitiesSelectBinding as FragmentStudiosFilterAmenitiesSelectBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.personal_filter.Amenity

/**
 * Multiselection for amenities
 */
class StudiosFilterAmenitiesSelect :
    StudiosFilterBaseFragment<FragmentStudiosFilterAmenitiesSelectBinding>(
        FragmentStudiosFilterAmenitiesSelectBinding::inflate
    ) {
    /**
     * The callback passes this fragment so that `toggleAmenity` edits the list for this fragment's
     * mode.
     */
    private var adapter: StudioAmenitiesFilterAdapter =
        StudioAmenitiesFilterAdapter { toggleAmenity(this, it) }

    /**
     * The mode is read from the arguments on first use, so the arguments must be set by then.
     */
    private val modeLazy = lazy { readMode(this) }
    private val mode by modeLazy

    /**
     * Returns the shared companion list itself, not a copy. Any other mode gets a new empty list
     * on each access, so changes made to it are not kept.
     */
    val selectedAmenities: ArrayList<Amenity>
        get() = when (mode) {
            FilterModeStudios -> selectedStudioAmenities
            FilterModeClasses -> selectedClassAmenities
            else -> arrayListOf()
        }

    override fun getScreenTitle(context: Context): String =
        context.getString(R.string.filter_amenities_title)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.filterSelectList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        setupAmenities(AmenityProvider.getAmenities(mode))
    }

    private fun setupAmenities(amenities: List<Amenity>) {
        with(binding.filterSelectList) {
            adapter = this@StudiosFilterAmenitiesSelect.adapter

            // The provider makes new objects on each call, so the match is by `urlId`. For
            // example, a stored "amenity-cafe" entry marks the new cafe row as checked.
            amenities.forEach { amenity ->
                selectedAmenities.forEach { selected ->
                    if (amenity.urlId == selected.urlId) {
                        amenity.isSelected = selected.isSelected
                    }
                }
            }

            submitAmenities(amenities)
        }
    }

    override fun initViews() {
        // Clears the stored selection for this mode, then unchecks each row in place, because
        // `apply` returns the same objects.
        selectedAmenities.clear()
        val adapter = adapter

        adapter.items
            .map {
                it.apply { it.isSelected = false }
            }.also { adapter.submitList(it) }
    }

    fun submitAmenities(amenities: List<Amenity>) {
        adapter.submitList(amenities)
    }

    companion object {
        /**
         * These lists are held in the companion, so every instance of the screen shares them and
         * they persist between screens.
         */
        private val selectedStudioAmenities = arrayListOf<Amenity>()
        private val selectedClassAmenities = arrayListOf<Amenity>()

        /**
         * These getters expose the same list objects, not snapshots.
         */
        val classAmenities get() = selectedClassAmenities
        val studioAmenities get() = selectedStudioAmenities

        private fun toggleAmenity(
            amenitiesSelect: StudiosFilterAmenitiesSelect,
            amenity: Amenity,
        ) {
            // Whether the amenity is already in the list is decided by `Amenity` equality, and a
            // second tap removes what the first tap added.
            if (amenitiesSelect.selectedAmenities.contains(amenity)) {
                amenitiesSelect.selectedAmenities.remove(amenity)
            } else {
                amenitiesSelect.selectedAmenities.add(amenity)
            }
        }

        /**
         * Throws if the argument is missing or is not a `FilterMode`.
         */
        private fun readMode(amenitiesSelect: StudiosFilterAmenitiesSelect): FilterMode {
            return amenitiesSelect.requireArguments()
                .getParcelable<Parcelable>(ExtraKeys.argFilterModeKey)!! as FilterMode
        }
    }
}
