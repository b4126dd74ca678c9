package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

/**
 * Пустой обработчик
 */
val NoOpTextLayoutLambda: (TextLayoutResult) -> Unit = {}
