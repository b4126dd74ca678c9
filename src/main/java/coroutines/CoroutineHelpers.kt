// Relies on kotlinx.coroutines internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import probes.CoroutineProbes

object CoroutineHelpers {
    @JvmStatic
    internal fun ScopeCoroutine<*>.handleDispatchException(e: DispatchException): Nothing {
        makeCompleting(CompletedExceptionally(e.cause))
        throw e.cause
    }

    @JvmStatic
    internal fun shouldRethrowTimeout(cont: ScopeCoroutine<*>, e: Throwable): Boolean = e !is TimeoutCancellationException || e.coroutine !== cont

    @JvmStatic
    internal fun <R, T> resumeCoroutine(block: suspend R.() -> T, value: R, continuation: Continuation<T>) {
        val completion: Continuation<T> = CoroutineProbes.probeCoroutineCreated(continuation)
        // A throw before the first suspension goes to completion rather than to the caller, with a
        // DispatchException unwrapped to its cause.
        val result = try {
            val context = completion.context

            // The thread context is installed only for the synchronous start and is restored even
            // if block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                CoroutineProbes.probeCoroutineResumed(completion)
                block.startCoroutineUninterceptedOrReturn(value, completion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            val cause = if (e is DispatchException) e.cause else e
            completion.resumeWithException(cause)
            return
        }

        // When block suspended, it resumes completion itself later, so resuming here would
        // complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion.resume(result as T)
        }
    }

    @JvmStatic
    internal fun <T, R> invokeCancellable(cont: ScopeCoroutine<T>, value: R, block: suspend R.() -> T): Any? = cont.invokeAndHandle(doNotCompleteOnCancel = true, value, block)

    @JvmStatic
    internal fun <T, R> invokeNonCancellable(cont: ScopeCoroutine<T>, value: R, block: suspend R.() -> T): Any? = cont.invokeAndHandle(doNotCompleteOnCancel = false, value, block)

    @JvmStatic
    private fun <T, R> ScopeCoroutine<T>.invokeAndHandle(doNotCompleteOnCancel: Boolean, value: R, block: suspend R.() -> T): Any? {
        // A DispatchException is rethrown through handleDispatchException. Any other throwable
        // becomes the completion value.
        var result = try {
            block.startCoroutineUninterceptedOrReturn(value, this)
        } catch (e: DispatchException) {
            handleDispatchException(e)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = makeCompletingOnce(result)
        // Children are still running, so the caller suspends until they finish.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        afterCompletionUndispatched()
        return when {
            state is CompletedExceptionally -> {
                // A timeout from this coroutine's own deadline is not rethrown when
                // doNotCompleteOnCancel is false. Block's own failure is thrown if it had one,
                // otherwise its result is returned.
                if (doNotCompleteOnCancel || shouldRethrowTimeout(this, state.cause)) throw state.cause
                else if (result is CompletedExceptionally) {
                    throw result.cause
                } else {
                    result
                }
            }
            else -> state.unboxState()
        }
    }
}
