package ru.dalsania.privafen.ui.main.achievements.item

import app.ui.common.PluralResources
import ru.dalsania.privafen.R

// Plural word for a visits count, e.g. 1 gives "visit" and 5 gives "visits".
fun Int.getVisitsPlural(): String = PluralResources.getString(R.plurals.visits, this)
