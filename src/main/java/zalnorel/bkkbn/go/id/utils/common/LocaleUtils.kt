/*
 * Supplies the Indonesian locale used for date text and parses language tags into locales.
 */
package zalnorel.bkkbn.go.id.utils.common

import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun getIndonesianLocale(): Locale = Locale("in", "ID")

    @JvmStatic
    fun fromLanguageTag(tag: String): Locale = Locale.forLanguageTag(tag)
}
