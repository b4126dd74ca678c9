package ru.privafen.mobile.network.api.models.billing

import ru.privafen.mobile.network.api.models.user.RecurrentData

/**
 * Unlike ClientBillingResponse, these methods take no rublesModeActive argument.
 */
interface UserDataHelper {
	/**
	 * Get actual credits count in personal account
	 */
	fun getPersonalActualCredits(): Int
	
	fun getCorporateActualCredits(): Int
	
	fun getFullActualCredits(): Int
	
	/**
	 * Whether user's account needs to be refilled by recurrent
	 * @param scheduleCost Cost of schedule
	 */
	fun needRefillCredits(scheduleCost: Int): Boolean
	
	/**
	 * Count credits that need to refill user's account by recurrent
	 * @param scheduleCost Cost of schedule
	 * @param accountId Id of account
	 * @return Number of credits to refill account
	 */
	fun countCreditsToRefill(scheduleCost: Int, accountId: String): Int
	
	/**
	 * Returns a nullable value, so callers must handle the case where no personal account is
	 * returned.
	 */
	fun getPersonalData(): ClientBillingData?
	
	fun havePersonal(): Boolean
	
	fun haveCorporate(): Boolean
	
	fun getPersonalDataRecurrent(): RecurrentData?
	
	fun havePersonalSubscriptionRecurrent(): Boolean
	
	fun maxCreditsInOneAccount(): Int
}
