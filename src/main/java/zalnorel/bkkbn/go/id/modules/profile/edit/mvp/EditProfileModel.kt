package zalnorel.bkkbn.go.id.modules.profile.edit.mvp

import android.content.Context
import android.net.Uri
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserPhotoEntity
import zalnorel.bkkbn.go.id.repositories.services.UserApi
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileModel(private val userService: UserApi, val userSession: UserPrefs) {



    fun fetchProfile(): Observable<UserEntity> {
        return userService.getUser(userSession.userNo)
    }


    /**
     * UserApi.updateUser takes phone before email, the reverse of this method's order.
     */
    fun updateProfile(email: String, phone: String): Observable<UserEntity> {
        return userService.updateUser(userSession.userNo, phone, email)
    }

    /**
     * The MIME type is looked up from uri (a file URI has none, so the capture's JPEG type is sent)
     * while the bytes come from image, so both must refer to the same capture. The server receives
     * it as the multipart part "files".
     */
    fun uploadProfileImage(context: Context, uri: Uri, image: File): Observable<UserPhotoEntity> {

        val requestFile = RequestBody.create(MediaType.parse(context.contentResolver.getType(uri) ?: "image/jpeg"), image)

        val body = MultipartBody.Part.createFormData("files", image.name, requestFile)

        return userService.updateUserPhoto(userSession.userNo, body)

    }
}
