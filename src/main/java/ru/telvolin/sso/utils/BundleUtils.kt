/*
 * Converts a map to a Bundle by spreading its entries as pairs into bundleOf.
 */
package ru.telvolin.sso.utils

import android.os.Bundle
import androidx.core.os.bundleOf

internal fun LinkedHashMap<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
