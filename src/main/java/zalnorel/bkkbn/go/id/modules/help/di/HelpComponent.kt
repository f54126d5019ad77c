/*
 * Dagger component that takes shared bindings from AppComponent and help bindings from HelpModule
 * to inject HelpFragment.
 */
package zalnorel.bkkbn.go.id.modules.help.di

import dagger.Component

import zalnorel.bkkbn.go.id.component.AppComponent
import zalnorel.bkkbn.go.id.modules.help.HelpFragment

@Component(
        modules = [
            HelpModule::class
        ],
        dependencies = [
            AppComponent::class
        ]
)
interface HelpComponent {

    fun inject(fragment: HelpFragment)
}
