/*
 * Story text sizes; the constant names are the JSON strings that get matched.
 */
package ru.privafen.mobile.network.api.models.home.stories

enum class StoryTextSize {
    standard, small
}
