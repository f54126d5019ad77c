/*
 * Drives the create-task screen. On start it loads the user's working days once. When the OK
 * button's slide completes, it validates the form and submits either a leave or a work activity
 * through the model. Every network call runs on the io scheduler, delivers to the main thread, and
 * has its Disposable added to disposables from BasePresenter. A leave is posted in two steps:
 * first as an activity, then as a furlough request carrying a leave type id. When a submission
 * fails with an IOException and a DAO is present, a record is built locally, inserted on the
 * single-thread executor, and the screen is finished.
 */
package zalnorel.bkkbn.go.id.modules.tasks.create.mvp

import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.db.mapper.ActivityMapper
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity
import zalnorel.bkkbn.go.id.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Built from a view, a model and a nullable DAO; a null DAO skips the offline fallback in both
 * IOException branches.
 */
class TaskCreatePresenter constructor(
    private val view: TaskCreateView,
    private val model: TaskCreateModel,
    val localDataSource: ActivityDao?
) :
    BasePresenter() {

    /**
     * Dates on which non-penyuluhan activities may be created, as split from the server string;
     * null until loadWorkingDays succeeds, and while null, submitForm applies no working-day
     * check.
     */
    private var workingDays: Array<String>? = null

    private val defaultStatus = 1
    /**
     * Accepts up to nine integer digits with an optional one-to-four-digit fraction, e.g. "12",
     * "12.5", ".25" and "123456789.1234"; "12." and "1,5" do not match.
     */
    private val numberPattern = "^(\\d{0,9}\\.\\d{1,4}|\\d{1,9})\$"

    /**
     * One background thread for DAO inserts, so they run off the main thread, one at a time, in
     * the order submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Cast when the presenter is created, so view.getContext() must be a TaskCreateActivity; its
     * latitude and longitude are read each time a request is built.
     */
    val activity = view.getContext() as TaskCreateActivity

    /**
     * A slide completed before the working-day load finishes submits with workingDays still null.
     */
    override fun start() {
        disposables.add(loadWorkingDays())

        view.btnOk.setOnSlideCompleteListener { slideView -> submitForm() }
    }

    /**
     * Only the first entry of the returned list is read; a null list leaves workingDays unchanged,
     * and errors are only logged. The flatMap re-emits each value unchanged.
     */
    private fun loadWorkingDays(): Disposable {
        // Falls back to province "1" when the user has no province set
        return model.getWorkingDays(model.userSession.user.provinceId ?: "1")
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .flatMap { d ->
                Observable.just(d)
            }.subscribe({ t ->
                view?.setLoading(false)
                // Working days arrive as one comma-separated string; trailing empty entries are dropped
                t.list?.let { list ->
                    workingDays = list.get(0).days?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                }
            }, { e -> Timber.e(e) })
    }

    /**
     * Chooses the path by the status spinner text, compared case-insensitively with "cuti"; a null
     * selection counts as work. The work path runs every check before deciding, so all failing
     * fields are marked at once.
     */
    private fun submitForm() {
        val status: String? = view.spStatusActivity.selectedItem?.toString()
        val isLeave = status.equals("cuti", true)

        var valid = true

        if (isLeave) {
            // An empty leave type shows a toast and sends nothing; valid plays no part on this
            // path.
            if (view.spTypeLeave.selectedItem.toString().isEmpty()) {
                view.showToast("Anda belum memilih jenis cuti.")
            } else {
                view.setLoading(true)
                // Location and target are empty and type is "2"; the estimation "0" here is used
                // only by the offline fallback, which parses it to 0.0.
                disposables.add(
                    createLeave(
                        name = view.spTypeLeave.selectedItem.toString(),
                        location = "",
                        description = "Cuti",
                        target = "",
                        estimation = "0",
                        type = "2",
                        leaveType = view.spTypeLeave.selectedItem.toString()
                    )
                )
            }

        } else {
            // Each required text field gets an inline error, while the activity type spinner is
            // reported by toast.
            if (view.etName.text.toString().isEmpty()) {
                view.etName.error = activity.getString(R.string.required_field_error)
                valid = false
            }

            if (view.etTempatKegiatan.text.toString().isEmpty()) {
                view.etTempatKegiatan.error = activity.getString(R.string.required_field_error)
                valid = false
            }

            if (view.spTypeActivity.selectedItem.toString().isEmpty()) {
                view.showToast("Anda belum memilih jenis kegiatan")
                valid = false
            }

            if (view.etSasaran.text.toString().isEmpty()) {
                view.etSasaran.error = activity.getString(R.string.required_field_error)
                valid = false
            }

            if (view.etUraian.text.toString().isEmpty()) {
                view.etUraian.error = activity.getString(R.string.required_field_error)
                valid = false
            }

            // An empty estimation passes through the ^$ alternative; anything else must match
            // numberPattern, e.g. "2.5" passes and "2.50001" fails on its fifth decimal.
            if (!view.etEstimation.text.toString().matches(Regex("^$|$numberPattern"))) {
                view.etEstimation.error = activity.getString(R.string.wrong_format_error)
                valid = false
            }

            // Only "penyuluhan", in any case, gives type 1; every other activity type, including
            // an empty one, becomes 2.
            val activityType = if (view.spTypeActivity.selectedItem.toString()
                    .equals("penyuluhan", true)
            ) 1 else 2

            val loadedDays = workingDays
            // Type 2 activities are refused when the string from DateUtils.getCurrentDate() equals
            // none of the loaded working-day entries; type 1, or a list not yet loaded, skips the
            // check.
            if (activityType == 2 && loadedDays != null && !loadedDays.contains(DateUtils.getCurrentDate())) {
                view.showToast(view.getContext().getString(R.string.not_allowed_outside_working_day))
                valid = false
            }

            if (valid) {
                view.setLoading(true)
                // An empty estimation is sent as "0.0". Other text has matched numberPattern.
                val estimationText = if (view.etEstimation.text.toString().isEmpty()) "0.0" else view.etEstimation.text.toString()
                // visible is false here, and an offline record takes it as both visible and
                // active.
                disposables.add(
                    createActivity(
                        name = view.etName.text.toString(),
                        location = view.etTempatKegiatan.text.toString(),
                        description = view.etUraian.text.toString(),
                        target = view.etSasaran.text.toString(),
                        estimation = estimationText,
                        type = "$activityType",
                        visible = false
                    )
                )
            }
        }
    }

    /**
     * Posts the leave as an activity first and chains createLeaveRequest only on a successful
     * response, so loading stays on across both requests until whichever one ends the chain.
     */
    private fun createLeave(
        name: String,
        location: String,
        description: String,
        target: String,
        estimation: String,
        type: String,
        leaveType: String
    ): Disposable {
        return model.createLeaveActivity(
            name,
            location,
            description,
            target,
            "0.0",
            activity.latitude,
            activity.longitude,
            type
        ).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .flatMap { d ->
                Observable.just(d)
            }.subscribe({ t ->
                // Leave type id sent to the server, chosen by the selected leave type
                val code =
                    if (leaveType.equals("Cuti Alasan Penting", true)) "b61f97a1921549bcb85c32fcd048a758" else if (leaveType.equals(
                            "Cuti Tahunan",
                            true
                        )
                    ) "b61f97a1921549bcb85c32fcd048a99r" else "b61f97a1921549bcb85c32fcd048a75s"

                // A failed response ends the chain here with the server's error title.
                if (t.isSuccess) {
                    disposables.add(createLeaveRequest(code))
                } else {
                    view.setLoading(false)
                    view.showToast(t.error?.title)
                }
            }, { e ->
                view.setLoading(false)
                // Only an IOException leads to the offline record, and with a null DAO it just
                // clears loading; any other error logs and shows a generic retry message with the
                // screen left open.
                if (e is IOException) {
                    val dao = localDataSource
                    if (dao != null) {
                        val code =
                            if (leaveType.equals("Cuti Alasan Penting", true)) "b61f97a1921549bcb85c32fcd048a758" else if (leaveType.equals(
                                    "Cuti Tahunan",
                                    true
                                )
                            ) "b61f97a1921549bcb85c32fcd048a99r" else "b61f97a1921549bcb85c32fcd048a75s"

                        // Offline: store the leave locally instead
                        executor.execute {
                            // Built with isLeave true, so the record gets the leave code, category
                            // "cuti", status "2" and an end time, with visible and active false.
                            dao.insert(
                                buildActivity(
                                    null,
                                    name,
                                    location,
                                    description,
                                    target,
                                    estimation.toDouble(),
                                    type,
                                    activity.latitude,
                                    activity.longitude,
                                    code,
                                    true,
                                    false
                                )
                            )
                        }

                        // finish() and the toast run right after the insert is queued, without
                        // waiting for it.
                        view.activity.finish()
                        view.showToast("Koneksi internet Anda bermasalah, kegiatan Anda sudah tercatat.")
                    }
                } else {
                    Timber.e(e, "Login failed: $e")
                    view.showToast("Maaf terjadi kesalahan, silahkan coba kembali.")
                }
            })
    }

    /**
     * Second step of a leave: sends the code chosen in createLeave, and on success closes the
     * screen and logs create_leave with the map from view.deviceInfo plus leave_type_id.
     */
    private fun createLeaveRequest(code: String): Disposable {
        return model.createFurlough(code)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .flatMap { d ->
                Observable.just(d)
            }.subscribe({ t ->
                view.setLoading(false)
                view.closeAfterSuccess()

                val map = view.deviceInfo
                map["leave_type_id"] = code
                view.logEventWithMap("create_leave", map)
            }, { e ->
                view.setLoading(false)
                Timber.e(e, "Login failed: $e")
                view.showToast("Maaf terjadi kesalahan, silahkan coba kembali.")
            })
    }

    /**
     * Maps form values onto a new ActivityRecord for local storage; createdAt, updatedAt and start
     * each call getTrueUtcDateTime separately. A null id leaves uuid at the ActivityRecord
     * default. It also logs an offline event on every call.
     */
    private fun buildActivity(
        id: String?,
        name: String,
        location: String,
        description: String,
        target: String,
        estimation: Double?,
        type: String,
        latitude: Double,
        longitude: Double,
        code: String?,
        isLeave: Boolean,
        isActive: Boolean
    ): ActivityRecord {
        val activityRecord = ActivityRecord()
        activityRecord.name = name
        if (id != null) activityRecord.uuid = id
        activityRecord.address = location
        activityRecord.latitude = latitude
        activityRecord.longitude = longitude
        activityRecord.createdAt = DateUtils.getTrueUtcDateTime()
        activityRecord.updatedAt = DateUtils.getTrueUtcDateTime()
        activityRecord.start = DateUtils.getTrueUtcDateTime()
        activityRecord.estimateCredit = estimation
        activityRecord.target = target
        activityRecord.description = description
        activityRecord.visible = isActive
        activityRecord.active = isActive
        activityRecord.type = type
        // Leave records get status "2" and an end time from getTrueOffsetDateTime, with code set
        // only when it is non-null; work records get status "1" and no end.
        if (isLeave) {
            if (code != null) activityRecord.code = code
            activityRecord.category = "cuti"
            activityRecord.end = DateUtils.getTrueOffsetDateTime()
            activityRecord.status = "2"
        } else {
            activityRecord.category = "bekerja"
            activityRecord.status = "1"
        }

        if (isLeave) {
            view.logEventWithDeviceInfo("create_leave_offline")
        } else {
            view.logEventWithDeviceInfo("create_task_offline")
        }

        return activityRecord
    }

    /**
     * Posts a work activity. On success with data, it schedules a reminder, stores the mapped
     * record on the executor and closes the screen; a successful response with null data only
     * clears loading.
     */
    private fun createActivity(
        name: String,
        location: String,
        description: String,
        target: String,
        estimation: String,
        type: String,
        visible: Boolean
    ): Disposable {
        return model.createActivity(
            name,
            location,
            description,
            target,
            estimation,
            activity.latitude,
            activity.longitude,
            type
        )
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .flatMap { d ->
                Observable.just(d)
            }
            .subscribe(
                { t ->
                    view.setLoading(false)
                    if (t.isSuccess) {
                        val task = t.data
                        if (task != null) {
                            view.scheduleReminder(task)
                            val dataMapper = ActivityMapper()
                            val record = dataMapper.map(task)
                            // Set after mapping, so the stored copy is marked active whatever the
                            // mapper produced.
                            record.active = true
                            executor.execute { localDataSource!!.insert(record) }

                            view.closeAfterSuccess()
                            view.logEventWithDeviceInfo("create_task")
                        }
                    } else {
                        val message = t.error
                        view.showToast(message?.title)
                    }
                },
                { e ->
                    if (e is IOException) {
                        // The estimation is parsed on the executor thread; the "0.0" that
                        // submitForm sends for an empty field parses to 0.0.
                        val dao = localDataSource
                        if (dao != null) {
                            // Offline: store the activity locally instead
                            executor.execute {
                                val estimate =
                                    if (estimation.isEmpty()) 0.0 else estimation.toDouble()
                                dao.insert(
                                    buildActivity(
                                        null,
                                        name,
                                        location,
                                        description,
                                        target,
                                        estimate,
                                        type,
                                        activity.latitude,
                                        activity.longitude,
                                        null,
                                        false,
                                        visible
                                    )
                                )
                            }
                            // The screen is finished right after the insert is queued, on the same
                            // pattern as the leave path.
                            view.activity.finish()
                            view.showToast("Maaf internet anda bermasalah, tapi kami telah mencatat kegiatan anda.")
                        }
                    } else {
                        // Non-network errors clear loading and show a retry message, leaving the
                        // form open for another attempt.
                        view.setLoading(false)
                        Timber.e(e, "Login failed: $e")
                        view.showToast("Maaf terjadi kesalahan, silahkan coba kembali.")
                    }
                }
            )
    }
}
