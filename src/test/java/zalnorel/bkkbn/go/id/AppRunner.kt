/*
 * Test helpers that drive the app under Robolectric against a local API server. Tests start the
 * server with startServer, sign in so UserPrefs holds a token, open screens with open or run, and
 * wait on waitUntil for network answers. rows, views and texts read what the screens show without
 * needing layout.
 */
package zalnorel.bkkbn.go.id

import android.app.Activity
import apiserver.ApiServer
import com.google.gson.JsonObject
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import zalnorel.bkkbn.go.id.module.NetworkModule
import zalnorel.bkkbn.go.id.session.UserPrefs
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs the app as Android does: the launcher activity from the manifest, then each activity it
 * starts, giving every screen time to run its delayed work.
 */
object AppRunner {
    /** Starts the API stand-in with the data file (changed by [edit]) and points the app at it; port 0 takes a free one. */
    fun startServer(port: Int = 0, edit: (JsonObject) -> Unit = {}): ApiServer {
        // The path is relative to the working directory the tests run in.
        val data = ApiServer.loadData(File("stubs/api-data.json"))
        edit(data)
        val server = ApiServer.start(data, port)
        // A system property lasts for the rest of the JVM run, including later tests, until
        // another startServer overwrites it.
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.baseUrl())
        return server
    }

    /** Makes [installed] the app's own version and starts the stand-in; the function returned makes GET Version answer a forced update to a version and forgets shown dialogs. */
    fun startServerServingVersions(installed: String): Pair<ApiServer, (String) -> Unit> {
        val app = RuntimeEnvironment.getApplication()
        // Overwrites the version name the package manager reports, which AppUtils.getVersionName
        // reads.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
        lateinit var served: JsonObject
        // edit runs inside startServer, so served is assigned before the pair is returned and
        // before the returned function can run.
        val server = startServer { data -> served = data.getAsJsonArray("versions")[0].asJsonObject }
        return server to { version: String ->
            served.addProperty("version", version)
            served.addProperty("isForceUpdate", true)
            // Clears Robolectric's record of shown dialogs, so a later check sees only the dialog
            // for the new version.
            ShadowDialog.reset()
        }
    }

    /** Signs in on the stand-in as the login screen does and keeps the session in UserPrefs. */
    fun signIn(server: ApiServer, nip: String = "198501012010011001", password: String = "rahasia123") {
        val form = FormBody.Builder().add("Password", password).add("EmployeeId", nip).build()
        val response = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "Identity").post(form).build()).execute()
        // The answer's data.token becomes the session; a body without it throws and fails the
        // test.
        val token = JSONObject(response.body()!!.string()).getJSONObject("data").getString("token")
        UserPrefs.init(RuntimeEnvironment.getApplication())
        UserPrefs.saveAccessToken(token)
        UserPrefs.saveUserNip(nip)
        UserPrefs.saveUserPassword(password)
    }

    /** A GET on the stand-in with the stored session's token. */
    fun getJson(server: ApiServer, path: String): JSONObject {
        // The token is read from UserPrefs at call time, so this sends whatever the app last
        // stored, including a renewed one.
        val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + UserPrefs.accessToken).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body()!!.string())
    }

    /** An activity of this month for the stand-in's data file. */
    fun activityJson(taskId: String, name: String, statusId: String, typeId: String = "1",
                     userId: String = "5f1c0d2a-0001", start: String = OffsetDateTime.now().withNano(0).toLocalDateTime().toString()): JsonObject {
        val a = JsonObject()
        a.addProperty("taskId", taskId)
        a.addProperty("userId", userId)
        a.addProperty("name", name)
        a.addProperty("address", "Balai desa")
        a.addProperty("start", start)
        a.addProperty("statusId", statusId)
        a.addProperty("typeId", typeId)
        a.addProperty("type", if (typeId == "1") "Penyuluhan" else "Non Penyuluhan")
        return a
    }

    /** Runs the main looper, its clock with real time, until [done] holds (network answers arrive from other threads). */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        // Each pass advances the looper clock by 20 ms and then sleeps 20 ms of real time, so
        // posted delays and answers from network threads both progress. With the default 10
        // seconds, that is at most 500 passes before returning false.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The launcher entry comes from the manifest; !! fails the test if there is none.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives create, start, post-create, resume and visible, as a real launch does.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the launcher, then follows the app's started activities, at most [screens] of them. */
    fun run(screens: Int, onScreen: (Activity) -> Unit = {}): List<Activity> {
        val shown = ArrayList<Activity>()
        var intent: Intent? = launchIntent()
        // Stops when the last screen started nothing, or after the given number of screens even if
        // it did.
        while (intent?.component != null && shown.size < screens) {
            val activity = open(intent)
            shown.add(activity)
            // Three seconds of looper time lets delayed work fire before the next started activity
            // is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            onScreen(activity)
            // nextStartedActivity removes the intent it returns, so each started activity is
            // followed once.
            intent = shadowOf(activity).nextStartedActivity
        }
        return shown
    }

    /** Each row of a list, bound as the list binds it (no layout, so no scroll events). */
    fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A new holder is created and bound for every position, so no view is recycled between
        // rows.
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView
        }
    }

    /** The texts and hints of the visible views, in layout order. */
    /** The view and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun texts(view: View): List<String> {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            // Text wins over hint, and a view with neither adds nothing; brackets mark a hint so
            // it is not mistaken for typed text.
            if (view.text.isNotEmpty()) out.add(view.text.toString())
            else if (!view.hint.isNullOrEmpty()) out.add("[" + view.hint + "]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
