package utils

import pricing.PriceFormatter
import ru.privafen.mobile.network.api.models.classes.ClassModeCredits
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * The price texts of a class item: actual is the final price, old the price before the discount,
 * given only when the class has one. withCurrency adds the sign of the current price mode.
 */
fun mapCredits(classModel: ClassModel, withCurrency: Boolean): ClassModeCredits {
    val actual = classModel.creditFinal?.let { PriceFormatter.format(it, withCurrency = withCurrency) }
    val old = classModel.creditOriginalFinal
        ?.takeIf { classModel.haveDiscountInScheduleFinalPrice() }
        ?.let { PriceFormatter.format(it, withCurrency = withCurrency) }
    return ClassModeCredits(actual, old)
}
