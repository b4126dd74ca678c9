package ru.dalsania.privafen.ui.main.freeze

/**
 * Which freezing section of the screen is open: none, the free one or the paid one.
 */
sealed class FreezeState

object IdleState : FreezeState()

object FreeSelectionState : FreezeState()

object PaidSelectionState : FreezeState()
