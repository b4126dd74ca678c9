/*
 * A predicate that is true when location contains the substring; an empty substring matches every
 * location.
 */
package ru.telvolin.sso.usecases

class SubstringMatcher(val substring: String) : Function1<String, Boolean> {
    override fun invoke(location: String): Boolean {
        return location.contains(substring)
    }

}
