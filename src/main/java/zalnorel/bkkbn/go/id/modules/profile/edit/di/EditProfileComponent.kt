/*
 * Dagger component that injects EditProfileActivity from EditProfileModule, plus whatever
 * AppComponent exposes.
 */
package zalnorel.bkkbn.go.id.modules.profile.edit.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity

@Component(modules = [EditProfileModule::class], dependencies = [(AppComponent::class)])
interface EditProfileComponent {

    fun inject(activity: EditProfileActivity)
}
