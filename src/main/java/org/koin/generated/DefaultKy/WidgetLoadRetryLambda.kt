/*
 * Runs a widget load inside a coroutine. It calls onSuccess, waits the given delay, posts a form
 * request to the profile URL and hands the result to the holder. onFailure is called at the end,
 * and anything thrown inside runCatching is rethrown only after that.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.models.root.ELKData

internal class WidgetLoadRetryLambda(
  val onFailure: suspend (CoroutineScope) -> kotlin.Unit,
  val onSuccess: suspend (CoroutineScope) -> kotlin.Unit,
  val delay: kotlin.Long,
  val holder: ElkWidgetLoader,
  val logTag: kotlin.String,
  val data: ELKData,
) {
  val block: suspend CoroutineScope.() -> kotlin.Unit = {
          val result = kotlin.runCatching {
              onSuccess(this)
              delay(delay)
              val profileUrl = holder.uiStorage.state.profileUrl
              // Without a profile URL, it logs an error, clears the loading-root flag and leaves
              // the block normally, so getOrThrow later has nothing to rethrow.
              if (profileUrl == null) {
                  Log.e("WidgetELK", "Не инициализирован profile url в методе SID.Initializer.initialize()")
                  holder.uiStorage.setLoadingELKRoot(logTag, false)
                  return@runCatching
              }
              val partnerId = holder.storage.clickStreamStandsFlow.value
              val response = holder.elkRepository.postElkForm(
                  url = profileUrl,
                  type = logTag,
                  loadLite = data.loadLite,
                  partnerId = partnerId
              )

              // On Success, the returned data goes to handleElkData. On Failure, a WidgetErrorELK
              // with the response code and message is tracked and the ELK loading flag for logTag
              // is set.
              if (response is ConfigResult.Success) {
                  holder.handleElkData(data, response.data, logTag)
              } else if (response is ConfigResult.Failure) {
                  val elk = ELKEvents.WidgetErrorELK(data.type, response.code, response.message)
                  holder.eventTrakers.trackEvent(elk)
                  holder.uiStorage.setELKLoading(logTag, true)
              }
          }
          // runs whether the load succeeded or failed, before any error is rethrown
          onFailure(this)
          result.getOrThrow()
      }
  }
