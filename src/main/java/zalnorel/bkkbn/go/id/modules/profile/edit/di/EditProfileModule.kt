/*
 * Supplies the screen's MVP objects. The view is built from the activity's Context, the model from
 * a UserApi and UserPrefs, and the presenter from that view and model. This module provides
 * neither Retrofit nor UserPrefs, so both must come from AppComponent.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di

import android.content.Context
import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileModel
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfilePresenter
import zalnorel.bkkbn.go.id.modules.profile.edit.mvp.EditProfileView
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import retrofit2.Retrofit

@Module
class EditProfileModule(private val context: Context) {

    @Provides
    fun provideEditProfileView(): EditProfileView {
        // context must be an AppCompatActivity, because EditProfileView casts it to one when it is
        // constructed.
        return EditProfileView(context)
    }

    @Provides
    fun provideEditProfileModel(userServices: UserApi, userSession: UserPrefs): EditProfileModel {
        return EditProfileModel(userServices, userSession)
    }

    @Provides
    fun provideEditProfilePresenter(editProfileView: EditProfileView, editProfileModel: EditProfileModel): EditProfilePresenter {
        return EditProfilePresenter(editProfileView, editProfileModel)
    }

    @Provides
    fun provideUserServices(retrofit: Retrofit): UserApi {
        // Retrofit generates the UserApi implementation from the interface's annotations.
        return retrofit.create(UserApi::class.java)
    }

}
