/*
 * Tests the news and help tabs after @Before signs in to a local test server. openTab opens the
 * dashboard on a bottom-navigation item. The list tests wait for the adapter to fill, inspect rows
 * through AppRunner, then click a row and open the started intent, checking read state, search and
 * article parcelling. One test checks relative time in a chosen time zone.
 */
package zalnorel.bkkbn.go.id.info

import android.content.Intent
import android.os.Parcel
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalnorel.bkkbn.go.id.AppRunner
import zalnorel.bkkbn.go.id.AppTest
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.help.details.HelpDetailActivity
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import zalnorel.bkkbn.go.id.utils.DateUtils
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class InfoHelpTest : AppTest() {

    @Before
    fun signIn() {
        server = AppRunner.startServer()
        AppRunner.signIn(server!!)
    }

    private fun openTab(item: Int): DashboardActivity {
        val dashboard = AppRunner.open(Intent(app, DashboardActivity::class.java)) as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.activity_dashboard_bnvp).selectedItemId = item
        return dashboard
    }

    /**
     * Gives the drawable resource a row's background was inflated from, which tells read rows from
     * unread ones.
     */
    private fun background(row: View) = shadowOf(row.background).createdFromResId

    @Test
    fun infoListOpensAPostWhichThenShowsAsRead() {
        val dashboard = openTab(R.id.menu_notification)
        val list = dashboard.findViewById<RecyclerView>(R.id.rvListNews)
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 2 })
        val first = AppRunner.rows(list)[0]
        val texts = AppRunner.texts(first)
        assertEquals(listOf("Jadwal pelayanan KB serentak", "Humas Perwakilan"), texts.take(2))
        // The third text is relative, so only its fixed ending is checked.
        assertTrue(texts.toString(), texts[2].endsWith("yang lalu"))
        assertEquals(R.drawable.bg_news_unread, background(first))

        first.performClick()
        // nextStartedActivity consumes the intent that the click started, and that intent is then
        // opened as the detail screen.
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        val detail = AppRunner.open(opened)
        assertTrue(AppRunner.waitUntil { detail.findViewById<TextView>(R.id.tvNewsContent).text.isNotEmpty() })
        assertEquals("Humas Perwakilan", detail.findViewById<TextView>(R.id.tvNewsAuthor).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.tvNewsContent).text.startsWith("Pelayanan KB serentak"))

        // A fresh dashboard reloads the list. The opened post now has the read background and the
        // other stays unread, so read state outlives the screens.
        val again = openTab(R.id.menu_notification).findViewById<RecyclerView>(R.id.rvListNews)
        assertTrue(AppRunner.waitUntil { again.adapter!!.itemCount == 2 })
        assertEquals(R.drawable.bg_news_read, background(AppRunner.rows(again)[0]))
        assertEquals(R.drawable.bg_news_unread, background(AppRunner.rows(again)[1]))
    }

    @Test
    fun relativeTimeReadsTheServerHourAs24Hour() {
        val zone = TimeZone.getDefault()
        try {
            // a zone where it is now 12:30, so a post of 12:00 today is half an hour old
            val utc = LocalTime.now(ZoneOffset.UTC)
            // These are the minutes to add to UTC so that local time is 12:30, kept within
            // -720..719 by floorMod. At 03:10 UTC: 750 - 190 + 720 = 1280, minus 720 gives 560,
            // which is +09:20, and 03:10 + 09:20 = 12:30.
            val offset = ZoneOffset.ofTotalSeconds((Math.floorMod(750 - utc.hour * 60 - utc.minute + 720, 1440) - 720) * 60)
            TimeZone.setDefault(TimeZone.getTimeZone(offset))
            // The time string has no offset, so it is read in the default zone, with the date
            // taken in that zone. Read as a 12-hour hour, 12 would mean midnight and give hours
            // rather than minutes.
            val posted = DateUtils.formatRelativeTime("${LocalDate.now(offset)}T12:00:00.000")
            assertTrue(posted, posted.contains("menit"))
        } finally {
            // The default zone is JVM-wide, so it is restored in finally and later tests run in
            // the original zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun helpListSearchesAndOpensAnArticle() {
        val dashboard = openTab(R.id.menu_help)
        val list = dashboard.findViewById<RecyclerView>(R.id.rv_list_news)
        val search = dashboard.findViewById<EditText>(R.id.et_searchbar)
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 3 })

        // The search runs on the button click, and "cuti" leaves one of the three articles.
        search.setText("cuti")
        dashboard.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("Mengajukan cuti"), AppRunner.texts(AppRunner.rows(list)[0]))

        // A query shorter than three letters only shows a toast, and an empty query brings back
        // all three rows.
        search.setText("ab")
        dashboard.findViewById<View>(R.id.btn_search).performClick()
        assertEquals("Maaf minimal kata kunci adalah 3 huruf.", ShadowToast.getTextOfLatestToast())
        search.setText("")
        dashboard.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(AppRunner.waitUntil { list.adapter!!.itemCount == 3 })

        AppRunner.rows(list)[0].performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        assertEquals(HelpDetailActivity::class.java.name, opened.component!!.className)
        // the article crosses to the new screen in a parcel, as between processes
        val parcel = Parcel.obtain()
        opened.getParcelableExtra<NewsDetailsEntity>("selected_news")!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val article = NewsDetailsEntity.CREATOR.createFromParcel(parcel)
        val detail = AppRunner.open(Intent(opened).putExtra("selected_news", article))
        assertEquals(listOf("Cara menambah kegiatan", "Tim Aplikasi"), listOf(R.id.tv_news_title, R.id.tv_news_author)
            .map { detail.findViewById<TextView>(it).text.toString() })
        assertTrue(detail.findViewById<TextView>(R.id.tv_news_date).text.contains("2026"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_news_content).text.startsWith("Tekan tombol tambah"))
    }
}
