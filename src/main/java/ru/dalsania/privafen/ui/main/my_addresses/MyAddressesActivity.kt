/*
 * Shows the user's saved addresses: home and work in fixed text views, and every other address in
 * a RecyclerView followed by an "add" item. The data comes from
 * MyAddressesViewModel.getMyAddresses, whose flow is collected in lifecycleScope. On success, the
 * home and work fields the view model cached are read back to split the list. Tapping home or work
 * either opens the map bottom sheet to create that type or offers change/remove, and list items
 * ask for confirmation before removal. The list is reloaded on every resume, after a successful
 * removal, and when a fragment result arrives under "request_key_adr_change".
 */
package ru.dalsania.privafen.ui.main.my_addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ui.binding.ItemMyAddressAddBinding
import ui.binding.MyAddressItemBinding
import ui.binding.AddressesBinding as MyAddressesActivityBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.FragmentShowHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.my_addresses.map.MyAddressMapBottomSheet
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesResponse
import app.theme.setVisibleIf

class MyAddressesActivity : BaseActivity<MyAddressesActivityBinding>(MyAddressesActivityBinding::inflate) {

    override val viewModel: MyAddressesViewModel by viewModels()

    /**
     * A single adapter holds mixed items: MyAddressesData and MyAddressAddItem, each registered
     * below with its own holder and binding.
     */
    private val adapter = ItemAdapter()

    override fun onViewCreated(savedInstanceState: Bundle?) = with(requireBinding()) {

        toolbarView.setNavigationOnClickListener(::onNavigationClick)

        recyclerView.adapter = adapter

        // Items are matched to holders by class, so every element passed to submitList in
        // showAddresses must be one of the two classes registered here.
        adapter.addBoundItem(
            data = MyAddressesData::class.java,
            creator = ::createAddressHolder,
            creatorBinding = ::inflateAddressBinding,
        )

        adapter.addBoundItem(
            data = MyAddressAddItem::class.java,
            creator = ::createAddButtonHolder,
            creatorBinding = ::inflateAddButtonBinding,
        )

        homeContainer.setOnClickListener(::onHomeClick)
        workContainer.setOnClickListener(::onWorkClick)
    }

