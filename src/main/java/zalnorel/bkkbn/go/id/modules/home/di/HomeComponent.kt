package zalnorel.bkkbn.go.id.modules.home.di

import dagger.Component
import zalnorel.bkkbn.go.id.modules.home.HomeFragment

@Component
interface HomeComponent {
    fun inject(fragment: HomeFragment)
}
