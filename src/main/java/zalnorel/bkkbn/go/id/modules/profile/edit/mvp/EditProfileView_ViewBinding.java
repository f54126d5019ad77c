/*
 * Binds the edit-profile screen's views into EditProfileView. The constructor looks each id up in
 * the source view and writes the result straight into the target's fields, and unbind() sets those
 * fields back to null. The parent binding runs first in the constructor and last in unbind(), so
 * the base class's fields are set before these and cleared after them. One binding object serves
 * one target, and it cannot be reused after unbind().
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.mvp;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class EditProfileView_ViewBinding extends BaseView_ViewBinding {
  private EditProfileView target;

  public EditProfileView_ViewBinding(EditProfileView target, View source) {
    super(target, source);

    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", SimpleDraweeView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The three input layouts are looked up under til ids, so the layout must declare tilNIP,
    // tilEmail and tilPhone on TextInputLayout elements.
    target.tilNip = Utils.findRequiredViewAsType(source, R.id.tilNIP, "field 'tilNip'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
    // btnSave is optional. If the layout has no btnSave id, the field is left null, so code that
    // uses it must handle null.
    target.btnSave = Utils.findOptionalViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    EditProfileView target = this.target;
    // A second call to unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.btnCamera = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tilNip = null;
    target.tilEmail = null;
    target.tilPhone = null;
    target.btnSave = null;

    super.unbind();
  }
}
