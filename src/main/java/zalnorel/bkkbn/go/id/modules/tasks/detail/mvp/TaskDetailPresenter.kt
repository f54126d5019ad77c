/*
 * Presenter for a task detail screen: on start it wires delete clicks and a slide-to-finish
 * control, then shows the selected task either by fetching it from the server or from the copy the
 * model already holds. Server calls are RxJava streams subscribed on the io scheduler and observed
 * on the main thread, and each subscription is added to the inherited disposables. Every database
 * write runs on one single-thread executor, so writes happen one at a time in submission order,
 * and results go back to the screen through runOnUiThread. When finishing or deleting fails, the
 * local record is updated, or a new one is built and inserted, and the screen closes with a toast.
 */
package zalnorel.bkkbn.go.id.modules.tasks.detail.mvp

import android.support.v7.app.AlertDialog
import timber.log.Timber
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.db.mapper.ActivityMapper
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.tasks.detail.TaskDetailActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.DialogTaskDelete
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.OffsetDateTime
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * taskCacheDao is nullable; when it is null, every local read and write below is skipped through
 * the safe calls.
 */
class TaskDetailPresenter(private val view: TaskDetailView, private val model: TaskDetailModel, private val taskCacheDao: ActivityDao?)
    : BasePresenter() {

    /**
     * The view's context must be a TaskDetailActivity, or this cast throws while the presenter is
     * being constructed.
     */
    val activity = view.context as TaskDetailActivity

    /**
     * Holds the dialog from the latest delete click until it is dismissed, when it is set back to
     * null.
     */
    private var deleteDialog: DialogTaskDelete? = null


    /**
     * Accepts up to nine integer digits with an optional one-to-four-digit fraction, so "12.5" and
     * "123456789" match while "1.23456" and "12." do not.
     */
    private val decimalPattern = """^(\d{0,9}\.\d{1,4}|\d{1,9})$"""

    /**
     * Only the No button resets this to null; while it is non-null, further slides neither build
     * nor show a new dialog.
     */
    private var alertDialog: AlertDialog? = null


    /**
     * One thread keeps database work off the main thread and runs queued jobs strictly in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun start() {

        disposables.add(observeDeleteClicks())


        // Online with a synced task, or with no task at all, fetches from the server; an unsynced
        // task or no connection shows the held copy.
        if (AppUtils.isOnline(1000)) {
            model.getSelectedTask()?.let {
                if (it.isSync) {
                    disposables.add(fetchActivityDetail(model.getSelectedTask()))
                } else {
                    showActivityStatus()
                }
            } ?: disposables.add(fetchActivityDetail(model.getSelectedTask()))
        } else {
            showActivityStatus()
        }


        view.btnFinish.setOnSlideCompleteListener {

            // Fields are checked in order, so only the first empty one, result before follow-up,
            // gets an error per slide.
            if (view.etHasil.text.length == 0) {
                view.etHasil.error = activity.resources.getString(R.string.required_field_error)
            } else if (view.etTindakLanjut.text.length == 0) {
                view.etTindakLanjut.error = activity.resources.getString(R.string.required_field_error)

            } else {

                if (alertDialog == null) alertDialog = AlertDialog.Builder(activity)
                        .setTitle("Konfirmasi")
                        .setCancelable(false)
                        .setMessage("Anda yakin ingin menyelesaikan kegiatan ini?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes) { dialog, which ->
                            model.getSelectedTask()?.taskId?.also {
                                disposables.add(finishActivity(it))
                            }
                        }
                        .setNegativeButton(android.R.string.no) { dialog, which ->
                            alertDialog = null
                        }
                        .show()


            }

        }


    }

    private fun showActivityStatus() {
        model.getSelectedTask()?.let {


            // The task counts as locked when statusId equals "2" or "3", ignoring case; a null
            // status means not locked.
            val isLocked: Boolean = it.statusId?.let { status ->
                status.equals("2", true) || status.equals("3", true)

            } ?: false


            view.setLoading(false)
            view.showTask(it, isLocked)
        }
    }

    private fun fetchActivityDetail(selectedTask: ActivityEntity?): Disposable {
        view.setLoading(true)
        // With no selected task, an empty id is sent to the model.
        return model.fetchTaskDetail(selectedTask?.taskId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({ data ->
                    data?.also {

                        val isLocked: Boolean = it.statusId?.let { status ->
                            status.equals("2", true) || status.equals("3", true)

                        } ?: false

                        // Loading stops and the task is shown only after the local copy is saved
                        // and read back.
                        saveActivityLocally(it, isLocked)
                    }

                }, { error ->
                    if (error is IOException) {
                        showActivityStatus()
                    } else {
                        view.setLoading(false)
                    }
                })
    }

    /**
     * Maps the server entity to a database record marked active, upserts it by uuid on the
     * executor, then reads it back and maps it to a repository entity for display.
     */
    private fun saveActivityLocally(data: ActivityEntity, isLocked: Boolean) {
        val activityMapper = ActivityMapper()

        val localData = activityMapper.map(data)
        localData.active = true
        view.setLoading(false)
        executor.execute {
            var info: ActivityEntity? = null
            // A uuid already present means update; otherwise a new row is inserted.
            if (taskCacheDao?.findByUuid(localData.uuid) == null) {

                taskCacheDao?.insert(localData)

            } else {
                taskCacheDao?.update(localData)
            }

            // Reading back means the screen shows what the database holds after the write, not the
            // mapped input.
            val result = taskCacheDao?.findByUuid(localData.uuid)

            if (result != null) {
                val mapper = zalnorel.bkkbn.go.id.repositories.mappers.ActivityMapper()
                info = mapper.map(result)
            }


            // If the read-back finds nothing, the screen is left unchanged.
            view.activity.runOnUiThread { info?.also { view.showTask(it, isLocked) } }

        }


    }


    /**
     * Builds a new database record from plain values; nullable location, start and end values keep
     * the record's defaults when null, while created and updated times are set to the current UTC
     * time.
     */
    private fun buildActivity(
            id: String,
            title: String,
            location: String,
            content: String,
            objective: String,
            yieldCredit: String,
            categoryId: String,
            latitude: Double?,
            longitude: Double?,
            typeLibur: String?,
            isLibur: Boolean?,
            dateStart: OffsetDateTime?,
            dateEnd: OffsetDateTime?,
            statusID: String,
            active: Boolean,
            hasil: String,
            followup: String
    ): ActivityRecord {
        val record = ActivityRecord()
        record.name = title
        record.uuid = id
        record.address = location
        if (latitude != null) {
            record.latitude = latitude
        }


        if (longitude != null) {
            record.longitude = longitude

        }

        record.createdAt = DateUtils.getTrueUtcDateTime()
        record.updatedAt = DateUtils.getTrueUtcDateTime()


        // A null start keeps whatever start the new record already had.
        record.start = dateStart ?: record.start

        if (dateEnd != null) {
            record.end = dateEnd

        }

        // Unparseable credit becomes zero: "2.5" gives 2.5, while "" or "abc" gives 0.0.
        record.estimateCredit = yieldCredit.toDoubleOrNull() ?: 0.0
        record.target = objective
        record.description = content
        // The active parameter is stored as visible, and the record itself is always created
        // inactive.
        record.visible = active
        record.active = false
        record.type = categoryId


        // Only isLibur == true selects "cuti", also copying typeLibur into code when it is given;
        // false or null selects "bekerja".
        if (isLibur == true) {
            if (typeLibur != null) {
                record.code = typeLibur
            }

            record.category = "cuti"


        } else {
            record.category = "bekerja"

        }



        record.result = hasil
        record.nextAction = followup

        record.status = statusID




        return record
    }

    private fun finishActivity(taskId: String): Disposable {


        // Trimming with it <= ' ' strips leading and trailing spaces and control characters.
        val hasil = view.etHasil.text.toString().trim { it <= ' ' }
        val followup = view.etTindakLanjut.text.toString().trim { it <= ' ' }
        return model.finishTask(taskId, hasil, followup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({ data ->
                    view.setLoading(false)
                    // On success, the cached row for the task's uuid gets status "2", the trimmed
                    // texts and the current end time; the fields are read again on the executor
                    // thread.
                    taskCacheDao?.also { db ->

                        executor.execute {
                            try {
                                val localData = (model.getSelectedTask()?.taskId?.let { db.findByUuid(it) })

                                if (localData != null) {
                                    localData.status = "2"
                                    localData.result = view.etHasil.text.toString().trim { it <= ' ' }
                                    localData.nextAction = view.etTindakLanjut.text.toString().trim { it <= ' ' }


                                    localData.end = DateUtils.toOffsetDateTime(DateUtils.getTrueTimeDate())




                                    db.update(localData)
                                }

                            } catch (e: Exception) {
                                // Failures of this local update are only printed; the success
                                // callback still runs.
                                e.printStackTrace()
                            }
                        }
                    }

                    // Called right after queuing the update, without waiting for the database
                    // write to finish.
                    view.onUpdateSuccess()

                }, { error ->
                    taskCacheDao?.also { db ->
                        executor.execute {
                            // On any finish error, the cached row gets the same changes as on
                            // success, plus credit and visibility, and the screen then closes with
                            // the offline toast.
                            try {
                                val localData = (model.getSelectedTask()?.taskId?.let { db.findByUuid(it) })
                                if (localData != null) {
                                    localData.status = "2"
                                    localData.result = view.etHasil.text.toString().trim { it <= ' ' }
                                    localData.nextAction = view.etTindakLanjut.text.toString().trim { it <= ' ' }
                                    // Credit comes from the estimation field: "3.5 " gives 3.5,
                                    // while an empty field gives 0.0.
                                    localData.estimateCredit = view.etEstimation.text.toString().trim().toDoubleOrNull() ?: 0.0
                                    localData.end = DateUtils.toOffsetDateTime(DateUtils.getTrueTimeDate())

                                    // visible must take the old active value before active is
                                    // cleared; swapping these lines would always store false.
                                    localData.visible = localData.active
                                    localData.active = false

                                    db.update(localData)

                                }

                                showOfflineMessage()


                            } catch (e: Exception) {

                                // Start and end are parsed from the held task's strings; a missing
                                // value falls back to the current UTC time.
                                val start = model.getSelectedTask()?.start?.let { startTimeString -> DateUtils.parseToOffsetDateTime(startTimeString) }
                                        ?: DateUtils.getTrueUtcDateTime()

                                val end = model.getSelectedTask()?.end?.let { endTimeString -> DateUtils.parseToOffsetDateTime(endTimeString) }
                                        ?: DateUtils.getTrueUtcDateTime()


                                executor.execute {

                                    // If the lookup or update throws, a fresh record is inserted
                                    // with status "2", coordinates 0.0 and category "bekerja";
                                    // isSync becomes its visible flag.
                                    db.insert(buildActivity(model.getSelectedTask()?.taskId ?: "", model.getSelectedTask()?.name
                                            ?: "", model.getSelectedTask()?.address
                                            ?: "", model.getSelectedTask()?.description
                                            ?: "", model.getSelectedTask()?.target
                                            ?: "", view.etEstimation.text.toString(), model.getSelectedTask()?.type ?: "",
                                            0.0, 0.0, null, false, start, end, "2", model.getSelectedTask()?.isSync
                                            ?: false, view.etHasil.text.toString(), view.etTindakLanjut.text.toString()))

                                }
                                showOfflineMessage()


                            }
                        }
                    }
                    // Every error is logged with this same message, whatever its type.
                    Timber.e(error, "Login failed: " + error)

                    view.setLoading(false)


                })
    }

    /**
     * Posting to the UI thread lets executor jobs call this; the activity finishes before the
     * toast is shown.
     */
    private fun showOfflineMessage() {
        view.activity.runOnUiThread {
            view.activity.finish()

            view.showToast("Koneksi internet Anda bermasalah, kegiatan Anda sudah tercatat.")

        }
    }

    private fun observeDeleteClicks(): Disposable {
        // Each emitted click builds and shows a new dialog, replacing the reference to any earlier
        // one.
        return view.clicksOnDelete().subscribe {
            // A new dialog is created on every delete click.
            deleteDialog = DialogTaskDelete(this.activity)
            deleteDialog?.setCancelable(false)
            deleteDialog?.also { dialog ->

                dialog?.setOkListener okListener@{
                    deleteDialog?.apply {
                        // An empty reason keeps the dialog open with a toast; a null reason passes
                        // this check.
                        if (getReason()?.isEmpty() == true) {
                            view.showToast("Maaf alasan penghapusan wajib diisi.")
                            return@okListener
                        }
                    }
                    view.setLoading(true)

                    model.getSelectedTask()?.taskId?.also {
                        // Without a task id, no delete is sent, but the dialog still closes and
                        // loading stays on.
                        disposables.add(deleteActivity(it))
                    }

                    dialog.dismiss()
                    deleteDialog = null
                }
                // The dialog's delete button only closes it, without sending anything.
                dialog.setDeleteListener {
                    dialog.dismiss()
                    deleteDialog = null
                }

                dialog.show()

            }
        }
    }

    /**
     * Deletes the task on the server; on success the cached row is removed by uuid, and on an I/O
     * error it is marked with status "3" or recreated locally.
     */
    private fun deleteActivity(taskId: String): Disposable {
        return model.deleteTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Observable.just(it) }
                .subscribe({ data ->
                    view.setLoading(false)


                    taskCacheDao?.also { db ->

                        executor.execute {
                            try {
                                val localData = (model.getSelectedTask()?.taskId?.let { db.findByUuid(it) })
                                if (localData != null) {
                                    db.delete(localData)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Reported right after the local delete is queued, not after it finishes.
                    view.onUpdateSuccess()


                }, { error ->

                    if (error is IOException) {
                        taskCacheDao?.also { db ->
                            executor.execute {
                                try {
                                    // Here the row is looked up by numeric id, so a null or
                                    // non-numeric taskId, or no matching row, throws into the
                                    // catch branch, which inserts a new record instead.
                                    val localData = (db.findById(Integer.valueOf(model.getSelectedTask()?.taskId)))!!


                                    localData.status = "3"
                                    localData.end = DateUtils.toOffsetDateTime(DateUtils.getTrueTimeDate())
                                    // As in the finish path, active is copied into visible before
                                    // it is cleared.
                                    localData.visible = localData.active
                                    localData.active = false





                                    db.update(localData)
                                    showOfflineMessage()


                                } catch (e: Exception) {
                                    val start = model.getSelectedTask()?.start?.let { startTimeString -> DateUtils.parseToOffsetDateTime(startTimeString) }
                                            ?: DateUtils.getTrueUtcDateTime()

                                    val end = model.getSelectedTask()?.end?.let { endTimeString -> DateUtils.parseToOffsetDateTime(endTimeString) }
                                            ?: DateUtils.getTrueUtcDateTime()


                                    executor.execute {

                                        // The inserted record has status "3" and empty result and
                                        // follow-up; credit is the held value as text, so a null
                                        // credit becomes "null" and then 0.0.
                                        db.insert(buildActivity(model.getSelectedTask()?.taskId ?: "", model.getSelectedTask()?.name
                                                ?: "", model.getSelectedTask()?.address
                                                ?: "", model.getSelectedTask()?.description
                                                ?: "", model.getSelectedTask()?.target
                                                ?: "", model.getSelectedTask()?.estimateCredit.toString(), model.getSelectedTask()?.type
                                                ?: "",
                                                0.0, 0.0, null, false, start, end, "3", model.getSelectedTask()?.isSync
                                                ?: false, "", ""))

                                    }
                                    showOfflineMessage()

                                }
                            }
                        }
                    }
                    // Non-I/O errors skip all local changes: they are only logged, and loading
                    // stops.
                    Timber.e(error, "Login failed: " + error)

                    view.setLoading(false)

                })
    }






}
