package zalnorel.bkkbn.go.id.db.task

import android.arch.persistence.db.SupportSQLiteQuery
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord

/**
 * Data access for ActivityRecord rows.
 */
interface ActivityDao {
    fun getAll(): List<ActivityRecord>

    fun getAllOpen(): List<ActivityRecord>

    fun getAllCompleted(): List<ActivityRecord>

    fun getAllTasks(): List<ActivityRecord>

    fun getAllNotifications(): List<ActivityRecord>

    fun getAllHelp(): List<ActivityRecord>

    fun getAllSince(since: Long): List<ActivityRecord>

    fun getPage(offset:Int , limit:Int): List<ActivityRecord>

    fun queryAll(query: SupportSQLiteQuery?): List<ActivityRecord>

    fun queryOpen(query: SupportSQLiteQuery?): List<ActivityRecord>

    /**
     * Single-record lookups are nullable, so callers must handle a record that is not found.
     */
    fun findById(id: Int?): ActivityRecord?

    fun findByUuid(uuid: String): ActivityRecord?

    fun insert(activity: ActivityRecord)

    fun update(activity: ActivityRecord)

    fun delete(activity: ActivityRecord)
}
