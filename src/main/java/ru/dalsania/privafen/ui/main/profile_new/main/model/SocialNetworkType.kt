/*
 * VK, INSTAGRAM and TG are plain constants that carry no data.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.model

enum class SocialNetworkType {
    VK,
    INSTAGRAM,
    TG
}
