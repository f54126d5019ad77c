/*
 * Connects a LoginView's widget fields to views found in the source hierarchy and clears them
 * again on unbind. The base binding runs first, then the four required widgets are looked up by id
 * and type. Unbind nulls this class's fields before handing off to the base unbind.
 */
package zalnorel.bkkbn.go.id.modules.login.mvp;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class LoginView_ViewBinding extends BaseView_ViewBinding {
  private LoginView target;

  public LoginView_ViewBinding(LoginView target, View source) {
    super(target, source);

    this.target = target;

    // Uses plain findViewById, so a layout without contentView leaves mContentView null instead
    // of failing.
    target.mContentView = source.findViewById(R.id.contentView);
    // Unlike contentView, these lookups fail when the view is missing or is of another class.
    target.mBackgroundLoginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'mBackgroundLoginView'", SimpleDraweeView.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.activityLoginBtnLogin, "field 'mButtonLogin'", Button.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBackgroundLoginView = null;
    target.mButtonLogin = null;
    target.tilEmail = null;
    target.tilPassword = null;

    super.unbind();
  }
}
