/*
 * Serializable generic wrapper that carries a single value in its data field.
 */
package com.yandex.pay.core.models.dto

import kotlinx.serialization.Serializable

@Serializable
internal class Payload<T>(val data: T)
