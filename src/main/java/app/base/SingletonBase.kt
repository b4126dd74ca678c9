/*
 * Base for singleton objects whose toString is their simple class name and whose hashCode hashes
 * that name.
 */
package app.base

sealed class SingletonBase {
    override fun toString(): String {
        return this::class.simpleName!!
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    object FirstVariant : SingletonBase()
    object SecondVariant : SingletonBase()
}
