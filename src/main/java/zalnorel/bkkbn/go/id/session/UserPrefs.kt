/*
 * Singleton session store over a private SharedPreferences file: init opens it and one shared
 * editor, save methods write and commit keys, and getters read them back with empty defaults. The
 * user number comes from a saved alternate id or, failing that, a claim decoded from the stored
 * access token.
 */
package zalnorel.bkkbn.go.id.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber
import com.auth0.android.jwt.JWT
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity

object UserPrefs {
    private lateinit var prefs: SharedPreferences

    private var editor: SharedPreferences.Editor? = null

    /**
     * Must run before any other member: reads throw while prefs is uninitialised, and writes are
     * skipped while editor is null.
     */
    @SuppressLint("CommitPrefEdits")
    fun init(context: Context) {
        prefs = context.getSharedPreferences("userData", Context.MODE_PRIVATE)
        editor = prefs.edit()
    }

    val user: UserEntity
        get() {
            // Missing keys come back as empty defaults rather than null.
            val user = UserEntity()
            user.userId = prefs.getString("userId", "")
            user.username = prefs.getString("username", "")
            user.displayName = prefs.getString("displayName", "")
            user.email = prefs.getString("email", "")
            user.employeeId = prefs.getString("employeeId", "")
            user.address = prefs.getString("address", "")
            user.jobTitle = prefs.getString("jobTitle", "")
            user.phoneNumber = prefs.getString("phoneNumber", "")
            user.provinceId = prefs.getString("provinceId", "")
            user.regencyId = prefs.getString("regencyId", "")
            return user
        }

    val userAltId: String
        get() = prefs.getString("userAltId", "")

    val userNip: String
        get() = prefs.getString("userNip", "")

    val userPassword: String
        get() = prefs.getString("userPassword", "")

    val image: String
        get() = prefs.getString("image", "")

    fun saveUser(userEntity: UserEntity) {
        editor?.putString("userId", userEntity.userId)
        editor?.putString("username", userEntity.username)
        editor?.putString("displayName", userEntity.displayName)
        editor?.putString("address", userEntity.address)
        editor?.putString("email", userEntity.email)
        editor?.putString("employeeId", userEntity.employeeId)
        editor?.putString("phoneNumber", userEntity.phoneNumber)
        editor?.putString("jobTitle", userEntity.jobTitle)

        // Without a regency the province and regency keys keep their previous values.
        if (userEntity.regency != null) {
            editor?.putString("provinceId", userEntity.regency?.provinceId)
            editor?.putString("regencyId", userEntity.regency?.regencyId)
        }

        editor?.commit()
    }

    fun saveUserAltId(userId: String?) {
        editor?.putString("userAltId", userId)
        editor?.commit()
    }

    fun saveUserNip(nip: String) {
        editor?.putString("userNip", nip)
        editor?.commit()
    }

    fun saveUserPassword(password: String) {
        editor?.putString("userPassword", password)
        editor?.commit()
    }

    /**
     * The editor is shared, so the commit inside saveUserIdFromToken already persists the token;
     * the final commit covers the case where decoding fails.
     */
    fun saveAccessToken(token: String) {
        editor?.putString("access_token", token)
        saveUserIdFromToken(token)
        editor?.commit()
    }

    fun saveImage(path: String) {
        editor?.putString("image", path)
        editor?.commit()
    }

    /**
     * Reads a fixed claim from the token, stores it as userAltId and returns it; any parse failure
     * is logged and gives null without saving an id.
     */
    private fun saveUserIdFromToken(token: String): String? {
        try {
            val decodedJWT = JWT(token)
            val userId = decodedJWT.getClaim("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier").asString()
            saveUserAltId(userId)
            return userId
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }

    }

    /**
     * Same decoding as saveUserIdFromToken but from the stored token, so reading this property
     * also writes userAltId.
     */
    val userIdFromToken: String?
        get() {
            try {
                val decodedJWT = JWT(accessToken)
                val userId = decodedJWT.getClaim("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier").asString()
                saveUserAltId(userId)
                return userId
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }

        }

    val userNo: String
        get() = if (userAltId.isEmpty()) {
            userIdFromToken ?: ""
        } else {
            userAltId
        }

    internal val accessToken: String
        get() = prefs.getString("access_token", "")

    /**
     * Clears every key, including the token and the alternate id, then opens the login screen.
     */
    fun clearData(context: Context) {
        Timber.d("CLEARING DATA")

        editor?.clear()
        editor?.commit()
        LoginActivity.start(context, true)
    }
}
