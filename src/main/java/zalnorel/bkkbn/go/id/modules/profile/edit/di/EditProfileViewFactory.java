/*
 * Supplies the edit-profile view by calling the module's provideEditProfileView on each get. The
 * component caches it so the presenter and the activity share one view.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView;

public final class EditProfileViewFactory implements Factory<EditProfileView> {
  private final EditProfileModule module;

  public EditProfileViewFactory(EditProfileModule module) {
    this.module = module;
  }

  @Override
  public EditProfileView get() {
    // A null view from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideEditProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditProfileViewFactory create(EditProfileModule module) {
    return new EditProfileViewFactory(module);
  }
}
