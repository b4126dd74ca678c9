/*
 * Carries payment options; saveCard stays null unless a caller sets it.
 */
package ru.quasavia.sdk.models

data class PayParams(
    /** Сохранение карты */
    var saveCard: Boolean? = null
)
