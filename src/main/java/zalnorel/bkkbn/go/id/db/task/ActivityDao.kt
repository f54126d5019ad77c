/*
 * Declares the operations on ActivityRecord that ZalnorelAppDatabase exposes through
 * activityDao(). These cover fixed filtered lists, paging by limit and offset, lookups by id or
 * uuid, and insert, update and delete.
 */
package zalnorel.bkkbn.go.id.db.task

import android.arch.persistence.db.SupportSQLiteQuery
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord

interface ActivityDao {
    fun getAllUnsynced(): List<ActivityRecord>

    fun getAllThisMonth(): List<ActivityRecord>

    fun getAllCounselling(): List<ActivityRecord>

    fun getFinishedThisMonth(): List<ActivityRecord>

    fun getAllNonCounselling(): List<ActivityRecord>

    fun getUnfinishedThisMonth(): List<ActivityRecord>

    fun getFinishedLeaveOn(daySeconds: Long): List<ActivityRecord>

    fun getPage(limit: Int, offset: Int): List<ActivityRecord>

    /**
     * Both raw-query methods run a query built by the caller and accept a nullable query.
     */
    fun queryAll(query: SupportSQLiteQuery?): List<ActivityRecord>

    fun queryOpen(query: SupportSQLiteQuery?): List<ActivityRecord>

    /**
     * The nullable return type lets a lookup report no match.
     */
    fun findById(id: Int?): ActivityRecord?

    fun findByUuid(uuid: String): ActivityRecord?

    fun insert(activity: ActivityRecord)

    fun update(activity: ActivityRecord)

    fun delete(activity: ActivityRecord)
}
