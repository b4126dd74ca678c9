package ru.dalsania.privafen.ui.main.courses.preview.model

/**
 * Kind of a course level filter: difficulty (HARD) or intensity.
 */
enum class SimpleFilterType {
    HARD,
    INTENSITY
}
