package ru.dalsania.privafen.ui.main.profile_new.main

import recycler.ItemAdapter

class EnabledBackCallback : ItemAdapter() {
    init {
        // Enabled at construction, and nothing here ever disables it.
        setEnabled(true)
    }
}
