/*
 * Wraps the address list and remove calls in view-state flows, and caches home and work addresses
 * for the activity from the latest fetched list.
 */
package ru.dalsania.privafen.ui.main.my_addresses

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData

class MyAddressesViewModel : BaseViewModel() {

    /**
     * These hold the first entry of each type, or null when none exists, and change only when a
     * getMyAddresses response arrives.
     */
    var homeAddress: MyAddressesData? = null
    var workAddress: MyAddressesData? = null

    fun getMyAddresses() = tryCatchViewStateFlow {
        privafenService.getMyAddresses().also { response ->
            homeAddress = response.data
                .firstOrNull { it.addressType is MyAddressesData.Home }

            workAddress = response.data
                .firstOrNull { it.addressType is MyAddressesData.Work }
        }
    }

    fun removeAddress(id: Int) = tryCatchViewStateFlow {
        privafenService.removeMyAddresses(id)
    }
}
