/*
 * Binds a task list row's views into TaskListItemViewHolder and releases them in unbind(). Seven
 * of the nine fields are looked up as optional, so a row layout may lack any of them, and the
 * holder then sees null for that field. Only the two plain View fields must be present. unbind()
 * throws if it is called a second time, because the first call clears target.
 */
package zalnorel.bkkbn.go.id.modules.tasks.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

public final class TaskListItemViewHolder_ViewBinding implements Unbinder {
  private TaskListItemViewHolder target;

  /**
   * infoContainerLayout and taskTypeIndicator are bound as plain View with no type check.
   * findRequiredView throws IllegalStateException
   * when the id is absent from source.
   */
  public TaskListItemViewHolder_ViewBinding(TaskListItemViewHolder target, View source) {
    this.target = target;

    // An optional lookup returns null for an absent id, so each text field and iconIndicator needs
    // a null check before use. A view of the wrong type under one of these ids still throws
    // IllegalStateException.
    target.tvTaskTitle = Utils.findOptionalViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDate = Utils.findOptionalViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", TextView.class);
    target.tvTaskTime = Utils.findOptionalViewAsType(source, R.id.tvTaskTime, "field 'tvTaskTime'", TextView.class);
    target.tvTaskLocation = Utils.findOptionalViewAsType(source, R.id.tvTaskLocation, "field 'tvTaskLocation'", TextView.class);
    target.iconIndicator = Utils.findOptionalViewAsType(source, R.id.iconIndicator, "field 'iconIndicator'", ImageView.class);
    target.tvTaskStatus = Utils.findOptionalViewAsType(source, R.id.tvTaskStatus, "field 'tvTaskStatus'", TextView.class);
    target.infoContainerLayout = Utils.findRequiredView(source, R.id.infoContainerLayout, "field 'infoContainerLayout'");
    target.taskTypeIndicator = Utils.findRequiredView(source, R.id.taskTypeIndicator, "field 'taskTypeIndicator'");
    target.tvTaskSyncStatus = Utils.findOptionalViewAsType(source, R.id.tvTaskSyncStatus, "field 'tvTaskSyncStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, including optional ones that may
    // already be null.
    target.tvTaskTitle = null;
    target.tvTaskDate = null;
    target.tvTaskTime = null;
    target.tvTaskLocation = null;
    target.iconIndicator = null;
    target.tvTaskStatus = null;
    target.infoContainerLayout = null;
    target.taskTypeIndicator = null;
    target.tvTaskSyncStatus = null;
  }
}
