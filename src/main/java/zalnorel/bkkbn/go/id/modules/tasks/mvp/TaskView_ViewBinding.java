/*
 * Finds the task list screen's add, refresh, filter and search buttons, the search text field, the
 * list and its swipe-to-refresh container by id, and stores them in TaskView's fields after the
 * base binding has set its own. unbind clears them and then calls the base unbind. The target is
 * held only between the two.
 */
package zalnorel.bkkbn.go.id.modules.tasks.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

/**
 * Binds the task list screen's buttons, search field, list and refresh layout onto TaskView, after the base bindings.
 */
public final class TaskView_ViewBinding extends BaseView_ViewBinding {
  private TaskView target;

  public TaskView_ViewBinding(TaskView target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws here, while the
    // screen binds.
    target.mButtonAdd = Utils.findRequiredViewAsType(source, R.id.mButtonAdd, "field 'mButtonAdd'", ImageButton.class);
    target.mButtonRefresh = Utils.findRequiredViewAsType(source, R.id.mButtonRefresh, "field 'mButtonRefresh'", ImageButton.class);
    target.rvListTask = Utils.findRequiredViewAsType(source, R.id.rvListTask, "field 'rvListTask'", RecyclerView.class);
    target.mButtonFilterTask = Utils.findRequiredViewAsType(source, R.id.mButtonFilterTask, "field 'mButtonFilterTask'", ImageButton.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    target.searchBarText = Utils.findRequiredViewAsType(source, R.id.searchBarText, "field 'searchBarText'", EditText.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskView target = this.target;
    // The first unbind nulls the target, so a second one throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonAdd = null;
    target.mButtonRefresh = null;
    target.rvListTask = null;
    target.mButtonFilterTask = null;
    target.btnSearch = null;
    target.searchBarText = null;
    target.swiperefresh = null;

    super.unbind();
  }
}
