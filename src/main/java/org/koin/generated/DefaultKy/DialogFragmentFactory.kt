/*
 * Encodes an ElkScreenState as a string and gives it to a new NativeDialogFragment through its
 * arguments Bundle. Injector.json() is tried first, and Injector.gson() is the fallback. Each
 * failure is logged, and when both fail the fragment still gets a string.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle

import kotlinx.serialization.encodeToString

/**
 * Instantiates [NativeDialogFragment] with a serialized representation of its [ElkScreenState]
 * passed in the fragment arguments.
 * */
object DialogFragmentFactory {

    fun createDialog(
            data: ElkScreenState,
    ): NativeDialogFragment {
        // Try kotlinx serialization first
        val kotlinX = runCatching {
            Injector.json().encodeToString(data)
        }

        if (kotlinX.isFailure) {
            "Kotlin serializer couldn't serialize ${ElkScreenState::class.java} - $data \nCause: ${kotlinX.exceptionOrNull()}"
                .also {
                    DiLogger.e("PARSER", it)
                }
        }

        val encoded = kotlinX.getOrNull() ?: kotlin.run {
            // Fall back to Gson
            val gson = runCatching {
                Injector.gson().x(data)
            }

            if (gson.isFailure) {
                "Gson couldn't serialize ${ElkScreenState::class.java} - $data \nCause: ${gson.exceptionOrNull()}"
                    .also {
                        DiLogger.e("PARSER", it)
                    }
            }

            // When both encoders fail, an empty string is stored rather than null, so the argument
            // key is always present.
            gson.getOrNull() ?: ""
        }

        return NativeDialogFragment(0).apply {
            // Bundle(1) is sized for the single entry stored under NativeDialogFragmentTag.
            arguments = Bundle(1).apply { putString("NativeDialogFragmentTag", encoded) }
        }
    }
}
