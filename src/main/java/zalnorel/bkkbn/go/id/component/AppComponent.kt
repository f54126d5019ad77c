/*
 * Exposes the Dagger graph built from AppModule and NetworkModule. ZalnorelApplication builds it
 * in onCreate and reads the database from it.
 */
package zalnorel.bkkbn.go.id.component

import dagger.Component
import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.module.AppModule
import zalnorel.bkkbn.go.id.module.NetworkModule
import zalnorel.bkkbn.go.id.session.UserPrefs
import retrofit2.Retrofit
import javax.inject.Singleton

/**
 * Singleton component: each getter returns the one instance its provider made.
 */
@Singleton
@Component(modules = [(AppModule::class), (NetworkModule::class)])
interface AppComponent {

    /**
     * provideRetrofit has no scope, so each call builds a new Retrofit and client.
     */
    fun getRetrofit(): Retrofit
    fun getAppPreferences(): UserPrefs
    fun getDatabase(): ZalnorelAppDatabase
    /**
     * Each DAO is obtained from the single scoped database instance.
     */
    fun getDao(): ActivityDao
}
