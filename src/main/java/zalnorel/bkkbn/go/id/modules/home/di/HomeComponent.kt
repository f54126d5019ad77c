/*
 * Dagger graph for the home fragment, taking shared bindings from AppComponent and screen bindings
 * from HomeModule.
 */
package zalnorel.bkkbn.go.id.modules.home.di

import dagger.Component
import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.home.HomeFragment

@Component(modules = [HomeModule::class], dependencies = [(AppComponent::class)])
interface HomeComponent {
    fun inject(fragment: HomeFragment)
}
