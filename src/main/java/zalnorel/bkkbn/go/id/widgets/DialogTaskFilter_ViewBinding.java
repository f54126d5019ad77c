/*
 * Finds the filter dialog's date field and its four check boxes (done, undone, synced and
 * unsynced) by id and stores them in DialogTaskFilter's fields until unbind clears them. No base
 * binding is involved.
 */
package zalnorel.bkkbn.go.id.widgets;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

/**
 * Binds the filter dialog's date field and check boxes onto DialogTaskFilter.
 */
public final class DialogTaskFilter_ViewBinding implements Unbinder {
  private DialogTaskFilter target;

  public DialogTaskFilter_ViewBinding(DialogTaskFilter target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the requested type, so the
    // dialog layout must hold all five.
    target.etFilterDate = Utils.findRequiredViewAsType(source, R.id.etFilterDate, "field 'etFilterDate'", EditText.class);
    target.checkTaskDone = Utils.findRequiredViewAsType(source, R.id.checkTaskDone, "field 'checkTaskDone'", AppCompatCheckBox.class);
    target.checkTaskUndone = Utils.findRequiredViewAsType(source, R.id.checkTaskUndone, "field 'checkTaskUndone'", AppCompatCheckBox.class);
    target.checkTaskSync = Utils.findRequiredViewAsType(source, R.id.checkTaskSync, "field 'checkTaskSync'", AppCompatCheckBox.class);
    target.checkTaskUnsync = Utils.findRequiredViewAsType(source, R.id.checkTaskUnsync, "field 'checkTaskUnsync'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    DialogTaskFilter target = this.target;
    // Nulling the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFilterDate = null;
    target.checkTaskDone = null;
    target.checkTaskUndone = null;
    target.checkTaskSync = null;
    target.checkTaskUnsync = null;
  }
}
