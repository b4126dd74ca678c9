/*
 * Four fixed singleton options that inherit name-based toString and hashCode from SingletonBase.
 */
package app.base

sealed class SealedOption : SingletonBase() {
    object FirstOption : SealedOption()
    object SecondOption : SealedOption()
    object ThirdOption : SealedOption()
    object FourthOption : SealedOption()
}
