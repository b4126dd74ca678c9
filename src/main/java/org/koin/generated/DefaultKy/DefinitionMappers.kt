/*
 * Maps a DefinitionSource to DefinitionData and then to DefinitionInfo, carrying key, label and
 * payload along.
 */
package org.koin.generated.DefaultKy

fun DefinitionSource.toDefinitionData(): DefinitionData = DefinitionData(key, label, payload)

fun DefinitionData.toDefinitionInfo(): DefinitionInfo = DefinitionInfo("", "", key, label, payload)
