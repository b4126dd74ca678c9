package ru.privafen.common.api.ui.base.bottom_sheet

/**
 * How a bottom sheet sits against the navigation bar: above it, drawn under it, or drawn under it
 * as a child sheet that leaves the window setup to its host.
 */
enum class SheetNavMode {
    AboveNav,
    DrawUnderNav,
    DrawUnderNavChild,
}
