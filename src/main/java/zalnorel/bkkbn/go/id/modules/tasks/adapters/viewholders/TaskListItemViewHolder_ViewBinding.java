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
   * infoContainerLayout and taskTypeIndicator are bound as plain View with no type check, and
   * infoContainerLayout comes from R.id.container. findRequiredView throws IllegalStateException
   * when the id is absent from source.
   */
  public TaskListItemViewHolder_ViewBinding(TaskListItemViewHolder target, View source) {
    this.target = target;

    target.tvTaskTitle = Utils.b(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDate = Utils.b(source, R.id.tvTaskDate, "field 'tvTaskDate'", TextView.class);
    target.tvTaskTime = Utils.b(source, R.id.tvTaskTime, "field 'tvTaskTime'", TextView.class);
    target.tvTaskLocation = Utils.b(source, R.id.tvTaskLocation, "field 'tvTaskLocation'", TextView.class);
    target.iconIndicator = Utils.b(source, R.id.iconIndicator, "field 'iconIndicator'", ImageView.class);
    target.tvTaskStatus = Utils.b(source, R.id.tvTaskStatus, "field 'tvTaskStatus'", TextView.class);
    target.infoContainerLayout = Utils.findRequiredView(source, R.id.container, "field 'infoContainerLayout'");
    target.taskTypeIndicator = Utils.findRequiredView(source, R.id.taskTypeIndicator, "field 'taskTypeIndicator'");
    target.tvTaskSyncStatus = Utils.b(source, R.id.tvTaskSyncStatus, "field 'tvTaskSyncStatus'", TextView.class);
  }
}
