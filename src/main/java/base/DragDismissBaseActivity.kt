package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.dalsania.privafen.ui.main.home.story.drag_dismiss.BaseDragDismissActivity

/**
 * Activity whose screen is built by a drag-to-dismiss delegate: the delegate is created before
 * the activity's own onCreate and sets up the content after it.
 */
abstract class DragDismissBaseActivity : AppCompatActivity() {

    private lateinit var dragDismissDelegate: BaseDragDismissActivity

    abstract fun createDragDismissDelegate(): BaseDragDismissActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        dragDismissDelegate = createDragDismissDelegate()
        super.onCreate(savedInstanceState)
        dragDismissDelegate.onCreate(savedInstanceState)
    }
}
