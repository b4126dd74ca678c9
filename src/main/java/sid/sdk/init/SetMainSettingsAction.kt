/*
 * Applies partner, stand and user settings when invoked, each only if its value is non-null. It
 * then copies the partner name and profile URL into the shared UI state, writing them even when
 * they are null. On the first call only, it also starts the config syncer's repeating job on the
 * IO scope.
 */
package sid.sdk.init

import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.LazyFlagHolder
import org.koin.generated.DefaultKy.LazyHolder3
import org.koin.generated.DefaultKy.RestartJobAction
import sid.sdk.global.models.StandName

internal class SetMainSettingsAction(
    private val partnerId: String?,
    private val standName: StandName?,
    private val userId: String?,
    private val partnerName: String?,
    private val partnerProfileUrl: String?
) : () -> Unit {

    override fun invoke() {
        partnerId?.let { SID.Settings.generalRamStorage.setPartnerId(it) }
        standName?.let { SID.Login.createLoginManager(it) }
        userId?.let { SID.Login.setUserID(it) }

        val uiRamHolder = LazyHolder3.instance.uiRamHolder
        val currentState = uiRamHolder.uiStorage.getState()

        uiRamHolder.uiStorage.setProperties(
            currentState.copy(
                partnerName = partnerName,
                partnerProfileUrl = partnerProfileUrl
            )
        )

        // The config syncer is started only once
        if (LazyFlagHolder.isStarted) return
        // The flag is set before the launch, so every later call returns at the check above.
        LazyFlagHolder.isStarted = true
        val configSyncer = LazyFlagHolder.configSyncer
        synchronized(configSyncer) {
            val worker = configSyncer.checkConfigWorker
            val callConfig = RestartJobAction(configSyncer)
            val previousJob = worker.job
            val scope = worker.coroutineScopes.ioScope
            // Cancelling any previous job first leaves a single repeat loop running, which starts
            // with a zero delay.
            previousJob?.cancel()
            worker.job = scope.launch { worker.repeatCall(0L, callConfig) }
            if (configSyncer.isFirstLaunch) {
                configSyncer.isFirstLaunch = false
            }
        }
    }
}
