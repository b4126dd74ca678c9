/*
 * Enumerates home block kinds by name, such as studio, multi and challenge.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

enum class HomeBlocksType {
    studio, multi, discount, classTypeDiscount, infoBlock, challenge, subscriptionOfferBlock
}
