/*
 * Binds the profile-info fragment's views into ProfileInfoFragment and clears them again. The
 * constructor fills nine fields from the source view by id and type. unbind() drops the target
 * reference and then nulls the same nine fields, so the fragment holds no views after its own view
 * is gone. Unlike the edit screen's binding, it has no parent binding and implements Unbinder
 * directly.
 */
package zalnorel.bkkbn.go.id.modules.profile.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import zalnorel.bkkbn.go.id.R;

public final class ProfileInfoFragment_ViewBinding implements Unbinder {
  private ProfileInfoFragment target;

  /**
   * Fields are assigned directly, so each must stay non-private in the fragment. tvNip, tvPhone
   * and tvEmail are TextViews here, while the edit screen's TextInputLayouts have til ids.
   */
  public ProfileInfoFragment_ViewBinding(ProfileInfoFragment target, View source) {
    this.target = target;

    // Every lookup here is required. If the layout lacks any of these ids, or holds a view of
    // another type under one, the constructor throws IllegalStateException before the later fields
    // are set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNip = Utils.findRequiredViewAsType(source, R.id.tvNip, "field 'tvNip'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.ivPeople, "field 'ivPeople'", SimpleDraweeView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileInfoFragment target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvNip = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.ivPeople = null;
    target.btnEdit = null;
    target.tvVersion = null;
    target.btnLogout = null;
  }
}
