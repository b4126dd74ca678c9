package ru.privafen.mobile.network.api.models.payment.sbp

import com.squareup.moshi.Json

/**
 * QuasaVia SBP bank list: the banks are held in Members.
 * */

data class QuasaviaSBPV2Bank (
    @Json(name = "Members") val members: List<QuasaviaSBPV2Member>? = null
)
