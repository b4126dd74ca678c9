/*
 * Wraps a single DiService instance under the name elkEventObserver.
 */
package org.koin.generated.DefaultKy

class ElkObserverHolder(val elkEventObserver: DiService)
