/*
 * Each navigation call wraps one command in a list and posts it through the main-thread runner.
 * When the posted block runs, it hands the list to the attached navigator or stores it. Attaching
 * re-posts the stored lists in order. Detaching only drops the reference.
 */
package com.yandex.pay.core.navigation

import threading.MainThreadRunner
import com.yandex.pay.core.YandexPayResult

/**
 * [Router] — allows to navigate to [BaseScreen]s using [RouterCommand]s.
 * Commands issued while no [Navigator] is attached are kept and executed once one is attached.
 */
internal class Router constructor(
    private val mainThreadRunner: MainThreadRunner
) {

    /**
     * One entry per batch that found no navigator; batches are never merged.
     */
    private val pendingCommands = mutableListOf<List<RouterCommand>>()

    private var navigator: Navigator? = null

    private fun dispatch(commands: List<RouterCommand>) {
        // The null check happens when the posted block runs on the main thread, not when the call
        // was made.
        navigator?.dispatch(commands) ?: pendingCommands.add(commands)
    }

    private fun executeCommands(commands: List<RouterCommand>) {
        mainThreadRunner.execute { dispatch(commands) }
    }

    fun finishWithResult(result: YandexPayResult) {
        executeCommands(
            listOf(
                RouterCommand.FinishWithResult(result)
            )
        )
    }

    fun goBack() {
        executeCommands(
            listOf(
                RouterCommand.Back
            )
        )
    }

    fun openScreen(screen: BaseScreen) {
        executeCommands(
            listOf(
                RouterCommand.OpenScreen(screen)
            )
        )
    }

    fun replaceScreen(screen: BaseScreen) {
        executeCommands(
            listOf(
                RouterCommand.ReplaceScreen(screen)
            )
        )
    }

    fun presentScreen(screen: BaseScreen) {
        executeCommands(
            listOf(
                RouterCommand.PresentScreen(screen)
            )
        )
    }

    fun isActive(): Boolean {
        return navigator?.isActive() ?: false
    }

    fun detachNavigator() {
        navigator = null
    }

    fun attachNavigator(navigator: Navigator) {
        this.navigator = navigator

        // Stored batches are re-posted so they pass the same navigator check again. The clear
        // keeps a later attach from replaying them.
        pendingCommands.forEach { value ->
            executeCommands(value)
        }
        pendingCommands.clear()
    }
}
