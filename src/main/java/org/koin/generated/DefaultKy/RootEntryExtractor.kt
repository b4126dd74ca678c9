/*
 * Returns an entry's value when it is a BottomSheetConfig, otherwise null, ignoring the key.
 */
package org.koin.generated.DefaultKy

object RootEntryExtractor : (Map.Entry<String, *>) -> BottomSheetConfig? {
    override fun invoke(entry: Map.Entry<String, *>): BottomSheetConfig? = when (val data = entry.value) {
        is BottomSheetConfig -> data
        else -> null
    }
}
