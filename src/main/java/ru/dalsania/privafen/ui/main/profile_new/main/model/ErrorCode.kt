package ru.dalsania.privafen.ui.main.profile_new.main.model

/**
 * The code of the first server error, carried with a profile error state so the screen can open
 * the matching add-phone or add-email flow.
 */
data class ErrorCode(val errorCode: String)
