/*
 * A function object that returns a new ReentrantReadWriteLock on every call. instance is one
 * shared provider, not a shared lock.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.locks.ReentrantReadWriteLock

class ReadWriteLockProvider : Function0<ReentrantReadWriteLock> {
    override fun invoke(): ReentrantReadWriteLock {
        return ReentrantReadWriteLock()
    }

    companion object {
        val instance = ReadWriteLockProvider()
    }
}
