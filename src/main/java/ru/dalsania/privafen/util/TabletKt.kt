package ru.dalsania.privafen.util

import androidx.fragment.app.Fragment

/**
 * Tablets are screens whose smallest side is at least 600 dp.
 */
fun Fragment.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
