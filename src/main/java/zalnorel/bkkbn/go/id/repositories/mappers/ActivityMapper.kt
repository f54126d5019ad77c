package zalnorel.bkkbn.go.id.repositories.mappers

import zalnorel.bkkbn.go.id.base.EntityMapper
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class ActivityMapper : EntityMapper<ActivityRecord, ActivityEntity>() {
    /**
     * Maps one cached record to the API's activity.
     */
    override fun mapToResponse(o: ActivityRecord): ActivityEntity {
        return toEntity(o)
    }

    protected fun toEntity(response: ActivityRecord): ActivityEntity {
        val entity = ActivityEntity()
        entity.name = response.name
        entity.start = DateUtils.formatOffsetDateTime(response.start)
        entity.end = response.end?.let { DateUtils.formatOffsetDateTime(it) }
        entity.address = response.address
        // A null type counts as "Penyuluhan".
        var type = "Penyuluhan"
        if (response.type != null) {
            val mType = response.type!!.lowercase()
            // Type codes containing "2" are non-counselling activities
            type = if (mType.contains("2")) "Non Penyuluhan" else "Penyuluhan"
        }
        entity.type = type
        // Status "2" maps to finished and "3" to canceled. Null or any other value stays
        // unfinished, while statusId keeps the raw value.
        var status = "unfinished"
        val responseStatus = response.status
        if (responseStatus != null && responseStatus.equals(2.toString(), ignoreCase = true)) status =
            "finished" else if (responseStatus != null && responseStatus.equals(
                3.toString(),
                ignoreCase = true
            )
        ) status = "canceled"
        entity.statusId = response.status
        entity.status = status
        try {
            if (response.estimateCredit != null) entity.estimateCredit =
                response.estimateCredit!!
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        entity.description = response.description
        // The same uuid fills both offlineId and taskId.
        entity.offlineId = response.uuid
        entity.target = response.target
        entity.taskId = response.uuid
        entity.isSync = response.active

        entity.result = response.result
        entity.nextAction = response.nextAction
        return entity
    }
}
