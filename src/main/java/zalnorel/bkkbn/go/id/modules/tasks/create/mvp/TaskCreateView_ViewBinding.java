/*
 * Binds the task-creation layout's widgets to fields of a TaskCreateView and clears them again.
 * The constructor first lets BaseView_ViewBinding bind the base fields, then looks up ten views by
 * id in source. unbind nulls the same fields before calling super.unbind, and can succeed only
 * once.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.mvp;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

import ng.max.slideview.SlideView;

public final class TaskCreateView_ViewBinding extends BaseView_ViewBinding {
  private TaskCreateView target;

  public TaskCreateView_ViewBinding(TaskCreateView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is optional: a missing id leaves the field null instead of throwing, so layouts
    // lacking some of these widgets still bind, and code using the fields must allow null. The
    // quoted text names the field in the error raised when a view has the wrong type.
    target.btnOk = Utils.findOptionalViewAsType(source, R.id.ss_btn_ok, "field 'btnOk'", SlideView.class);
    target.spStatusActivity = Utils.findOptionalViewAsType(source, R.id.sp_status_activity, "field 'spStatusActivity'", AppCompatSpinner.class);
    target.spTypeLeave = Utils.findOptionalViewAsType(source, R.id.sp_type_leave, "field 'spTypeLeave'", AppCompatSpinner.class);
    target.tvTypeLeaveTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_type_leave, "field 'tvTypeLeaveTitle'", TextView.class);
    target.spTypeActivity = Utils.findOptionalViewAsType(source, R.id.sp_type_activity, "field 'spTypeActivity'", AppCompatSpinner.class);
    target.etName = Utils.findOptionalViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUraian = Utils.findOptionalViewAsType(source, R.id.et_uraian_kegiatan, "field 'etUraian'", EditText.class);
    target.etSasaran = Utils.findOptionalViewAsType(source, R.id.et_sasaran_kegiatan, "field 'etSasaran'", EditText.class);
    target.etTempatKegiatan = Utils.findOptionalViewAsType(source, R.id.et_tempat_kegiatan, "field 'etTempatKegiatan'", EditText.class);
    target.etEstimation = Utils.findOptionalViewAsType(source, R.id.et_estimation, "field 'etEstimation'", EditText.class);
  }

  @Override
  public void unbind() {
    TaskCreateView target = this.target;
    // target is cleared on the first call, so a second unbind throws here; clearing it before the
    // fields keeps that guard in place.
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

    // The base class's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
