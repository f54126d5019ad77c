/*
 * Lets DateTimeConverter pass OffsetDateTime::from as the query that builds the result from parsed
 * fields.
 */
package zalnorel.bkkbn.go.id.db.converter

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery

// Adapts a Kotlin function to a TemporalQuery
class FunctionTemporalQuery(private val function: (TemporalAccessor) -> OffsetDateTime): TemporalQuery<OffsetDateTime> {

    /**
     * Runs the wrapped function once per query, and any exception it throws reaches the caller.
     */
    override fun queryFrom(temporal: TemporalAccessor): OffsetDateTime {
        return function(temporal)
    }
}
