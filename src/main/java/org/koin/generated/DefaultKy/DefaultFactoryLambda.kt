/*
 * Stateless factory function that returns a new KoinCoroutineScopes instance on every call.
 */
package org.koin.generated.DefaultKy

public object DefaultFactoryLambda : Function0<org.koin.generated.DefaultKy.KoinCoroutineScopes> {
  public override fun invoke(): org.koin.generated.DefaultKy.KoinCoroutineScopes {
    return KoinCoroutineScopes()
  }
}
