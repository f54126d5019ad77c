package zalnorel.bkkbn.go.id.modules.profile.edit.mvp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import android.util.Patterns
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity
import zalnorel.bkkbn.go.id.repositories.entities.UserEntity
import zalnorel.bkkbn.go.id.repositories.entities.UserPhotoEntity
import io.reactivex.b.b_2
import io.reactivex.c.d
import io.reactivex.c.e
import io.reactivex.j
import java.io.File

class EditProfilePresenter(private val mLoginView: EditProfileView, private val mLoginModel: EditProfileModel) : BasePresenter() {

    private val activity: EditProfileActivity

    init {
        // The cast requires the view's context to be an EditProfileActivity; any other context
        // makes construction throw.
        activity = mLoginView.context as EditProfileActivity
    }

    override fun start() {
        mLoginView.showUserData(mLoginModel.userSession.user)

        disposables.a(createSaveSubscription())
        mLoginView.setProfileImage(mLoginModel.userSession.image)
    }

    private fun createSaveSubscription(): b_2 {
        return mLoginView.observeSaveButton().a(d<Any> {
            // Checks stop at the first failure, so one press sets at most one field error. The
            // phone is only checked for being empty, and that check runs on untrimmed text.
            if (mLoginView.tilEmail?.editText?.text.toString().isEmpty()) {
                mLoginView.tilEmail?.error = activity.resources.getString(R.string.required_field_error)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mLoginView.tilEmail?.editText?.text).matches()) {
                mLoginView.tilEmail?.error = activity.resources.getString(R.string.wrong_format_error)
            } else if (mLoginView.tilPhone?.editText?.text.toString().isEmpty()) {
                mLoginView.tilPhone?.error = activity.resources.getString(R.string.required_field_error)
            } else {
                disposables.a(createUpdateProfileSubscription())
            }
        })
    }

    private fun createUpdateProfileSubscription(): b_2 {
        // Loading is shown before the request is built and is hidden in the success handler.
        mLoginView.showLoading(true)
        // Values are trimmed only here. A phone of just spaces passes the emptiness check and is
        // sent as an empty string.
        val email = mLoginView.tilEmail?.editText?.text.toString().trim()
        val phone = mLoginView.tilPhone?.editText?.text.toString().trim()

        return mLoginModel.updateProfile(email, phone)
                .b(io.reactivex.f.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .a(e<UserEntity, j<UserEntity>> { j.a(it) })
                .a(object : d<UserEntity> {
                    override fun a(entity: UserEntity?) {
                        mLoginView.showLoading(false)
                        // A fresh profile is fetched only for a non-null response. The success
                        // toast shows either way.
                        if (entity != null) {
                            disposables.a(createUserProfileSubscription())
                        }

                        b.a.a_2.a(mLoginModel.userSession.userNo)
                        mLoginView.showToast("Profil berhasil diperbaharui.")
                    }
                }, object : d<Throwable> {
                    override fun a(throwable: Throwable?) {
                        b.a.a_2.a(throwable, "Login failed: $throwable")
                        mLoginView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }

    private fun createUserProfileSubscription(): b_2 {
        return mLoginModel.userProfile
                .b(io.reactivex.f.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .a(e<UserEntity, j<UserEntity>> { j.a(it) })
                .a(object : d<UserEntity> {
                    override fun a(entity: UserEntity?) {
                        mLoginView.showLoading(false)

                        // The user is saved first. The image is overwritten only when the response
                        // carries a path, so a missing path keeps the stored image.
                        mLoginModel.userSession.saveUser(entity!!)
                        val path = entity.path
                        if (path != null) {
                            mLoginModel.userSession.saveImage(path)
                        }

                        b.a.a_2.a(mLoginModel.userSession.userNo)

                        // Tells other screens that the profile data changed
                        val intent = Intent("update_profile")
                        // This is sent after the session is updated, so receivers read the new
                        // values.
                        LocalBroadcastManager.getInstance(mLoginView.activity).sendBroadcast(intent)
                    }
                }, object : d<Throwable> {
                    override fun a(throwable: Throwable?) {
                        b.a.a_2.a(throwable, "Login failed: $throwable")
                        mLoginView.showLoading(false)
                    }
                })
    }

    fun onActivityResult(resultCode: Int) {
        // Only RESULT_OK continues. Cancelled results leave everything as is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Both the URI and the file are needed. If either is null, nothing is uploaded and no
        // loading is shown.
        if (mLoginView.outputImgUri != null && mLoginView.outputImgFile != null) {
            disposables.a(uploadPhoto(mLoginView.outputImgUri!!, mLoginView.outputImgFile!!))
        }
    }

    private fun uploadPhoto(filePath: Uri, photoFile: File): b_2 {
        mLoginView.showLoading(true)
        return mLoginModel.updateProfileImage(mLoginView.context, filePath, photoFile)
                .b(io.reactivex.f.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .a(e<UserPhotoEntity, j<UserPhotoEntity>> { j.a(it) })
                .a(object : d<UserPhotoEntity> {
                    override fun a(entity: UserPhotoEntity?) {
                        mLoginView.showLoading(false)

                        if (entity != null) {
                            val path = entity.path
                            if (path != null) {
                                mLoginModel.userSession.saveImage(path)
                            }

                            // The image is re-read from the session rather than the response, so a
                            // null path re-shows the previously stored image.
                            mLoginView.setProfileImage(mLoginModel.userSession.image)
                        }

                        mLoginView.showToast("Profil berhasil diperbaharui.")
                    }
                }, object : d<Throwable> {
                    override fun a(throwable: Throwable?) {
                        b.a.a_2.a(throwable, "Login failed: $throwable")
                        mLoginView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }
}
