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
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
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

        disposables.add(createSaveSubscription())
        mLoginView.setProfileImage(mLoginModel.userSession.image)
    }

    private fun createSaveSubscription(): Disposable {
        return mLoginView.backClickListener.subscribe(Consumer<Any> {
            // Checks stop at the first failure, so one press sets at most one field error. The
            // phone is only checked for being empty, and that check runs on untrimmed text.
            mLoginView.tilEmail?.error = null
            mLoginView.tilPhone?.error = null
            if (mLoginView.tilEmail?.editText?.text.toString().isEmpty()) {
                mLoginView.tilEmail?.error = activity.resources.getString(R.string.required_field_error)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mLoginView.tilEmail?.editText?.text).matches()) {
                mLoginView.tilEmail?.error = activity.resources.getString(R.string.wrong_format_error)
            } else if (mLoginView.tilPhone?.editText?.text.toString().isEmpty()) {
                mLoginView.tilPhone?.error = activity.resources.getString(R.string.required_field_error)
            } else {
                disposables.add(createUpdateProfileSubscription())
            }
        })
    }

    private fun createUpdateProfileSubscription(): Disposable {
        // Loading is shown before the request is built and is hidden in both handlers.
        mLoginView.showLoading(true)
        // Values are trimmed only here. A phone of just spaces passes the emptiness check and is
        // sent as an empty string.
        val email = mLoginView.tilEmail?.editText?.text.toString().trim()
        val phone = mLoginView.tilPhone?.editText?.text.toString().trim()

        return mLoginModel.updateProfile(email, phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(Function<UserEntity, Observable<UserEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserEntity> {
                    override fun accept(entity: UserEntity?) {
                        mLoginView.showLoading(false)
                        // A fresh profile is fetched only for a non-null response. The success
                        // toast shows either way.
                        if (entity != null) {
                            disposables.add(createUserProfileSubscription())
                        }

                        timber.log.Timber.d(mLoginModel.userSession.userNo)
                        mLoginView.showToast("Profil berhasil diperbaharui.")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        timber.log.Timber.d(throwable, "Login failed: $throwable")
                        mLoginView.showLoading(false)
                        mLoginView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }

    private fun createUserProfileSubscription(): Disposable {
        return mLoginModel.fetchProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(Function<UserEntity, Observable<UserEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserEntity> {
                    override fun accept(entity: UserEntity?) {
                        mLoginView.showLoading(false)

                        // The user is saved first. The image is overwritten only when the response
                        // carries a path, so a missing path keeps the stored image.
                        mLoginModel.userSession.saveUser(entity!!)
                        val path = entity.path
                        if (path != null) {
                            mLoginModel.userSession.saveImage(path)
                        }

                        timber.log.Timber.d(mLoginModel.userSession.userNo)

                        // Tells other screens that the profile data changed
                        val intent = Intent("update_profile")
                        // This is sent after the session is updated, so receivers read the new
                        // values.
                        LocalBroadcastManager.getInstance(mLoginView.activity).sendBroadcast(intent)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        timber.log.Timber.d(throwable, "Login failed: $throwable")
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
            disposables.add(uploadPhoto(mLoginView.outputImgUri!!, mLoginView.outputImgFile!!))
        }
    }

    private fun uploadPhoto(filePath: Uri, photoFile: File): Disposable {
        mLoginView.showLoading(true)
        return mLoginModel.uploadProfileImage(mLoginView.context, filePath, photoFile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(Function<UserPhotoEntity, Observable<UserPhotoEntity>> { Observable.just(it) })
                .subscribe(object : Consumer<UserPhotoEntity> {
                    override fun accept(entity: UserPhotoEntity?) {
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
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable?) {
                        timber.log.Timber.d(throwable, "Login failed: $throwable")
                        mLoginView.showLoading(false)
                        mLoginView.showToast("Profil gagal diperbaharui.")
                    }
                })
    }
}
