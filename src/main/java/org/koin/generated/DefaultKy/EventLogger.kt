/*
 * Declares a DiService that holds a FourthDependency as eventStorage.
 */
package org.koin.generated.DefaultKy

class EventLogger(private val `eventStorage`: FourthDependency) : DiService
