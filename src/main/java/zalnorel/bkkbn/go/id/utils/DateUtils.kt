/*
 * Supplies the current time and converts between server date strings, Date, OffsetDateTime and
 * display text. The current-time methods start from the device clock and switch to TrueTime.now()
 * when TrueTime.isInitialized() is true, falling back to the device clock on any exception. Each
 * parser and formatter builds a fresh SimpleDateFormat or DateTimeFormatter per call, catches
 * failures, prints them and returns null or "". The exception is formatRelativeTime, which throws.
 * Server strings are read in the device's default zone everywhere except parseServerDate, which
 * reads them as UTC, so the same string can give instants hours apart.
 */
package zalnorel.bkkbn.go.id.utils

import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.instacart.library.truetime.TrueTime
import zalnorel.bkkbn.go.id.utils.common.LocaleUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object DateUtils {

    private const val isoFormatWithZone = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val isoDateFormatNoZone = "yyyy-MM-ddTHH:mm:ss"
    private const val dateTimeSpacedFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * This is the zone-less server pattern, for example "2023-05-01T08:30:00". It is shared by
     * every server parser and formatter below, so changing it changes all of them at once.
     */
    private var serverDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
    private var displayDateFormat = "dd MMMM yyyy"
    /**
     * Used by formatLocalDateTime and formatDateTime, giving for example "2023-05-01 08:30:00".
     */
    private var dateTimeFormat = dateTimeSpacedFormat
    private var timeFormat = "HH:mm"
    private var dayNameDateFormat = "EEEE, dd MMMM yyyy"
    private var shortDateFormat = "d-M-yyyy"
    private var dateOnlyFormat = "yyyy-MM-dd"

    /**
     * Starts from the device clock. When TrueTime.isInitialized() is true, TrueTime.now() replaces it. An exception is only
     * printed, and the device time is kept.
     */
    fun getCurrentDateTime(): String {
        val cal = Calendar.getInstance()
        var currentDate: Date = cal.time

        try {
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // SimpleDateFormat uses the device default zone, so the TrueTime instant is shown as local
        // wall-clock time.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getIndonesianLocale())
        return dateFormat.format(currentDate)
    }

    /**
     * Uses the same time source and fallback as getCurrentDateTime, but gives a day-first date
     * such as "01-05-2023".
     */
    fun getCurrentDate(): String {
        val cal = Calendar.getInstance()
        var currentDate: Date = cal.time

        try {
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dateFormat = SimpleDateFormat("dd-MM-yyyy", LocaleUtils.getIndonesianLocale())
        return dateFormat.format(currentDate)
    }

    /**
     * Gives the four-digit year, such as "2023", from the same TrueTime-or-device source.
     */
    fun getCurrentYear(): String {
        val cal = Calendar.getInstance()
        var currentDate: Date = cal.time

        try {
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dateFormat = SimpleDateFormat("yyyy", LocaleUtils.getIndonesianLocale())
        return dateFormat.format(currentDate)
    }

    /**
     * Gives a zero-padded month, so May is "05", not "5".
     */
    fun getCurrentMonth(): String {
        val cal = Calendar.getInstance()
        var currentDate: Date = cal.time

        try {
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dateFormat = SimpleDateFormat("MM", LocaleUtils.getIndonesianLocale())
        return dateFormat.format(currentDate)
    }

    /** The current time as getTrueOffsetDateTime gives it. */
    val dateTimeNow: OffsetDateTime
        get() = getTrueOffsetDateTime()

    /**
     * Always device time, never TrueTime.now(). Integer division truncates, so 1999 ms gives 1 second.
     */
    fun getCurrentUnixTime(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * Current time from TrueTime when it is initialized, otherwise the device clock.
     */
    fun getTrueTimeDate(): Date {
        // Any exception here, including one from TrueTime.now(), discards the partial result and
        // returns a fresh device time.
        try {
            val cal = Calendar.getInstance()
            var currentDate: Date = cal.time

            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }

            return currentDate
        }catch (e: Exception){
            val cal = Calendar.getInstance()
            return cal.time
        }
    }

    /**
     * Same source as getTrueTimeDate, turned into an Instant and given the device zone's offset at
     * that instant. For example, 08:00Z becomes 15:00+07:00 on a UTC+7 device.
     */
    fun getTrueOffsetDateTime(): OffsetDateTime {

        try {
            val cal = Calendar.getInstance()
            var currentDate: Date = cal.time
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
            val instant = DateTimeUtils.toInstant(currentDate)
            val zone = ZoneId.systemDefault()
            return OffsetDateTime.ofInstant(instant,zone)

        }catch (e: Exception){
            val cal = Calendar.getInstance()
            val instant = DateTimeUtils.toInstant(cal.time)
            val zone = ZoneId.systemDefault()
            return OffsetDateTime.ofInstant(instant,zone)
        }
    }

    /**
     * Same instant as getTrueOffsetDateTime, but with the offset fixed at UTC. So 15:00+07:00
     * appears as 08:00Z, with different fields for the same moment.
     */
    fun getTrueUtcDateTime(): OffsetDateTime {
        try {
            val cal = Calendar.getInstance()
            var currentDate: Date = cal.time
            if(TrueTime.isInitialized()) {
                currentDate = TrueTime.now()
            }
            val instant = DateTimeUtils.toInstant(currentDate)
            return OffsetDateTime.ofInstant(instant, ZoneOffset.UTC)
        }catch (e: Exception){
            val cal = Calendar.getInstance()
            val instant = DateTimeUtils.toInstant(cal.time)
            return OffsetDateTime.ofInstant(instant, ZoneOffset.UTC)
        }


    }

    /**
     * Parsing and formatting both use the device zone, so the wall-clock fields carry over
     * unchanged. For example, "2023-05-01T08:30:00" becomes "01 <month name> 2023". Trailing
     * characters after the pattern are ignored by parse, and unparsable input gives null.
     */
    fun formatServerDateToDisplay(dateServer : String) : String? {
        val sdfSource = SimpleDateFormat(serverDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            val date = sdfSource.parse(dateServer)

            val sdf = SimpleDateFormat(displayDateFormat, LocaleUtils.getIndonesianLocale())
            return sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Moves the value to the device zone's offset at that instant, then drops the offset from the
     * text. For example, 2023-05-01T01:30Z on a UTC+7 device gives "2023-05-01T08:30:00".
     */
    fun formatOffsetDateTime(dateServer : OffsetDateTime) : String? {
        try {
            val instant = dateServer.toInstant()
            val zone = ZoneId.systemDefault()
            val offset = zone.rules.getOffset(instant)

            return instant.atOffset(offset).format(DateTimeFormatter.ofPattern(serverDateFormat))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Uses the value's own local fields with no zone conversion, and returns "" if formatting
     * fails.
     */
    fun formatLocalDateTime(dateServer : OffsetDateTime) : String {
        try {
            return  dateServer.toLocalDateTime().format(DateTimeFormatter.ofPattern(dateTimeFormat))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Unlike the other server parsers, this one reads the string as UTC. "2023-05-01T08:30:00" is
     * 08:30Z here, while parseServerDateToUnixSeconds reads it as 01:30Z on a UTC+7 device.
     */
    fun parseServerDate(dateServer : String) : Date? {
        val sdfSource = SimpleDateFormat(serverDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            sdfSource.timeZone = TimeZone.getTimeZone("UTC")
            return sdfSource.parse(dateServer)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Gives null when parsing fails. Because both steps use UTC, the result's fields match the
     * input string.
     */
    fun parseToOffsetDateTime(start : String): OffsetDateTime? {
        return toOffsetDateTime(parseServerDate(start))
    }

    /**
     * rawOffset leaves out daylight saving, and the conversion truncates toward zero. So +05:30
     * gives 5 and -03:30 gives -3.
     */
    fun getTimeZoneOffsetHours(): Long{
        val tz = GregorianCalendar().timeZone
        return TimeUnit.HOURS.convert(tz.rawOffset.toLong(), TimeUnit.MILLISECONDS)
    }

    /**
     * A null Date passes through as null instead of throwing.
     */
    fun toOffsetDateTime(date: Date?): OffsetDateTime? {

        if (date == null) return null

        val instant: Instant = DateTimeUtils.toInstant(date)
        return OffsetDateTime.ofInstant(instant, ZoneOffset.UTC)
    }

    /**
     * Uses the same device-zone parsing as formatServerDateToDisplay, adding the weekday name
     * before the date.
     */
    fun formatServerDateToDayName(dateServer : String) : String? {
        val sdfSource = SimpleDateFormat(serverDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            val date = sdfSource.parse(dateServer)

            val sdf = SimpleDateFormat(dayNameDateFormat, LocaleUtils.getIndonesianLocale())
            return sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * For this zone-less pattern the output matches formatLocalDateTime, for example "2023-05-01
     * 08:30:00".
     */
    fun formatDateTime(dateServer : OffsetDateTime) : String {
        try {
            return  dateServer.format(DateTimeFormatter.ofPattern(dateTimeFormat))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Keeps only hours and minutes, so "2023-05-01T08:30:00" gives "08:30". Bad input gives null.
     */
    fun formatServerTime(dateServer: String) : String? {
        val sdfSource = SimpleDateFormat(serverDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            val date = sdfSource.parse(dateServer)

            val sdf = SimpleDateFormat(timeFormat, LocaleUtils.getIndonesianLocale())
            return sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Needs milliseconds in the input, so "2023-05-01T08:30:00" without ".SSS" fails. Unlike the
     * other parsers, the ParseException reaches the caller. The string is read in the device
     * default zone.
     */
    @Throws(ParseException::class)
    fun formatRelativeTime(dateServer : String): String {
        val formatter = TimeAgoMessages.Builder().withLocale(LocaleUtils.fromLanguageTag("in")).build()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        dateFormat.timeZone = TimeZone.getDefault()
        val input = dateFormat.parse(dateServer)
        return TimeAgo.using(input.time, formatter)
    }

    /**
     * Day and month may have one or two digits when parsed, so "1-5-2023" gives "2023-05-01
     * 00:00:00". Unparsable input gives null.
     */
    fun toStartOfDayString(s: String): String? {
        val sdfSource = SimpleDateFormat(shortDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            val date = sdfSource.parse(s)

            val sdf = SimpleDateFormat(dateOnlyFormat, LocaleUtils.getIndonesianLocale())
            return sdf.format(date) + " 00:00:00"
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun parseDateTime(s: String): Date? {
        val sdf = SimpleDateFormat("yyyyy-MM-dd HH:mm:ss", LocaleUtils.getIndonesianLocale())
        try {
            return sdf.parse(s)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Reads the string in the device zone and truncates the milliseconds by integer division.
     * AlarmScheduler uses this result as its alarm reference time.
     */
    fun parseServerDateToUnixSeconds(dateServer: String) : Long? {
        val sdfSource = SimpleDateFormat(serverDateFormat, LocaleUtils.getIndonesianLocale())
        try {
            val date = sdfSource.parse(dateServer)

            return date.time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
