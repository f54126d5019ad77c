package zalnorel.bkkbn.go.id.modules.login.mvp;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.a.a_2;

import com.facebook.drawee.view.SimpleDraweeView;

import zalnorel.bkkbn.go.id.R;
import zalnorel.bkkbn.go.id.base.BaseView_ViewBinding;

public final class LoginView_ViewBinding extends BaseView_ViewBinding {
  private LoginView target;

  public LoginView_ViewBinding(LoginView target, View source) {
    // The base binding runs first, so its fields are set before the ones below.
    super(target, source);

    this.target = target;

    // Uses plain findViewById, so a layout without content_frame leaves mContentView null instead
    // of failing.
    target.mContentView = source.findViewById(R.id.content_frame);
    // When renaming a field, keep the quoted field name in step with it.
    target.mBackgroundLoginView = a_2.a(source, R.id.loginView, "field 'mBackgroundLoginView'", SimpleDraweeView.class);
    target.mButtonLogin = a_2.a(source, R.id.activityLoginBtnLogin, "field 'mButtonLogin'", Button.class);
    target.tilEmail = a_2.a(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = a_2.a(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
  }
}
