/*
 * Opens five screens directly with the extras they read, and checks that each builds a content
 * view and stays open.
 */
package zalnorel.bkkbn.go.id

import android.content.Intent
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import zalnorel.bkkbn.go.id.modules.help.details.HelpDetailActivity
import zalnorel.bkkbn.go.id.modules.notification.details.NewsDetailActivity
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.entities.NewsDetailsEntity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyScreenOpensWithItsViews() {
        val news = NewsDetailsEntity(newsId = "n1", title = "Judul", content = "Isi")
        // Each intent carries the extra its screen reads: a task under selected_task, and news
        // under NewsDetailActivity.extraKey or selected_news. The create and profile screens get
        // none.
        val screens = listOf(
            Intent(app, TaskCreateActivity::class.java),
            Intent(app, TaskDetailActivity::class.java).putExtra("selected_task", ActivityEntity(taskId = "t1", name = "Rapat")),
            Intent(app, NewsDetailActivity::class.java).putExtra(NewsDetailActivity.extraKey, news),
            Intent(app, HelpDetailActivity::class.java).putExtra("selected_news", news),
            Intent(app, EditProfileActivity::class.java))
        for (intent in screens) {
            val activity = AppRunner.open(intent)
            // One second of looper time lets posted startup work run, so a screen that finishes
            // itself from a delayed callback is caught.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // The class name labels the failure; the check needs at least one child under the
            // content root and the activity not finishing.
            assertTrue(activity.javaClass.simpleName, content.childCount > 0 && !activity.isFinishing)
        }
    }
}
