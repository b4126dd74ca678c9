package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel.ErrorState

internal class ErrorCollector(
    private val fragment: SubscriptionFragment,
) : suspend (ErrorState) -> Unit {
    /**
     * Every error state goes to the fragment's error dialog, without a title.
     */
    override suspend fun invoke(state: ErrorState) {
        fragment.showError(null, state.message)
    }
}
