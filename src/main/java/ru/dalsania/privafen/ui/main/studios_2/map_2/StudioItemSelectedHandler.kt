/*
 * Function object that takes a studio id and a list position and passes both unchanged to the
 * fragment's showSelectedStudioItem.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

internal class StudioItemSelectedHandler(private val fragment: StudiosMapFragment) : (String, Int) -> Unit {
    override fun invoke(studioId: String, position: Int) {
        this.onStudioItemSelected(studioId, position)
    }

    private inline fun onStudioItemSelected(studioId: String, position: Int) {
        fragment.showSelectedStudioItem(studioId, position)
    }
}
