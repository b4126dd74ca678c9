/*
 * Runs a caller-supplied block, waits a fixed delay, and then loads a slider section's data and a
 * prediction at the same time when a profile URL is configured. It stores either the loaded
 * results or an error state through the presenter.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import sid.sdk.elk.utils.events.ELKEvents

/**
 * Выполняет block, ждёт timeoutMillis и, если задан profile url, параллельно загружает данные виджета.
 * finallyBlock() вызывается всегда, после чего ошибка, если она была, пробрасывается дальше.
 */
internal suspend fun CoroutineScope.runWidgetRetry(
    finallyBlock: suspend CoroutineScope.() -> Unit,
    block: suspend CoroutineScope.() -> Unit,
    timeoutMillis: Long,
    presenter: DependencyBundle,
    owner: ELKSliderSection,
    sectionName: String,
    widgetId: String
) {
    // runCatching also captures cancellation raised by delay or await, so finallyBlock still runs
    // before that exception is rethrown.
    val result = runCatching<Unit> {
        block()

        delay(timeoutMillis)

        val profileUrl = presenter.storage.sdkConfig().profileUrl
        if (profileUrl != null) {
            // Both loads start as children of the receiver scope and run concurrently, and await
            // rethrows a load's failure into runCatching.
            val urlIO = async { presenter.loadSection(sectionName) }
            val predictIO = async { presenter.loadPrediction(profileUrl, widgetId) }

            val post = predictIO.await()
            val url = urlIO.await()

            if (url is LoadSuccess && post is LoadSuccess) {
                presenter.onResultsLoaded(owner, url, post, widgetId)
            } else if (url is LoadError) {
                presenter.analytics.track(ELKEvents.WidgetErrorELK("SliderSection", url.code, url.message))
                presenter.storage.setELKLoading(widgetId, true)
            } else if (post is LoadError) {
                presenter.analytics.track(ELKEvents.WidgetErrorELK("SliderSection", post.code, post.message))
                presenter.storage.setELKLoading(widgetId, true)
            }
        } else {
            Log.e("WidgetELK", "Не инициализирован profile url в методе SID.Initializer.initialize()")
            presenter.storage.setLoadingELKRoot(widgetId, false)
        }
    }
    finallyBlock()
    result.getOrThrow()
}
