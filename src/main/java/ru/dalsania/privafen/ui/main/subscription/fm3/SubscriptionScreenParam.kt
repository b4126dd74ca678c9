/*
 * Carries a single Boolean, needScrollToPromo1409, as a Parcelable screen argument.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionScreenParam(val needScrollToPromo1409: Boolean) : Parcelable
