/*
 * Orders objects by deprecation level, breaking ties so a visible object ranks above a hidden one;
 * compareTo simply delegates to compareLevel.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class LevelComparable : Comparable<LevelComparable> {
    abstract fun getLevel(): DeprecationLevelValue
    abstract fun isHidden(): Boolean

    fun compareLevel(other: LevelComparable): Int {
        val result = getLevel().compareTo(other.getLevel())
        // Example: equal levels, this visible, other hidden gives 1.
        if (result == 0 && !isHidden() && other.isHidden()) return 1
        return result
    }

    override fun compareTo(other: LevelComparable): Int {
        return compareLevel(other)
    }
}
