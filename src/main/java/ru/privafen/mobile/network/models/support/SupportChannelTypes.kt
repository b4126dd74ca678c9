package ru.privafen.mobile.network.models.support

/**
 * Names the three support contact channels: telegram, vk and email.
 */
enum class SupportChannelTypes {
    telegram,
    vk,
    email,
}
