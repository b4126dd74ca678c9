package ru.dalsania.privafen.ui.main.more.newchallenges

import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen

private val subscriptionCompletedFlow = MutableStateFlow<String?>(null)

/**
 * Id of the screen whose subscription request was completed; null once it is handled.
 */
val SubscriptionScreen.Companion.subscriptionCompleted: MutableStateFlow<String?>
    get() = subscriptionCompletedFlow
