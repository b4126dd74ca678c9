/*
 * Wraps a merchant identifier string in a parcelable inline value; parse, the only public builder,
 * keeps the string unchanged.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class MerchantId private constructor(val value: String) : Parcelable {

    companion object {

        fun parse(value: String): MerchantId = MerchantId(value)
    }
}
