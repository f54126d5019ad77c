/*
 * Provides the home screen's API, model, view and presenter, and holds the fragment so the view
 * can be built from its context.
 */
package zalnorel.bkkbn.go.id.modules.home.di

import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.home.HomeFragment
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeModel
import zalnorel.bkkbn.go.id.modules.home.mvp.HomePresenter
import zalnorel.bkkbn.go.id.modules.home.mvp.HomeView
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit

@Module
class HomeModule(private val homeFragment: HomeFragment) {

    @Provides
    fun provideUserServices(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Provides
    fun provideHomeModel(userServices: UserApi, userSession: UserPrefs): HomeModel =
            HomeModel(userServices, userSession)

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so inject
     * must run while it is attached.
     */
    @Provides
    fun provideHomeView(): HomeView = HomeView(homeFragment.requireContext())

    /**
     * Retrofit, UserPrefs and ActivityDao are not provided here, so AppComponent must expose them
     * as provision methods.
     */
    @Provides
    fun provideHomePresenter(homeView: HomeView, homeModel: HomeModel, taskCacheDao: ActivityDao): HomePresenter =
            HomePresenter(homeView, homeModel , taskCacheDao)
}
