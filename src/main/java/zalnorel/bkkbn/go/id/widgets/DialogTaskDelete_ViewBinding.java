/*
 * Finds the delete dialog's reason field and cancel button by id and stores them in
 * DialogTaskDelete's fields until unbind clears them. With no base binding, this class alone holds
 * the target reference.
 */
package zalnorel.bkkbn.go.id.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

/**
 * Binds the delete dialog's reason field and cancel button onto DialogTaskDelete.
 */
public final class DialogTaskDelete_ViewBinding implements Unbinder {
  private DialogTaskDelete target;

  public DialogTaskDelete_ViewBinding(DialogTaskDelete target, View source) {
    this.target = target;

    target.etAlasan = Utils.findRequiredViewAsType(source, R.id.etAlasan, "field 'etAlasan'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogTaskDelete target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlasan = null;
    target.btnCancel = null;
  }
}
