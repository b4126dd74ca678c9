package pricing

import app.profile.UserSession
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.FormatUtils.toPhoneMask
import ru.privafen.common.api.utils.formatPlural
import ru.privafen.mobile.network.api.models.features.IsPrivafen3User

/**
 * Formats prices, credits and counts, and tells which payment mode the user is in. Privafen 3
 * (fm3) users may pay in rubles instead of credits; the mode comes from the saved features.
 */
object PriceFormatter {

    private const val CREDITS_SIGN = "\u24ea"
    private const val ROUBLE_SIGN = "\u20bd"

    private val privafen3User: IsPrivafen3User?
        get() = UserSession().getFeaturesExtended()?.isPrivafen3User

    // Modes

    fun isPrivafen3Enabled(): Boolean =
        UserSession().getFeaturesVariants()?.isPrivafen3User == true || privafen3User != null

    fun isFm3(): Boolean = isPrivafen3Enabled()

    fun isFm3Enabled(): Boolean = isPrivafen3Enabled()

    fun isSubscriptionFm3(): Boolean = isPrivafen3Enabled()

    /**
     * Rubles mode: a Privafen 3 user whose saved features say rubles mode is on.
     */
    fun isRublesMode(): Boolean = isPrivafen3Enabled() && privafen3User?.rublesModeActive == true

    val isRublesModeActive: Boolean get() = isRublesMode()

    val isRublesSwitchAvailable: Boolean get() = isPrivafen3Enabled() && privafen3User?.isSwitcherAvailable == true

    val buyMode: Boolean get() = isRublesMode()

    val currentScale: Boolean get() = isRublesMode()

    fun isRubCurrency(): Boolean = isRublesMode()

    fun isRubles(): Boolean = isRublesMode()

    fun getCurrentCurrency(): Boolean = isRublesMode()

    fun lockReference(): Boolean = isRublesMode()

    fun lockCriteria(): Boolean = isRublesMode()

    fun subscriptionFeatureId(): Boolean = isRublesMode()

    fun useServerTitles(): Boolean = isRublesMode()

    fun usesLargePrices(): Boolean = isRublesMode()

    fun isCreditsMode(): Boolean = !isRublesMode()

    fun isCreditMode(): Boolean = !isRublesMode()

    /**
     * The booking sheet's ruble flow (ruble accounts, cards, SBP, final price, promo): its callers
     * show the useRubles accounts when this holds, so it follows rubles mode.
     */
    fun isCreditsEnabled(): Boolean = isRublesMode()

    fun isPriceEnabled(): Boolean = UserSession().getFeaturesVariants()?.schedulePrices == true

    fun shouldShowFromPrice(): Boolean = isPriceEnabled()

    fun isPlusEnabled(): Boolean = UserSession().getFeaturesVariants()?.privafenPlus == true

    fun isPlusActive(): Boolean = UserSession().getUserInfo().privafenPlus?.isActive == true

    fun isInSberStudio(): Boolean = UserSession().getFeaturesVariants()?.sberPopup == true

    fun isCorporateEnabled(): Boolean = UserSession().getClientBillingData().haveCorporate(isRublesMode())

    fun isCorporateMode(): Boolean = isCorporateEnabled()

    fun isCorporateOnly(): Boolean =
        isCorporateEnabled() && !UserSession().getClientBillingData().havePersonal(isRublesMode())

    // Numbers

    /**
     * Digits are grouped by a no-break space and the decimal separator is a comma: 12500.5 gives
     * "12 500,5".
     */
    private fun formatNumber(value: Number, fractionalPart: Boolean, zeroFractionDigits: Boolean = false, grouping: Boolean = true): String {
        val symbols = DecimalFormatSymbols(Locale("ru")).apply {
            groupingSeparator = '\u00a0'
            decimalSeparator = ','
        }
        val pattern = when {
            !fractionalPart -> "#,##0"
            zeroFractionDigits -> "#,##0.00"
            else -> "#,##0.##"
        }
        return DecimalFormat(pattern, symbols).apply {
            isGroupingUsed = grouping
            roundingMode = RoundingMode.HALF_UP
        }.format(value)
    }

