package app.contract

import android.content.Context
import android.content.Intent

/**
 * Defines a contract between an input type and a parsed output type.
 *
 * @param <I> the type of the input required in order to execute this contract.
 * @param <O> the type of the parsed output returned by this contract.
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Creates the intent for the given input.
     *
     * @param context Context to use to build the [Intent].
     * @param input Input to this contract
     *
     * @return the [Intent] to dispatch.
     */

    abstract fun createIntent(context: Context, input: I): Intent?

    /**
     * Converts a result code and result intent to the output type.
     *
     * @param resultCode Integer result code returned by the started activity.
     * @param intent Intent containing result data, possibly null.
     *
     * @return the output type of this contract.
     */

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Optional fast path returning a synchronous value.
     *
     * @param context Context to use to build or retrieve any necessary information.
     * @param input Input to this contract
     *
     * @return A synchronous result, or `null` by default.
     */

    open fun getSynchronousResult(
        context: Context, input: I): SynchronousResult? {
        // Null means no synchronous result is available, so the intent and parseResult path is
        // used.
        return null
    }

    /**
     * The value is untyped, so it must be cast to the output type. A wrapped null value is
     * distinct from a null result.
     */
    class SynchronousResult(val value: Any?)
}