    override fun onPostCreate() {
        // Because the activity is passed as the lifecycle owner, results are delivered only while
        // it is at least started, and the listener is removed when it is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "request_key_adr_change",
            this,
            ::onAddressChangeResult,
        )
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated does not load anything, so the first fetch also happens here, and
        // returning to the screen always refetches.
        loadAddresses()
    }

    /**
     * Reloads the addresses when an address change result arrives.
     * */
    private fun onAddressChangeResult(requestKey: String, result: Bundle) {
        // Neither the key nor the bundle contents are inspected; any result triggers a full
        // refetch.
        loadAddresses()
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun createAddressHolder(itemView: View, root: ViewGroup): ItemHolder<*> =
        MyAddressViewHolder(itemView, root, ::onRemoveRequested)

    private fun createAddButtonHolder(itemView: View, root: ViewGroup): ItemHolder<*> =
        AddAddressViewHolder(itemView, root, ::onOtherAddressClick)

    private fun inflateAddressBinding(): ViewBinding =
        MyAddressItemBinding.inflate(LayoutInflater.from(this), requireBinding().root, false)

    private fun inflateAddButtonBinding(): ViewBinding =
        ItemMyAddressAddBinding.inflate(LayoutInflater.from(this), requireBinding().root, false)

    private fun onOtherAddressClick() {
        openMapForNewAddress("other")
    }

    private fun onHomeClick(view: View) {
        // If the last load cached a home address, the user gets change/remove; otherwise the map
        // opens to create a "home" address. Since let is inline, the return leaves onHomeClick
        // itself.
        viewModel.homeAddress?.let {
            showChangeOrRemoveDialog(it)
            return
        }

        openMapForNewAddress("home")
    }

    private fun onWorkClick(view: View) {
        viewModel.workAddress?.let {
            showChangeOrRemoveDialog(it)
            return
        }

        openMapForNewAddress("work")
    }

    private fun openMapForNewAddress(type: String) {
        // The type string reaches the bottom sheet under "new_address_type"; the callers here pass
        // only "home", "work" or "other".
        val bottomSheet = MyAddressMapBottomSheet().apply {
            arguments = bundleOf(
                "new_address_type" to type,
            )
        }
        FragmentShowHelper.showIfNotShown(bottomSheet, supportFragmentManager, null)
    }

    private fun openMapForChange(data: MyAddressesData) {
        val bottomSheet = MyAddressMapBottomSheet().apply {
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // MyAddressesData must be a type it accepts.
            arguments = bundleOf(
                "address_for_change" to data,
            )
        }
        FragmentShowHelper.showIfNotShown(bottomSheet, supportFragmentManager, null)
    }

    private fun showChangeOrRemoveDialog(data: MyAddressesData) {
        val dialog = DialogFactory.create(
            title = null,
            message = getString(R.string.activity_my_address_change_remove_dialog_message),
            primaryBtn = DialogButton(getString(R.string.activity_my_address_change_remove_dialog_remove_btn)) {
                removeAddress(data.id)
            },
            secondaryBtn = DialogButton(getString(R.string.activity_my_address_change_remove_dialog_change_btn)) {
                openMapForChange(data)
            }
        )

        FragmentShowHelper.showIfNotShown(dialog, supportFragmentManager, null)
    }

    private fun removeAddress(id: Int) {
        // Each call starts a new collection tied to lifecycleScope; on success the whole list is
        // refetched instead of being patched locally.
        viewModel.removeAddress(id)
            .onEach { state ->
                handleResponse(state, onSuccess = {
                    loadAddresses()
                })
            }
            .launchIn(lifecycleScope)
    }

    private fun showAddresses(
        home: MyAddressesData?,
        work: MyAddressesData?,
        adapterItems: List<Any>,
    ) = with(requireBinding()) {
        // A missing home or work address hides its text view rather than showing an empty one.
        tvHomeAddress.setVisibleIf(home != null)
        if (home != null) {
            tvHomeAddress.text = home.address
        }

        tvWorkAddress.setVisibleIf(work != null)
        if (work != null) {
            tvWorkAddress.text = work.address
        }

        adapter.submitList(adapterItems)
    }

    private fun loadAddresses() {
        // onSuccess receives the MyAddressesResponse, which applyAddresses splits into the fixed
        // slots and the list.
        viewModel.getMyAddresses()
            .onEach { state ->
                handleResponse(state, onSuccess = { response: MyAddressesResponse ->
                    applyAddresses(response)
                })
            }
            .launchIn(lifecycleScope)
    }

    // Home and work are shown apart; the list gets the other addresses and the add button.
    private fun applyAddresses(response: MyAddressesResponse) {
        // getMyAddresses assigns these fields before it returns the response, so here they already
        // reflect this response.
        val home = viewModel.homeAddress
        val work = viewModel.workAddress

        // Example: data [A(home), B(work), C, D] gives list [C, D, add item], and empty data gives
        // just the add item. Only the first address of each type is cached, so a second home
        // address stays in the list; exclusion relies on equality through !=.
        val addedAddresses = response.data
            .filter { it != viewModel.homeAddress && it != viewModel.workAddress }
            .toMutableList<Any>()
            .apply {
                add(MyAddressAddItem())
            }

        showAddresses(
            home = home,
            work = work,
            adapterItems = addedAddresses,
        )
    }

    private fun onRemoveConfirmed(adr: MyAddressesData) {
        removeAddress(adr.id)
    }

    private fun onRemoveRequested(adr: MyAddressesData) {
        // Removals from the list always go through a yes/no confirmation that names the address.
        showRemoveConfirmation(adr)
    }

    private fun showRemoveConfirmation(adr: MyAddressesData) {
        val dialog = DialogFactory.create(
            title = null,
            message = getString(R.string.activity_my_address_confirm_remove_message, adr.address),
            primaryBtn = DialogButton(getString(R.string.yes)) {
                onRemoveConfirmed(adr)
            },
            secondaryBtn = DialogButton(getString(R.string.no), null)
        )
        FragmentShowHelper.showIfNotShown(dialog, supportFragmentManager, null)
    }

    companion object
}
