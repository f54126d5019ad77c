/*
 * Holds one activity as stored locally. Every field has a default, so the no-argument constructor
 * always yields a usable record. Timestamps default to DateUtils.getTrueOffsetDateTime() at
 * construction.
 */
package zalnorel.bkkbn.go.id.db.entity

import zalnorel.bkkbn.go.id.utils.DateUtils
import java.util.UUID
import org.threeten.bp.OffsetDateTime

class ActivityRecord() {
    /**
     * A random UUID with its hyphens removed, so 32 hex characters; ActivityMapper overwrites it
     * with the server task id or "0".
     */
    var uuid: String = UUID.randomUUID().toString().replace("-","")

    var name: String? = null
    var address: String? = null

    var category: String? = null

    var description: String? = null

    var latitude: Double = 0.0
    var longitude: Double = 0.0

    var start: OffsetDateTime = DateUtils.getTrueOffsetDateTime()

    /**
     * Stays null until an end time is known.
     */
    var end: OffsetDateTime? = null

    var createdAt: OffsetDateTime = DateUtils.getTrueOffsetDateTime()

    var updatedAt: OffsetDateTime = DateUtils.getTrueOffsetDateTime()

    var estimateCredit: Double? = null

    var target: String? = null

    var status: String? = null

    var visible: Boolean = false

    var active: Boolean = false

    var type: String? = null

    var code: String? = null

    var result: String? = null

    var nextAction: String? = null
}