    private fun currencySign(): String = if (isRublesMode()) ROUBLE_SIGN else CREDITS_SIGN

    /**
     * isStringFormat keeps the zero kopecks (",00"); withCurrency adds the sign of the current mode.
     */
    fun format(value: Number, isStringFormat: Boolean = false, withCurrency: Boolean = false, grouping: Boolean = true): String {
        val text = formatNumber(value, true, isStringFormat, grouping)
        return if (withCurrency) text + "\u202f" + currencySign() else text
    }

    fun formatAmount(value: Number): String = formatNumber(value, false)

    fun formatCount(value: Number): String = formatNumber(value, false)

    fun addLeadingZero(value: Int): String = FormatUtils.formatTwoDigits(value)

    /**
     * hideIfZero gives "" for 0; addRubleSymbol appends " ₽".
     */
    fun formatPrice(price: Number, fractionalPart: Boolean = true, hideIfZero: Boolean = false, addRubleSymbol: Boolean = true): String {
        if (hideIfZero && price.toDouble() == 0.0) return ""
        val text = formatNumber(price, fractionalPart)
        return if (addRubleSymbol) text + "\u202f" + ROUBLE_SIGN else text
    }

    fun formatRubPrice(price: Number, fractionalPart: Boolean = true): String = formatPrice(price, fractionalPart)

    fun formatCurrency(price: Number): String = formatPrice(price)

    fun formatProfit(price: Number): String = formatPrice(price, fractionalPart = false)

    fun formatCashback(price: Number): String = formatPrice(price, fractionalPart = false)

    fun formatDiscount(value: Number, withMinus: Boolean = false, fractionalPart: Boolean = true, addRubleSymbol: Boolean = true): String =
        (if (withMinus) "-" else "") + formatPrice(value, fractionalPart, addRubleSymbol = addRubleSymbol)

    /**
     * isShort gives the bare number, otherwise the rouble sign follows it.
     */
    fun formatRubles(value: Number, isShort: Boolean = false): String =
        if (isShort) formatNumber(value, false) else formatPrice(value, fractionalPart = false)

    // Credits

    /**
     * Credits are whole numbers unless allowRounding is off and the amount has a fraction.
     * withWord puts the plural word after the number ("5 credits"), otherwise withSuffix adds the
     * credits sign. isShort gives the bare number. With shouldShow off a zero amount gives "".
     */
    fun formatCredits(
        amount: Number,
        isShort: Boolean = false,
        withWord: Boolean = false,
        withSuffix: Boolean = true,
        shouldShow: Boolean = true,
        allowRounding: Boolean = false
    ): String {
        if (!shouldShow && amount.toDouble() == 0.0) return ""
        val text = formatNumber(amount, !allowRounding)
        return when {
            isShort -> text
            withWord -> text + " " + formatPlural(R.plurals.credits, amount.toInt())
            withSuffix -> text + "\u202f" + CREDITS_SIGN
            else -> text
        }
    }

    /**
     * The same text as formatCredits(this), for callers that write with(PriceFormatter) { n.formatCredits() }.
     */
    fun Number.formatCredits(): String = formatCredits(this)

    fun formatCreditsCount(credits: Number, isShort: Boolean = false): String = formatCredits(credits, isShort)

    fun creditsLabel(credits: Number): String = formatCredits(credits)

    fun formatCreditsLabel(credits: Number, withoutSeparator: Boolean = false, prefixMinus: Boolean = false): String =
        (if (prefixMinus) "-" else "") + formatNumber(credits, false) + (if (withoutSeparator) "" else "\u202f") + CREDITS_SIGN

    // Phones

    /**
     * Turns a country phone mask such as "(***) ***-**-**" into the input-mask format.
     */
    fun convertPhoneMask(mask: String): String = mask.toPhoneMask()

    /**
     * The hint shows the mask with zeros: "(***) ***-**-**" gives "(000) 000-00-00".
     */
    fun formatPhoneHint(mask: String): String = mask.replace("*", "0")
}
