package org.koin.generated.DefaultKy

/**
 * Пустой обработчик
 */
val NoOpUnitLambda: (Any) -> Unit = {}
