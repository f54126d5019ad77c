package zalnorel.bkkbn.go.id.module

import android.app.Application
import android.arch.persistence.room.Room
import android.content.Context
import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.session.UserPrefs
import javax.inject.Singleton

@Module
class AppModule(application: Application) {

    /**
     * Holds the application context, so nothing injected from here keeps an Activity alive.
     */
    private val context: Context = application.applicationContext

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    fun provideDao(zalnorelAppDatabase: ZalnorelAppDatabase): ActivityDao {
        return zalnorelAppDatabase.activityDao()
    }

    @Provides
    @Singleton
    fun provideDatabase(context: Context): ZalnorelAppDatabase {
        // One Room instance on this file for the whole component. A schema version
        // change with no migration drops and recreates the tables, losing stored rows.
        return Room.databaseBuilder(context, ZalnorelAppDatabase::class.java, "zalnorel_db.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun provideAppPreferences(): UserPrefs {
        // Init runs on every request; UserPrefs is an object, so all callers share one instance.
        UserPrefs.init(context)
        return UserPrefs
    }

}
