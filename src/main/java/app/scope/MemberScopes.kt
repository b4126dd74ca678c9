/*
 * Two extension functions on d_2 forward the receiver and their arguments to z_2.a and return its
 * un.k_2 result.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import app.scope.z_2

fun d_2.createSubstitutedMemberScope(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): un.k_2 =
    z_2.a.a(this, typeSubstitution, kotlinTypeRefiner)

/**
 * Same forwarding as above, without a substitution.
 */
fun d_2.createMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): un.k_2 = z_2.a.b(this, kotlinTypeRefiner)
