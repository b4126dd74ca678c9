package ru.privafen.common.api.utils

import kotlin.math.roundToInt

/**
 * The price of one credit of a package, rounded to whole roubles: 3000.0 for 8 credits gives 375.
 */
fun calculateCreditPrice(price: Double, credits: Int): Int = (price / credits).roundToInt()
