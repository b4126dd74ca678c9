package ru.dalsania.privafen.ui.main.studios.filter

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import ru.dalsania.privafen.R

/**
 * Sets the editor action listener of the text field inside this SearchView; the listener returns
 * whether it handled the action.
 */
fun SearchView.setEditorActionListener(listener: (TextView?, Int, KeyEvent?) -> Boolean) {
    findViewById<EditText>(R.id.search_src_text)
        .setOnEditorActionListener { view, actionId, event -> listener(view, actionId, event) }
}
