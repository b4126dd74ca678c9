/*
 * Wraps a raw JWT string and exposes its claims as properties. The parsed JSON is cached after the
 * first successful parse, and each property reads its claim again on every access. Equality and
 * hashing use only the token, its sole constructor parameter. When parsing yields null, optional
 * claims become null and iat becomes 0. In that case type falls back to mobile and isValid is
 * false, while msisdn, and therefore isCISType, throws IllegalStateException. iat uses
 * toLongOrNull, so a non-numeric claim also reads as 0.
 */
package ru.telvolin.sso.data

import org.json.JSONObject
import ru.telvolin.sso.utils.getGloballyUniqueIdentifier
import ru.telvolin.sso.utils.getMnpOperator
import ru.telvolin.sso.utils.getName
import ru.telvolin.sso.utils.getIat
import ru.telvolin.sso.utils.getProfilePicture
import ru.telvolin.sso.utils.getRealm
import ru.telvolin.sso.utils.getSub
import ru.telvolin.sso.utils.getTokenName
import ru.telvolin.sso.utils.getType
import ru.telvolin.sso.utils.parseJwt

/**
 * Аккаунт SSO.
 */
data class SSOAccount internal constructor(
    internal val token: String
) {

    companion object {

        /**
         * Each pattern is a fixed leading digit group followed by a set count of digits, and
         * matches needs the whole msisdn to fit. For example, "7" plus ten digits (11 characters)
         * matches, but a twelfth digit or a leading "+" does not.
         */
        private val CIS_NUMBERS_REGEX = listOf(
            Regex("7\\d{10}"),
            Regex("994\\d{9}"),
            Regex("374\\d{8}"),
            Regex("375\\d{9}"),
            Regex("995\\d{9}"),
            Regex("996\\d{9}"),
            Regex("992\\d{9}"),
            Regex("380\\d{9}"),
            Regex("998\\d{9}"),
            Regex("373\\d{8}"),
            Regex("993\\d{8}")
        )

        /**
         * The type property falls back to this value when the type claim is missing, and the type
         * checks compare these constants to the claim ignoring case.
         */
        internal const val MOBILE_TYPE = "mobile"
        internal const val CIS_TYPE = "cis"
        internal const val MRMSK_TYPE = "mrmsk"
        internal const val FIXED_TYPE = "fix"
        internal const val MGTS_TYPE = "mgts"
        internal const val EMAIL_TYPE = "email"
        internal const val LBSV_TYPE = "lbsv"
        internal const val IOT_TYPE = "iot"
        internal const val VIRTUAL_TYPE = "virtual"
        /**
         * isValid requires the token-name claim to equal this string exactly, including case.
         */
        private const val VALID_TOKEN_NAME = "IdentityToken"
    }

    /**
     * Holds null when parseJwt yields null, and each getter then applies its own fallback.
     */
    private val decoded: JSONObject? by lazy {
        this.token.parseJwt()
    }

    /**
     * Url аватара
     */
    val avatarUrl: String? get() = this.decoded?.getProfilePicture()

    /**
     * Guid
     */
    val guid: String? get() = this.decoded?.getGloballyUniqueIdentifier()

    /**
     * Время создания токена
     */
    internal val iat: Long get() = this.decoded?.getIat()?.toLongOrNull() ?: 0

    /**
     * Номер телефона
     */
    val msisdn: String get() = decoded?.getSub() ?: throw IllegalStateException("failed to get msisdn for $token")

    /**
     * имя
     */
    val name: String? get() = this.decoded?.getName()

    /**
     * оператор телефона
     */
    val operator: String? get() = this.decoded?.getMnpOperator()

    /**
     * realm
     */
    internal val realm: String? get() = this.decoded?.getRealm()

    /**
     * тип учетки
     */
    internal val type: String get() = this.decoded?.getType() ?: MOBILE_TYPE

    /**
     * номер из СНГ ?
     */
    internal val isCISType: Boolean get() = CIS_NUMBERS_REGEX.any { this.msisdn.matches(it) }

    /**
     * email аккаунт ?
     */
    internal val isEmailType: Boolean get() = this.type.equals(EMAIL_TYPE, true)

    /**
     * Стационарный ?
     */
    internal val isFixedType: Boolean get() = this.type.equals(FIXED_TYPE, true)

    /**
     * Matches ignoring case, as the other type checks do, so "LBSV" and "lbsv" both count.
     */
    internal val isLbsvType: Boolean get() = this.type.equals(LBSV_TYPE, true)

    internal val isMgtsType: Boolean get() = this.type.equals(MGTS_TYPE, true)

    internal val isMrmskType: Boolean get() = this.type.equals(MRMSK_TYPE, true)

    /**
     * токен в порядке ?
     */
    val isValid: Boolean get() = this.decoded?.getTokenName() == VALID_TOKEN_NAME

    /**
     * виртуальный номер ?
     */
    internal val isVirtualType: Boolean get() = this.type.equals(VIRTUAL_TYPE, true)
}
