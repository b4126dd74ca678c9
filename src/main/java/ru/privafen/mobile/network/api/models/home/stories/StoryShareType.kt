/*
 * Share-button styles; the lowercase constant names match the JSON strings exactly.
 */
package ru.privafen.mobile.network.api.models.home.stories

enum class StoryShareType {
    hidden,
    gray_button,
    white_button
}
