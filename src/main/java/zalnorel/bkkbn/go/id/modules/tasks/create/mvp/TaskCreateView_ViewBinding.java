package zalnorel.bkkbn.go.id.modules.tasks.create.mvp;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

import ng.max.slideview.SlideView;

/**
 * Fills TaskCreateView's widget fields from the inflated source. The base class binds its own
 * fields first through super.
 */
public final class TaskCreateView_ViewBinding extends BaseView_ViewBinding {
  private TaskCreateView target;

  public TaskCreateView_ViewBinding(TaskCreateView target, View source) {
    super(target, source);

    this.target = target;

    // Each line pairs a layout id with the field of the same name and its widget class. Renaming
    // either one needs this line and its quoted label changed to match.
    target.btnOk = Utils.findOptionalViewAsType(source, R.id.btnOk, "field 'btnOk'", SlideView.class);
    target.spStatusActivity = Utils.findOptionalViewAsType(source, R.id.spStatusActivity, "field 'spStatusActivity'", AppCompatSpinner.class);
    target.spTypeLeave = Utils.findOptionalViewAsType(source, R.id.spTypeLeave, "field 'spTypeLeave'", AppCompatSpinner.class);
    target.tvTypeLeaveTitle = Utils.findOptionalViewAsType(source, R.id.tvTypeLeaveTitle, "field 'tvTypeLeaveTitle'", TextView.class);
    target.spTypeActivity = Utils.findOptionalViewAsType(source, R.id.spTypeActivity, "field 'spTypeActivity'", AppCompatSpinner.class);
    target.etName = Utils.findOptionalViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etUraian = Utils.findOptionalViewAsType(source, R.id.etUraian, "field 'etUraian'", EditText.class);
    target.etSasaran = Utils.findOptionalViewAsType(source, R.id.etSasaran, "field 'etSasaran'", EditText.class);
    target.etTempatKegiatan = Utils.findOptionalViewAsType(source, R.id.etTempatKegiatan, "field 'etTempatKegiatan'", EditText.class);
    target.etEstimation = Utils.findOptionalViewAsType(source, R.id.etEstimation, "field 'etEstimation'", EditText.class);
  }

  @Override
  public void unbind() {
    TaskCreateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.spStatusActivity = null;
    target.spTypeLeave = null;
    target.tvTypeLeaveTitle = null;
    target.spTypeActivity = null;
    target.etName = null;
    target.etUraian = null;
    target.etSasaran = null;
    target.etTempatKegiatan = null;
    target.etEstimation = null;

    super.unbind();
  }
}
