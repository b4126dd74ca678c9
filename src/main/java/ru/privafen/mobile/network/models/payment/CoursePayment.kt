/*
 * Serializable body holding a single integer, encoded under the key id.
 */
package ru.privafen.mobile.network.models.payment

import kotlinx.serialization.Serializable

@Serializable
data class CoursePayment(val id: Int)
