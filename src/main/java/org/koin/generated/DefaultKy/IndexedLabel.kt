/*
 * Formats labels as prefix, hyphen, index; prefix "row" with index 2 gives "row-2".
 */
package org.koin.generated.DefaultKy

internal class IndexedLabel(private val prefix: String) : (Int) -> String {
    override fun invoke(index: Int): String = "$prefix-$index"
}
