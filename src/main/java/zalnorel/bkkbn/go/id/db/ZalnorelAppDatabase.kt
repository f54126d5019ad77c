/*
 * Room database whose only member is an accessor for the ActivityDao.
 */
package zalnorel.bkkbn.go.id.db

import android.arch.persistence.room.RoomDatabase
import zalnorel.bkkbn.go.id.db.task.ActivityDao

abstract class ZalnorelAppDatabase: RoomDatabase() {
    abstract fun activityDao(): ActivityDao
}
