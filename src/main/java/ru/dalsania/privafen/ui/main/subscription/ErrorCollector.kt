package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.common.api.ui.base.ErrorState

internal class ErrorCollector(
    private val fragment: SubscriptionFragment,
) : suspend (ErrorState) -> Unit {
    /**
     * Every error state goes to the fragment with the flag fixed at false.
     */
    override suspend fun invoke(p0: ErrorState) {
        fragment.showErrorState(p0, false)
    }
}
