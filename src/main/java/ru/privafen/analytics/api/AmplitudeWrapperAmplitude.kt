/*
 * Supplies the shared Amplitude client through a no-argument function: each call returns
 * Amplitude.getInstance().
 */
package ru.privafen.analytics.api

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient

internal object AmplitudeWrapperAmplitude : () -> AmplitudeClient {

    override fun invoke(): AmplitudeClient {
        return Amplitude.getInstance()
    }
}
