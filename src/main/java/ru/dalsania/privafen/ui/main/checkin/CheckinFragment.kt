/*
 * Shows a bottom sheet that checks the user in at a studio and lists the classes the check-in call
 * returns. Once the lifecycle scope is ready, it collects the studio flow to fill the subtitle and
 * the empty-state button, then runs a check-in with no booking id to load the first list. Tapping
 * a class row runs check-in again with that class's booking id, and a successful result replaces
 * the list. The studio id comes only from the arguments Bundle that newInstance fills.
 */
package ru.dalsania.privafen.ui.main.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.common.EndlessScrollListener
import recycler.ItemAdapter
import recycler.ItemHolder
import ui.binding.CheckinHintItemBinding
import ui.binding.CheckinBinding as FragmentCheckinBinding
import ui.binding.NfcCheckinItemBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.studios.Studio
import app.theme.setVisibleIf

class CheckinFragment : BaseBottomSheetDialog<FragmentCheckinBinding>(FragmentCheckinBinding::inflate) {
    private var adapterDialog: EndlessScrollListener? = null
    private val viewModel: CheckinViewModel by viewModels()

    /**
     * Read lazily on first use and throws when there are no arguments at all; because
     * Bundle.getInt returns 0 for a missing key, a Bundle without this key yields 0.
     */
    private val studioId: Int by lazy {
        arguments?.getInt(arg_studio_id) ?: error("Missing arguments!")
    }

    private val adapter = ItemAdapter()

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        viewModel.getStudio(studioId).onEach {
            handleState(it, false, false, onSuccess = { studio: Studio ->
                bindStudio(studio)
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The first check-in passes a null booking id; its result is what fills the list when the
        // sheet opens.
        studioCheckIn()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.btnClose
            .onClick { dismissFragment() }

        with(binding.classesView) {
            adapter = this@CheckinFragment.adapter
        }

        // Registers class rows with a holder factory and a binding inflater; each holder's row
        // callback routes to checkInToClass.
        adapter.addBoundItem(ClassModel::class.java, { view, viewGroup ->
            createClassHolder(view, viewGroup)
        }, {
            inflateClassBinding()
        })
        // Registering this type lets the adapter render CheckinAdapterHintData items with the hint
        // layout.
        adapter.addBoundItem(CheckinAdapterHintData::class.java, { view, viewGroup ->
            createEmptyHolder(view, viewGroup)
        }, {
            inflateEmptyBinding()
        })

        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.classesView.layoutManager = manager

        updateHeight()
    }

    private fun openStudio(studio: Studio) {
        ScreenRouter.openStudio(requireActivity(), studio)
        dismiss()
    }

    private fun dismissFragment() {
        dismiss()
    }

    private fun createClassHolder(view: View, parent: ViewGroup): ItemHolder<*> {
        return ClassItemViewHolder(view, parent) { checkInToClass(it) }
    }

    private fun checkInToClass(classModel: ClassModel) {
        studioCheckIn(classModel.bookingId)
    }

    private fun inflateClassBinding(): ViewBinding {
        // binding.root supplies layout params only; attachToRoot is false so that the RecyclerView
        // attaches the row itself.
        return NfcCheckinItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
    }

    private fun createEmptyHolder(view: View, parent: ViewGroup): ItemHolder<*> {
        return CheckinHintViewHolder(view, parent)
    }

    private fun inflateEmptyBinding(): ViewBinding {
        return CheckinHintItemBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
    }

    private fun showClasses(classes: List<ClassModel>?) {
        // A null list, which comes from a failed first check-in, leaves the current adapter
        // contents in place.
        if (classes != null) {
            adapter.submitList(classes)
            adapterDialog?.reset()
            animateList()
        }

        // The empty state shows only for a non-null empty list: emptyList() makes it visible,
        // while null and non-empty lists hide it.
        binding.emptyContainer.setVisibleIf(classes?.isEmpty() ?: false)
    }

    private fun animateList() {
        binding.classesView.scheduleLayoutAnimation()
        binding.classesView.invalidate()
    }

    fun bindStudio(studio: Studio) {
        binding.tvSubTitle.text = studio.title

        // The click handler is set again on every studio emission, so it always opens the latest
        // studio.
        binding.btnEmptyAction.onClick {
            openStudio(studio)
        }
    }

    /**
     * Each call starts a new collection in the view lifecycle scope. On error, a call without a
     * booking id hides the empty state, a call with one keeps the list, and blank messages are not
     * shown.
     */
    fun studioCheckIn(bookingId: Long? = null) {
        viewModel.studioCheckIn(studioId, bookingId)
            .onEach {
                handleState(
                    it, false,
                    onSuccess = { classes: List<ClassModel>? ->
                        showClasses(classes)
                    }, onError = { _, msg ->
                        if (bookingId == null) showClasses(null)
                        if (msg.isNotBlank()) {
                            showError(msg)
                        }
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val arg_studio_id = "arg_studio_id"

        fun newInstance(
            studioId: Int
        ): CheckinFragment {
            val fragment = CheckinFragment()
            fragment.arguments = Bundle().apply {
                putInt(arg_studio_id, studioId)
            }
            return fragment
        }
    }
}
