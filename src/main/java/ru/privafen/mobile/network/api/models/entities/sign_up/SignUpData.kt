/*
 * Sign-up fields where login is the only value that must be supplied.
 */
package ru.privafen.mobile.network.api.models.entities.sign_up

import com.squareup.moshi.Json

/**
 * Moshi names cityId and referralCode by the hyphenated keys city-id and referral-code.
 */
data class SignUpData(
	val login: String,
	val password: String? = null,
	val code: String? = null,

	val name: String? = null,
	val surname: String? = null,
	@Json(name = "city-id")
	val cityId: Int? = null,
	@Json(name = "referral-code")
	val referralCode: String? = null,
	val subscribe: Boolean = false,
	val promocode: String? = null
)
