/*
 * Converts a locally stored activity record into the API activity model. It turns start and end
 * into offset date-time strings and the raw type and status codes into display labels, while
 * keeping the raw status as statusId. mapToResponse delegates to toEntity, which copies the
 * remaining fields one by one.
 */
package zalnorel.bkkbn.go.id.repositories.mappers

import zalnorel.bkkbn.go.id.base.EntityMapper
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class ActivityMapper : EntityMapper<ActivityRecord, ActivityEntity>() {
    /**
     * Maps one cached record to the API's activity.
     */
    override fun mapToResponse(entity: ActivityRecord): ActivityEntity {
        return toEntity(entity)
    }

    protected fun toEntity(record: ActivityRecord): ActivityEntity {
        val entity = ActivityEntity()
        entity.name = record.name
        entity.start = DateUtils.formatOffsetDateTime(record.start)
        // A null end stays null and is not formatted.
        entity.end = record.end?.let { DateUtils.formatOffsetDateTime(it) }
        entity.address = record.address
        // A null type keeps this default; otherwise any code containing "2", such as "2" or "12",
        // gives the other label.
        var type = "Penyuluhan"
        if (record.type != null) {
            val typeCode = record.type!!.lowercase()
            // Type codes containing "2" are non-counselling activities
            type = if (typeCode.contains("2")) "Non Penyuluhan" else "Penyuluhan"
        }
        entity.type = type
        // Status "2" gives finished and "3" gives canceled; null or any other code stays
        // unfinished.
        var status = "unfinished"
        val recordStatus = record.status
        if (recordStatus != null && recordStatus.equals("2", ignoreCase = true)) status =
            "finished" else if (recordStatus != null && recordStatus.equals(
                "3",
                ignoreCase = true
            )
        ) status = "canceled"
        entity.statusId = record.status
        entity.status = status
        try {
            if (record.estimateCredit != null) entity.estimateCredit =
                record.estimateCredit!!
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        entity.description = record.description
        // Both offlineId and taskId take the record's uuid.
        entity.offlineId = record.uuid
        entity.target = record.target
        entity.taskId = record.uuid
        entity.isSync = record.active

        entity.result = record.result
        entity.nextAction = record.nextAction
        return entity
    }
}
