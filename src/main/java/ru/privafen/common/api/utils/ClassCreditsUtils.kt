package ru.privafen.common.api.utils

import pricing.PriceFormatter
import ru.privafen.mobile.network.api.models.classes.ClassModeCredits
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * The price of a class as its card shows it, in the current mode: the price to pay, and the price
 * before the discount, which is null when there is no discount. withCurrency adds the mode's sign.
 */
fun mapCredits(classModel: ClassModel, withCurrency: Boolean = false): ClassModeCredits {
    val actual = classModel.creditFinal ?: 0
    val old = classModel.creditOriginalFinal.takeIf { classModel.haveDiscountInScheduleFinalPrice() }
    return ClassModeCredits(
        actual = PriceFormatter.format(actual, withCurrency = withCurrency),
        old = old?.let { PriceFormatter.format(it, withCurrency = withCurrency) }
    )
}
