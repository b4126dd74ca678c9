package ru.dalsania.privafen.ui.utils.model

import ru.privafen.mobile.network.api.models.Diffable

/**
 * Empty row of a list; height in dp. Zero or negative heights are drawn as a top margin
 * (see SpaceSeparatorViewHolder).
 */
data class SpaceSeparator(val height: Int) : Diffable<Int> {

    override val diffId: Int
        get() = height

    constructor(height: SeparatorHeight) : this(height.dp)

    enum class SeparatorHeight(val dp: Int) {
        H16(16),
        H20(20),
        H30(30),
    }

    companion object {
        fun create() = SpaceSeparator(16)

        fun instance() = SpaceSeparator(16)

        fun small() = SpaceSeparator(8)

        fun medium() = SpaceSeparator(16)

        fun large() = SpaceSeparator(24)

        fun separator() = SpaceSeparator(20)

        fun smallSpace() = SpaceSeparator(8)

        fun bottomSpace() = SpaceSeparator(24)

        fun lessonSpace() = SpaceSeparator(12)

        fun lessonsFooter() = SpaceSeparator(32)
    }
}
