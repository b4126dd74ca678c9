/*
 * Keeps every argument of showContent so the same call can be repeated later with only a composer.
 * The saved values are forwarded unchanged, apart from the change flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Повторно вызывает showContent с сохранёнными аргументами.
 */
class ComposeContentLambda9(
    val data: InfoCardLongData,
    val content: Function2<Any?, Any?, Any?>,
    val modifier: Modifier,
    val titleColor: Long,
    val textColor: Long,
    val bgColor: Long,
    val borderColor: Long,
    val onClick: () -> Unit,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {

        // p2 is cast only to check its type; its value is ignored and the stored flags are used
        // instead.
        val composer: Composer = p1 as Composer
        (p2 as Number).toInt()

        // The lowest bit of `$changed` is set before updateChangedFlags runs, so a stored 4
        // becomes 5; `$default` passes through as stored.
        showContent(
            data = data,
            content = content,
            modifier = modifier,
            titleColor = titleColor,
            textColor = textColor,
            bgColor = bgColor,
            borderColor = borderColor,
            onClick = onClick,

            composer = composer,
            changed = updateChangedFlags(`$changed` or 1),
            default = `$default`,
        )

        return Unit
    }
}
