// Stand-in for the Eltebex support-chat SDK's configuration (not in the tree): who the chat is with.
package ru.eltebex.chat_sdk.entity

import java.io.Serializable

data class EltebexChatConfiguration(
    val companyId: String,
    val channelId: String,
    val clientToken: String,
    val userKey: String,
    val clientName: String? = null,
    val clientEmail: String? = null,
    val clientPhoneNumber: Long? = null,
    val clientNote: String? = null,
) : Serializable
