/*
 * Sets the edit-profile view field on an EditProfileActivity through the static injectView.
 * injectMembers always throws UnsupportedOperationException, so callers must use injectView.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit;

import dagger.MembersInjector;

import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  // Instances hold no providers; the component calls injectView directly.
  @Override
  public void injectMembers(EditProfileActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectView(EditProfileActivity instance, EditProfileView editProfileView) {
    instance.editProfileView = editProfileView;
  }
}
