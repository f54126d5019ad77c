/*
 * Runs the edit-profile screen. start() shows the stored user and image and listens for save
 * clicks. A save that passes validation sends an update request. A non-null result then triggers a
 * profile fetch, which is stored in the session and announced with a local broadcast.
 * onActivityResult() separately uploads a chosen photo, stores the returned path and reloads the
 * image. Every subscription goes into the shared disposables container. Requests run on the io
 * scheduler and their results are handled on the main thread.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File

class EditProfilePresenter(private val mEditProfileView: EditProfileView, private val mEditProfileModel: EditProfileModel) : BasePresenter() {

    private val activity: EditProfileActivity

    init {
        // The cast throws ClassCastException if the view's context is any other type. This
        // activity is used only to look up error strings.
        activity = mEditProfileView.context as EditProfileActivity
    }

    override fun start() {
        mEditProfileView.showUserData(mEditProfileModel.userSession.user)

        // Each call to start adds one more save-click subscription to disposables.
        disposables.add(createSaveSubscription())
        mEditProfileView.setProfileImage(mEditProfileModel.userSession.image)
    }

    private fun createSaveSubscription(): Disposable {
        return mEditProfileView.saveClicks.subscribe(Consumer<Any> {
            // Old errors are cleared first so that only the current failure is shown.
            mEditProfileView.tilEmail?.error = null
            mEditProfileView.tilPhone?.error = null
            // Checks stop at the first failure, so the phone is checked only after the email
            // passes. With both fields empty, only the email error appears. Emptiness is tested on
            // the raw text, while the values sent at 57/58 are trimmed.
            if (mEditProfileView.tilEmail?.editText?.text.toString().isEmpty()) {
                mEditProfileView.tilEmail?.error = activity.resources.getString(R.string.required_field_error)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mEditProfileView.tilEmail?.editText?.text).matches()) {
                mEditProfileView.tilEmail?.error = activity.resources.getString(R.string.wrong_format_error)
            } else if (mEditProfileView.tilPhone?.editText?.text.toString().isEmpty()) {
                mEditProfileView.tilPhone?.error = activity.resources.getString(R.string.required_field_error)
            } else {
                // Every valid click starts a new request. Nothing stops a second request while one
                // is still running.
                disposables.add(createUpdateProfileSubscription())
            }
        })
    }

    private fun createUpdateProfileSubscription(): Disposable {
        // Loading is shown before the request is built and is hidden in both handlers.
        mEditProfileView.showLoading(true)
        val email = mEditProfileView.tilEmail?.editText?.text.toString().trim()
        val phone = mEditProfileView.tilPhone?.editText?.text.toString().trim()

        // The flatMap re-emits each item unchanged. RxJava 2 never delivers a null item, so in
        // practice the success handler always receives a value.
        return mEditProfileModel.updateProfile(email, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Function<UserEntity, Observable<UserEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserEntity> {
                    override fun accept(entity: UserEntity?) {
                        mEditProfileView.showLoading(false)
                        if (entity != null) {
                            // The success toast below is shown whether or not this fetch runs or
                            // later succeeds.
                            disposables.add(createUserProfileSubscription())
                        }

                        Timber.d(mEditProfileModel.userSession.userNo)
                        mEditProfileView.showToast("Profil berhasil diperbaharui.")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        Timber.d(throwable, "Login failed: $throwable")
                        mEditProfileView.showLoading(false)
                        mEditProfileView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }

    private fun createUserProfileSubscription(): Disposable {
        // The fetched user is written to the session before the broadcast, so receivers that read
        // the session see the new data.
        return mEditProfileModel.fetchProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Function<UserEntity, Observable<UserEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserEntity> {
                    override fun accept(entity: UserEntity?) {
                        mEditProfileView.showLoading(false)

                        // If the path is null, the image saved earlier is kept. On failure the
                        // session stays unchanged and only loading is hidden, because the success
                        // toast was already shown.
                        mEditProfileModel.userSession.saveUser(entity!!)
                        val path = entity.path
                        if (path != null) {
                            mEditProfileModel.userSession.saveImage(path)
                        }

                        Timber.d(mEditProfileModel.userSession.userNo)

                        // Tells other screens that the profile data changed
                        val intent = Intent("update_profile")
                        // The intent carries no extras, so receivers must read the changed data
                        // back from the session.
                        LocalBroadcastManager.getInstance(mEditProfileView.activity).sendBroadcast(intent)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        Timber.d(throwable, "Login failed: $throwable")
                        mEditProfileView.showLoading(false)
                    }
                })
    }

    /**
     * The upload runs only for RESULT_OK and only when the view holds both an output Uri and an
     * output File. Otherwise nothing happens.
     */
    fun onActivityResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (mEditProfileView.outputImgUri != null && mEditProfileView.outputImgFile != null) {
            disposables.add(uploadPhoto(mEditProfileView.outputImgUri!!, mEditProfileView.outputImgFile!!))
        }
    }

    /**
     * Loading is shown before the request is built and is hidden in both handlers.
     */
    private fun uploadPhoto(filePath: Uri, photoFile: File): Disposable {
        mEditProfileView.showLoading(true)
        return mEditProfileModel.uploadProfileImage(mEditProfileView.context, filePath, photoFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Function<UserPhotoEntity, Observable<UserPhotoEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserPhotoEntity> {
                    override fun accept(entity: UserPhotoEntity?) {
                        mEditProfileView.showLoading(false)

                        if (entity != null) {
                            val path = entity.path
                            if (path != null) {
                                mEditProfileModel.userSession.saveImage(path)
                            }

                            // The image is reloaded from the session, so a null path shows the
                            // previous image again.
                            mEditProfileView.setProfileImage(mEditProfileModel.userSession.image)
                        }

                        // This toast is shown even when the entity is null.
                        mEditProfileView.showToast("Profil berhasil diperbaharui.")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        Timber.d(throwable, "Login failed: $throwable")
                        mEditProfileView.showLoading(false)
                        mEditProfileView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }
}
