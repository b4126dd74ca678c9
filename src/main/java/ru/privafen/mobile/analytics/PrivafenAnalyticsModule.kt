/*
 * Collects analytics events in a local store and uploads them in batches. configure must run
 * first: it sets the lateinit platform and configuration that the lazy API client and repository
 * read on first use, and it starts a timer that calls send. logEvent adds device and session
 * fields to each event and writes it under the mutex, and send reads stored events under the same
 * mutex and posts them in chunks. Apart from the timer, the repository's onEventAdded callback can
 * also start a flush.
 */
package ru.privafen.mobile.analytics

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

class PrivafenAnalyticsModule {

    private lateinit var platform: Platform
    private lateinit var configuration: AnalyticsConfig

    private var timer: Timer? = null
    private val flushDelayMs = 60000L
    private val flushThreshold = 100
    private val batchSize = 100

    private val mutex = Mutex()

    /**
     * Created once per instance on first read, so all events from this instance carry the same
     * 32-character token drawn from the 62 characters of charPool.
     */
    private val sessionToken: String by lazy { randomString(32) }

    /**
     * Built on first use, so it keeps the configuration and HTTP client present at that moment
     * even if configure runs again.
     */
    private val analyticsApi: AnalyticApi by lazy {
        AnalyticApi(
            httpClient = platform.getHttpClient(),
            configuration = configuration
        )
    }

    private val repository: Repository by lazy {
        Repository(
            sqlDriver = platform.getDatabaseDriver(),
            onEventAdded = ::onEventAdded
        )
    }

    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    private val eventCount: Int
        get() = repository.eventCount

    /**
     * Must come before logEvent or send, which otherwise read uninitialized lateinit fields and
     * throw.
     */
    fun configure(configuration: AnalyticsConfig) {
        this.configuration = configuration

        this.platform = AnalyticsFactory.createPlatform(
            configuration = configuration
        )

        val timer = Timer(actionSend = { send() })
        timer.start(delayMs = flushDelayMs)
        this.timer = timer
    }

    private fun randomString(
        length: Int
    ): String {
        return (1..length)
            .map { charPool.random() }
            .joinToString(separator = "")
    }

    private fun onEventAdded() {
        // Uses the repository's current count, so the stored event that brings the count to 100
        // triggers send.
        if (eventCount >= flushThreshold) {
            send()
        }
    }

    private fun enrichParams(
        parameters: HashMap<String, String>?
    ): HashMap<String, String> {
        // When the caller passes a map, the fields are written into that same map and replace any
        // values under the same keys.
        val params = parameters ?: hashMapOf()

        params["staging"] = if (configuration.trackingEnabled) "1" else "0"
        params["root"] = if (configuration.debugMode) "1" else "0"
        params["version-name"] = configuration.versionName
        params["version-code"] = configuration.versionCode
        params["session-token"] = sessionToken

        // Optional fields are added only when their getter returns non-null, so the set of keys
        // can differ between events.
        configuration.getDeviceUUID()?.let { params["device-UUID"] = it }
        configuration.getUserId()?.let { params["userid"] = it }
        configuration.getIDFA()?.let { params["idfa"] = it }
        configuration.getIDFV()?.let { params["idfv"] = it }
        configuration.getDeviceModel()?.let { params["device-model"] = it }
        configuration.getOs()?.let { params["os"] = it }
        configuration.getVersionOs()?.let { params["os-version"] = it }
        configuration.getLatLng()?.let { params["lat-lng"] = it }
        configuration.getNetworkType()?.let { params["network-type"] = it }
        configuration.getNetworkSignalLevel()?.let { params["signal-level"] = it }
        configuration.getMobileOperator()?.let { params["mobile-operator"] = it }
        configuration.getBatteryLevel()?.let { params["battery-level"] = it }
        configuration.getIp()?.let { params["ip"] = it }
        configuration.getLocale()?.let { params["locale"] = it }

        return params
    }

    fun logEvent(
        eventName: String,
        parameters: HashMap<String, String>?
    ) {
        // The scope has no dispatcher or parent, so the caller returns before the event is stored.
        CoroutineScope(EmptyCoroutineContext).launch {

            val params = enrichParams(parameters = parameters)

            // Holding the mutex stops inserts from interleaving with a flush that reads and
            // removes events.
            mutex.withLock {
                repository.logEvent(
                    timeMS = Clock.System.now().toEpochMilliseconds(),
                    eventName = eventName,
                    map = params
                )
            }
        }
    }

    fun send() {
        if (eventCount == 0) return

        CoroutineScope(EmptyCoroutineContext).launch {
            // If an insert or another flush holds the mutex at this moment, this flush is dropped
            // rather than queued, and a later timer tick tries again.
            if (mutex.isLocked) return@launch

            mutex.withLock {
                val all = repository.getEvents()
                // Splits events into batches of batchSize, so 250 events become 100, 100 and 50. A
                // batch leaves the repository only in its onComplete callback; until that callback
                // runs, the batch stays stored and can be sent again.
                all.chunked(size = batchSize).forEach { part ->
                    analyticsApi.send(
                        logs = part,
                        onComplete = {
                            repository.removeEvents(events = part)
                        }
                    )
                }
            }
        }
    }

    class Timer(
        val actionSend: () -> Unit
    ) {
        private var job: Job? = null

        fun start(delayMs: Long) {
            // Calls actionSend before the first delay, so configure causes a send at once and then
            // one after each delayMs.
            job = CoroutineScope(EmptyCoroutineContext).launch {
                while (true) {
                    actionSend()
                    delay(delayMs)
                }
            }
        }
    }
}
