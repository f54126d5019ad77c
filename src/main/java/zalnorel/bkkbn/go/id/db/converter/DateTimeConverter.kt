/*
 * Converts OffsetDateTime values to and from ISO-8601 text with an offset, mapping null to null in
 * both directions. The @JvmStatic methods can be called statically from Java.
 */
package zalnorel.bkkbn.go.id.db.converter

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeConverter {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @JvmStatic
    fun parse(zoneDateTime: String?): OffsetDateTime? {
        if (zoneDateTime == null)
            return null
        // Malformed text is not mapped to null: formatter.parse throws a DateTimeParseException to
        // the caller.
        return formatter.parse(zoneDateTime, FunctionTemporalQuery(OffsetDateTime::from))
    }

    @JvmStatic
    fun format(offsetDateTime: OffsetDateTime?): String? {
        if (offsetDateTime == null)
            return null
        return offsetDateTime.format(formatter)
    }

}
