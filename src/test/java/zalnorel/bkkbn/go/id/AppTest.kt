/*
 * JUnit runs grantLocation before, and stopServer after, every test in a subclass.
 */
package zalnorel.bkkbn.go.id

import android.Manifest
import android.app.Application
import apiserver.ApiServer
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test of the app against the API stand-in: location granted as on login, the stand-in stopped after. */
abstract class AppTest {
    /**
     * Nullable because tests that never start a server leave it unset; stopServer then does
     * nothing.
     */
    protected var server: ApiServer? = null
    protected val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() {
        server?.stop()
    }
}
