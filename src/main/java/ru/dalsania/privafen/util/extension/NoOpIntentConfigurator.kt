/*
 * Intent configurator with an empty body that leaves any Intent unchanged.
 */
package ru.dalsania.privafen.util.extension

import android.content.Intent

object NoOpIntentConfigurator : (Intent) -> Unit {
    override fun invoke(intent: Intent) {}
}
