package zalnorel.bkkbn.go.id

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test run): starts the app in Robolectric and prints
 * each screen it shows with the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppRunner.run(5) { activity ->
            println("== " + activity.javaClass.simpleName)
            AppRunner.texts(activity.window.decorView).forEach { println("   " + it) }
        }
    }
}
