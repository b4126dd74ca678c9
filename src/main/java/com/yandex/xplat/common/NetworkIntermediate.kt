/*
 * HTTP client decorator that passes each request through the interceptors in list order, then
 * hands the final request to the delegate, for both execute and executeRaw.
 */
package com.yandex.xplat.common

open class NetworkIntermediate(private val delegate: HttpClient, private val interceptors: MutableList<Interceptor>): HttpClient {
    override fun execute(request: Request): Promise =
        updateRequest(request).flatThenResolved { updatedRequest ->
            delegate.execute(updatedRequest as Request)
        }

    override fun executeRaw(request: Request): Promise =
        updateRequest(request).flatThenResolved { updatedRequest ->
            delegate.executeRaw(updatedRequest as Request)
        }

    // Chains every interceptor over the request, starting from an already resolved promise
    fun updateRequest(request: Request): Promise =
        foldList(interceptors, { res: Promise, interceptor: Interceptor ->
            res.flatThenResolved {
                // Each interceptor gets the previous one's output, so with [A, B] the delegate
                // sees B.intercept(A.intercept(r)); an empty list leaves the request unchanged.
                interceptor.intercept(it as Request)
            }
        }, resolved(request))
}
