package ru.privafen.ui

import androidx.appcompat.widget.AppCompatButton
import app.theme.applyOutlineButtonStyle
import app.theme.applyPrimaryButtonStyle

/**
 * A filter button with a value set is filled; one left at its default is outlined.
 */
fun AppCompatButton.setSelectedStyle() = applyPrimaryButtonStyle()

fun AppCompatButton.setUnselectedStyle() = applyOutlineButtonStyle()
