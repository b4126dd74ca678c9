/*
 * Json builder setup under which decoding skips input keys that the target class does not declare,
 * instead of failing.
 */
package com.yandex.pay.core.network.serializers

import kotlinx.serialization.json.JsonBuilder

internal object KotlinSerializerJson1 : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
    }
}
