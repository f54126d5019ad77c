/*
 * Looks up the task detail screen's labels, input fields, delete button and slide control by id in
 * an inflated view tree, and stores them in TaskDetailView's fields until unbind clears them. The
 * constructor lets the base binding fill the base fields first. unbind clears this class's fields
 * and then calls the base unbind, so teardown runs in the reverse order of binding. The target is
 * held only between binding and unbind.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.mvp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import ng.max.slideview.SlideView;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

/**
 * Binds the task detail fields and buttons onto TaskDetailView, after the base bindings.
 */
public final class TaskDetailView_ViewBinding extends BaseView_ViewBinding {
  private TaskDetailView target;

  public TaskDetailView_ViewBinding(TaskDetailView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once when the id is absent from source or the view has another type. A
    // layout change therefore shows up when the screen binds, not at first use.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tvTaskDate, "field 'tvTaskDate'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tvTaskTime, "field 'tvTaskTime'", TextView.class);
    target.tvTaskLocation = Utils.findRequiredViewAsType(source, R.id.tvTaskLocation, "field 'tvTaskLocation'", TextView.class);
    target.etSasaran = Utils.findRequiredViewAsType(source, R.id.etSasaran, "field 'etSasaran'", EditText.class);
    target.etEstimation = Utils.findRequiredViewAsType(source, R.id.etEstimation, "field 'etEstimation'", EditText.class);
    target.etTempatKegiatan = Utils.findRequiredViewAsType(source, R.id.etTempatKegiatan, "field 'etTempatKegiatan'", EditText.class);
    target.etHasil = Utils.findRequiredViewAsType(source, R.id.etHasil, "field 'etHasil'", EditText.class);
    target.etTindakLanjut = Utils.findRequiredViewAsType(source, R.id.etTindakLanjut, "field 'etTindakLanjut'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", SlideView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tvTaskStatus, "field 'tvTaskStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailView target = this.target;
    // A null target marks a finished unbind; failing here keeps a second call from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskDate = null;
    target.tvTaskTime = null;
    target.tvTaskLocation = null;
    target.etSasaran = null;
    target.etEstimation = null;
    target.etTempatKegiatan = null;
    target.etHasil = null;
    target.etTindakLanjut = null;
    target.btnDelete = null;
    target.btnFinish = null;
    target.tvTaskStatus = null;

    super.unbind();
  }
}
