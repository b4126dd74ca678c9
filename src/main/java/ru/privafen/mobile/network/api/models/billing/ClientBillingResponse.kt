/*
 * Wraps the billing accounts and answers queries only over accounts not locked for the given
 * rubles mode; getPersonalData returns the first such personal account, or null.
 */
package ru.privafen.mobile.network.api.models.billing

data class ClientBillingResponse(val data: List<ClientBillingData>) {

	fun havePersonal(rublesModeActive: Boolean): Boolean {
		return data.any { it.isPersonal() && !it.isLocked(rublesModeActive) }
	}

	fun haveCorporate(rublesModeActive: Boolean): Boolean {
		return data.any { it.isCorporate() && !it.isLocked(rublesModeActive) }
	}

	fun getPersonalData(rublesModeActive: Boolean): ClientBillingData? {
		return data
			.filterNot { it.isLocked(rublesModeActive) }
			.firstOrNull { it.isPersonal() }
	}
}
