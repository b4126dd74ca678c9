/*
 * Pairs a button label with an optional action to run on click.
 */
package app.dialog

class DialogButton(val name: String, val action: (() -> Unit)? = null)
