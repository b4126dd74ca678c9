/*
 * Supplies a DragDismissDelegate that receives this activity both as the activity and as its host
 * contract.
 */
package ru.dalsania.privafen.ui.main.home.story.drag_dismiss;

public abstract class DragDismissHostActivity extends base.DragDismissBaseActivity implements DragDismissDelegate.DragDismissHostContract {
    @Override
    public BaseDragDismissActivity createDragDismissDelegate() {
        return new DragDismissDelegate(this, this);
    }
}
