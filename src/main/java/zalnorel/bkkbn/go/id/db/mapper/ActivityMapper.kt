/*
 * Turns one server ActivityEntity into an ActivityRecord for local storage. mapToEntity delegates
 * to toActivityRecord, which copies text fields and parses start and end through DateUtils. It
 * stamps createdAt and updatedAt with the current UTC time. It derives type, category, code, uuid
 * and status from the response; type and status consult a second source only when the first is
 * null.
 */
package zalnorel.bkkbn.go.id.db.mapper

import zalnorel.bkkbn.go.id.base.ResponseMapper
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class ActivityMapper: ResponseMapper<ActivityEntity, ActivityRecord>() {
    /**
     * Maps one API activity to its cached record.
     */
    override fun mapToEntity(response: ActivityEntity): ActivityRecord {
        return toActivityRecord(response)
    }

    protected fun toActivityRecord(response: ActivityEntity): ActivityRecord{

        val activityRecord = ActivityRecord()

        activityRecord.name = response.name
        activityRecord.address = response.address
        activityRecord.description = response.description
        // A null start, or a null result from toOffsetDateTime, falls back to the current UTC
        // time.
        activityRecord.start = DateUtils.toOffsetDateTime(response.start?.let { DateUtils.parseServerDate(it) })
                ?: DateUtils.getTrueUtcDateTime()
        // With no end, the record keeps its null default end.
        if (response.end!=null)
            activityRecord.end = DateUtils.toOffsetDateTime(DateUtils.parseServerDate(
response.end!!))
        activityRecord.estimateCredit = response.estimateCredit
        activityRecord.target = response.target
        activityRecord.createdAt = DateUtils.getTrueUtcDateTime()
        activityRecord.updatedAt = DateUtils.getTrueUtcDateTime()
        activityRecord.nextAction = response.nextAction
        // Only a type equal to "penyuluhan", ignoring case, gives "1"; any other non-null type
        // gives "2".
        activityRecord.type = if (response.type != null && response.type.toString().equals("penyuluhan",ignoreCase = true)) "1" else "2"

        // A null type already produced "2" above, so this re-decides from typeId: exactly "1"
        // gives "1", any other value or null gives "2".
        if (response.type == null) {
            activityRecord.type = if (response.typeId != null)
                if (response.typeId == "1")
                    "1"
                else
                    "2"
            else
                "2"
        }

        // Names containing "cuti" in any case get category "cuti" and a code; all others get
        // "bekerja" and keep a null code.
        if (response.name?.contains("cuti", ignoreCase = true) == true){
            activityRecord.category = "cuti"

            // Checked in order, so a name holding both "alasan penting" and "sakit" gets the first
            // code; a name with neither gets the third.
            if (response.name?.contains("alasan penting", ignoreCase = true) == true)
                activityRecord.code = "b61f97a1921549bcb85c32fcd048a758"
            else if (response.name?.contains("sakit", ignoreCase = true) == true)
                activityRecord.code = "b61f97a1921549bcb85c32fcd048a75s"
            else
                activityRecord.code = "b61f97a1921549bcb85c32fcd048a99r"

        }else{
            activityRecord.category = "bekerja"
        }

        // Replaces the random default uuid, so every response without a taskId gets the same uuid
        // "0".
        activityRecord.uuid = response.taskId ?: "0"
        activityRecord.status = "1"
        // String?.equals is null-safe: "2" and "3" in any case pass through, and anything else,
        // including null, gives "1".
        activityRecord.status = if (response.statusId.equals("2", ignoreCase = true))
                "2"
        else
                     if (response.statusId.equals("3", ignoreCase = true))
                                    "3"
                                else
                                  "1"
        // Only a null statusId defers to taskStatusId under the same rule; for example, statusId
        // null and taskStatusId "3" give status "3".
        if (response.statusId == null){
            activityRecord.status = if (response.taskStatusId.equals("2", ignoreCase = true))
                              "2"
                          else
                               if (response.taskStatusId.equals("3", ignoreCase = true))
                                              "3"
                                          else
                              "1"
        }

        activityRecord.result = response.result
        return activityRecord
    }
}
