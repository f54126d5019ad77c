/*
 * Finds the back button inside the given view and stores it in a BaseView's field, then clears
 * that field on unbind.
 */
package zalnorel.bkkbn.go.id.base;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalnorel.bkkbn.go.id.R;

public class BaseView_ViewBinding implements Unbinder {
  private BaseView target;

  public BaseView_ViewBinding(BaseView target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field makes any later unbind call throw at the check
    // above.
    this.target = null;

    target.backButton = null;
  }
}
