/*
 * Adds an Accept header and a bearer token to each outgoing request, and on a 401 reply renews the
 * token under a lock and retries the request once. intercept sends the request with the stored
 * access token. renewToken posts the stored credentials to the Identity endpoint through a
 * separate client and saves the new token. logout clears the session and opens the login screen
 * when renewal fails. UserPrefs is the shared state: the token read before sending is compared
 * with the current one, so only the first of several concurrent 401s triggers a renewal.
 */
package zalnorel.bkkbn.go.id.repositories.interceptors

import android.content.Context
import timber.log.Timber
import zalnorel.bkkbn.go.id.module.NetworkModule
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.session.UserPrefs
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class TokenInterceptor(private val context: Context) : Interceptor {
    /**
     * A separate client with no interceptors, so the renewal call in renewToken does not pass back
     * through this interceptor.
     */
    private val client = OkHttpClient()
    private val lock = Any()
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("Accept", "application/json")
        addAuthHeader(requestBuilder, UserPrefs.accessToken)
        // The token this request was sent with; it is compared under the lock to tell whether
        // another request has renewed the token in the meantime.
        val accessToken = UserPrefs.accessToken
        val response = chain.proceed(requestBuilder.build())
        if (response.code() != 401) return response
        // Serializes renewals: a request waiting here finds the token another thread saved and
        // skips straight to the retry.
        synchronized(lock) {
            // Only renew when no other request has already replaced the token
            if (UserPrefs.accessToken == accessToken) {
                // renewToken returns only 200 or 401, so this is 2 on success and 4 otherwise; on
                // 4 the session is cleared and the original 401 response is returned.
                val renewResult = renewToken() / 100
                if (renewResult != 2) {
                    if (renewResult == 4) logout()
                    return response
                }
            }
            // Reached after a renewal here or in another request; if no token is stored, the first
            // 401 response is returned unchanged.
            if (!UserPrefs.accessToken.isEmpty()) {
                addAuthHeader(requestBuilder, UserPrefs.accessToken)
                response.close()
                return chain.proceed(requestBuilder.build())
            }
        }
        return response
    }

    /**
     * Does nothing for a null or empty token; otherwise header replaces any Authorization value
     * already set on the builder.
     */
    private fun addAuthHeader(requestBuilder: Request.Builder, token: String?) {
        if (!token.isNullOrEmpty()) {
            val bearer = String.format("Bearer %s", token)
            requestBuilder.header("Authorization", bearer)
        }
    }

    /**
     * Needs both userNip and userPassword to be stored, and the server must reply with JSON whose
     * success flag is true and whose data.token holds the new token. A non-2xx reply, a network
     * error, a missing body, a false flag or malformed JSON all yield 401.
     */
    private fun renewToken(): Int {
        return if (!UserPrefs.userNip.isEmpty()
            && !UserPrefs.userPassword.isEmpty()
        ) {
            val formBody: RequestBody = FormBody.Builder()
                .add("Password", UserPrefs.userPassword)
                .add("EmployeeId", UserPrefs.userNip)
                .build()
            val request = Request.Builder()
                .url(System.getProperty(NetworkModule.API_URL_PROPERTY)?.let { it + "Identity" } ?: "https://api.example/Identity")
                .post(formBody)
                .build()
            try {
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")
                    val body = response.body()
                    if (body != null) {
                        try {
                            val json = JSONObject(body.string())
                            if (json.getBoolean("success")) {
                                val token = json.getJSONObject("data").getString("token")
                                UserPrefs.saveAccessToken(token)
                                return 200
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Timber.e(e, "Failed to parse token")
                        }
                    }
                    return 401
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Timber.e(e, "Failed to renew token")
            }
            401
        } else 401
    }

    /**
     * Clears the stored user data through UserPrefs and opens LoginActivity with the given
     * context.
     */
    private fun logout(): Int {
        UserPrefs.clearData(context)
        LoginActivity.start(context, true)
        return 200
    }
}
