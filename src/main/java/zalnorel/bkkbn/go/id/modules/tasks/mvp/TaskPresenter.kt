/*
 * Drives a task list screen: it pulls pages of activities from a remote model, writes them into a
 * local DAO cache, and draws the list from that cache. start() wires the filter, search, add and
 * sync click streams, pull-to-refresh and endless scrolling, and pushes unsynced cached records to
 * the server when online. Network calls go through RxJava and their results are observed on the
 * main thread, while DAO work goes to one single-thread executor, so cache writes and reads run in
 * the order they were queued. The main thread and the executor both read and replace the shared
 * activities list, currentPage and the filter and search flags. Every subscription is added to
 * disposables from BasePresenter.
 */
package zalnorel.bkkbn.go.id.modules.tasks.mvp

import android.arch.persistence.db.SimpleSQLiteQuery
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.RecyclerView
import zalnorel.bkkbn.go.id.base.BasePresenter
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.modules.dashboard.DashboardActivity
import zalnorel.bkkbn.go.id.modules.tasks.create.TaskCreateActivity
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.repositories.entities.DataEntity
import zalnorel.bkkbn.go.id.repositories.entities.FurloughEntity
import zalnorel.bkkbn.go.id.repositories.entities.ListEntity
import zalnorel.bkkbn.go.id.repositories.mappers.ActivityMapper
import zalnorel.bkkbn.go.id.utils.DateUtils
import zalnorel.bkkbn.go.id.utils.common.AppUtils
import zalnorel.bkkbn.go.id.widgets.DialogTaskFilter
import zalnorel.bkkbn.go.id.widgets.EndlessScrollListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Executors

class TaskPresenter(
  private val mTaskView: TaskView,
  private val mTaskModel: TaskModel,
  private val taskCacheDao: ActivityDao
) : BasePresenter() {

  /**
   * The view's context is cast to DashboardActivity when the presenter is built, so any other
   * context throws ClassCastException here.
   */
  private val dashboardActivity = mTaskView.context as DashboardActivity
  /**
   * The list being shown. fetchActivities, reload and the cache readers replace it with a new
   * object rather than clearing it, so a holder of an older reference keeps the old contents.
   */
  private var activities = mutableListOf<ActivityEntity>()
  /**
   * One-based page number. loadFromCache turns it into an offset of (currentPage - 1) * 15, so
   * page 3 reads rows 30 to 44.
   */
  private var currentPage = 1
  /**
   * While this or isSearchActive is true, onLoadMore advances the page counter but fetches
   * nothing.
   */
  private var isFilterActive = false
  private var isSearchActive = false
  /**
   * Written from the executor thread by checkTodayLeave.
   */
  private var hasLeaveToday = false
  /**
   * Stays null until start() builds it, so the ?. calls before that do nothing.
   */
  private var endlessScrollListener: EndlessScrollListener? = null
  private var taskFilterDialog: DialogTaskFilter? = null
  /**
   * The three filter values are stored when the dialog's OK is pressed. The filter branch of
   * loadFilteredActivities unwraps them with !!, so it needs OK to have run first.
   */
  private var filterDate: String? = null
  private var filterDoneStatus: String? = null
  private var filterSyncStatus: String? = null
  /**
   * Has one thread, so every DAO call and every cache rebuild queued here runs one at a time, in
   * submission order.
   */
  private val executor = Executors.newSingleThreadExecutor()

  fun getDashboardActivity(): DashboardActivity
  {
    return dashboardActivity
  }

  /**
   * Replaces the reference. The cache methods call this from the executor thread.
   */
  fun setActivities(activities: MutableList<ActivityEntity>)
  {
    this.activities = activities
  }

  fun getActivities(): MutableList<ActivityEntity>
  {
    return this.activities
  }

  /**
   * Starts a new list, then loads currentPage from the model. On success the network list is
   * written to the cache and the screen is redrawn from the cache, not from the response. On error
   * the same page is read from the cache. The flatMap only passes the value through unchanged.
   */
  private fun fetchActivities(): Disposable {
    activities = ArrayList()
    return mTaskModel.loadTasks(currentPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(ActivityListWrapper)
        .subscribe({
          // The reset lets the scroll listener ask for further pages again.
          endlessScrollListener?.let { it.reset() }
          mTaskView.setLoading(false)
          // saveActivities queues its cache writes before its cache read on the same single-thread
          // executor, so the read sees the new rows.
          saveActivities(it)
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          // Sent through LocalBroadcastManager, so only receivers in this app that are registered
          // for the "sync_dashboard" action get it.
          val intent = Intent("sync_dashboard")
          LocalBroadcastManager.getInstance(dashboardActivity)
              .sendBroadcast(intent)
        }, { error ->
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          // The cache is read at the current page, so an offline screen still shows what was
          // stored last.
          loadFromCache()
          Timber.e(error, "Login failed: $error")
          mTaskView.setLoading(false)
        })
  }

  /**
   * Fetches first, then subscribes the four button streams and queues the leave check. The scroll
   * listener is attached only at the end, after the online check.
   */
  override fun start() {
    disposables.add(fetchActivities())
    disposables.add(observeFilterButton())
    disposables.add(observeSearchButton())
    disposables.add(observeAddButton())
    disposables.add(observeSyncButton())
    checkTodayLeave()

    // Pull-to-refresh returns to page 1, drops the filter and search modes and clears the search
    // text before fetching again.
    mTaskView.swiperefresh.setOnRefreshListener {
      currentPage = 1
      isFilterActive = false
      isSearchActive = false
      mTaskView.searchBarText.setText("")
      endlessScrollListener?.reset()
      // Empties the current list object in place, before fetchActivities swaps in a new one.
      getActivities().clear()

      disposables.add(fetchActivities())
    }
    val scrollListener = object : EndlessScrollListener(mTaskView.linearLayoutManager) {
      override fun onLoadMore(
        page: Int,
        totalItemsCount: Int,
        view: RecyclerView
      ) {
        // The listener's own page argument is ignored. The presenter's counter moves instead, for
        // example from 1 to 2 on the first call.
        currentPage++
        if (!isFilterActive && !isSearchActive) {
          mTaskView.setLoading(true)
          // With both flags false, this always takes the plain loadTasks branch of
          // loadFilteredActivities.
          disposables.add(loadFilteredActivities(currentPage))
        }
      }
    }
    endlessScrollListener = scrollListener

    // Pending records are pushed only when AppUtils.isOnline reports a connection. Otherwise the
    // view shows its connection error.
    if (AppUtils.isOnline(1000)) {
      syncPendingTasks()
    } else {
      mTaskView.showConnectionError()
    }

    mTaskView.rvListTask.addOnScrollListener(scrollListener)
  }

  /**
   * Builds the epoch second of the start of today's date. The date comes from
   * DateUtils.getTrueOffsetDateTime and the offset is the system zone's offset at this instant. At
   * offset +07:00, for example, local midnight is 17:00 UTC on the previous day. The DAO then
   * looks up finished leave on that second.
   */
  private fun checkTodayLeave() {
    val now = Instant.now()
    val systemZone = ZoneId.systemDefault()
    val currentOffset = systemZone.rules.getOffset(now)
    // The DAO query runs on the executor rather than the calling thread. The result only sets
    // hasLeaveToday.
    executor.execute {
      val todayLeave = taskCacheDao.getFinishedLeaveOn(
          DateUtils.getTrueOffsetDateTime().toLocalDate().atStartOfDay(currentOffset).toEpochSecond()
      )
      hasLeaveToday = todayLeave.isNotEmpty()
    }
  }

  /**
   * Each click queues a new leave check, but the check is not awaited before the create screen
   * opens.
   */
  private fun observeAddButton(): Disposable {
    return mTaskView.clicksOnAdd().subscribe {
      checkTodayLeave()
      TaskCreateActivity.start(dashboardActivity)
    }
  }

  /**
   * Acts only when online. The Runnable posted to the UI thread does nothing.
   */
  private fun observeSyncButton(): Disposable {
    return mTaskView.clicksOnRefresh().subscribe {
      if (AppUtils.isOnline(1000)) {
        syncPendingTasks()
        dashboardActivity.runOnUiThread(NoOpRunnable)
      }
    }
  }

  /**
   * Same reset as pull-to-refresh, except the search text is kept and the list is replaced instead
   * of cleared.
   */
  fun reload() {
    currentPage = 1
    endlessScrollListener?.reset()
    isFilterActive = false
    isSearchActive = false
    activities = ArrayList()
    disposables.add(fetchActivities())
  }

  /**
   * Picks the source from the flags, and an active filter takes priority over an active search.
   * Every success goes through saveActivities, so what is drawn is the cache page at currentPage,
   * not the raw response.
   */
  private fun loadFilteredActivities(page: Int): Disposable {
    return if (isFilterActive) {
      mTaskModel.loadFilteredTasks(filterDate!!, filterDoneStatus!!, filterSyncStatus!!, page)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(FilterListWrapper)
          .subscribe({ entity ->
            endlessScrollListener?.reset()
            mTaskView.setLoading(false)
            saveActivities(entity)
          }, { error ->
            Timber.e(error, "Login failed: $error")
            mTaskView.setLoading(false)
          })

    } else if (isSearchActive) {
      // The search text is read when the request is built, so edits made afterwards do not affect
      // this page.
      mTaskModel.searchTasks(mTaskView.searchBarText.text.toString(), page)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(SearchListWrapper)
          .subscribe({
            mTaskView.setLoading(false)
            saveActivities(it)
          }, { error ->
            Timber.e(error, "Login failed: $error")
            mTaskView.setLoading(false)
          })
    } else {
      mTaskModel.loadTasks(page)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(SyncListWrapper)
          .subscribe({ entity ->
            mTaskView.setLoading(false)
            saveActivities(entity)
          }, { error ->
            Timber.e(error, "Login failed: $error")
            mTaskView.setLoading(false)
          })
    }
  }

  /**
   * An empty box leaves search mode and fetches page 1 again. One or two characters only show a
   * toast. Three or more, for example "abc", search the local cache rather than the server.
   */
  private fun observeSearchButton(): Disposable {
    return mTaskView.clicksOnSearch().subscribe {
      if (mTaskView.searchBarText.text.toString().isNotEmpty()) {
        if (mTaskView.searchBarText.text.toString().length >= 3) {
          endlessScrollListener?.reset()
          mTaskView.setLoading(true)
          isSearchActive = true
          searchCache(mTaskView.searchBarText.text.toString())
        } else {
          mTaskView.showToast("Maaf minimal kata kunci adalah 3 huruf.")
        }
      } else {
        isSearchActive = false
        currentPage = 1
        disposables.add(fetchActivities())
      }
    }
  }

  /**
   * The search text is bound as a parameter, so quotes in it cannot change the SQL. Any % or _ it
   * contains still act as LIKE wildcards. Results come newest first.
   */
  private fun searchCache(searchText: String) {
    executor.execute {
      setActivities(ArrayList())
      val query = "SELECT * FROM tbl_task WHERE name LIKE '%' || ? || '%' ORDER BY start DESC"
      for (record in taskCacheDao.queryAll(SimpleSQLiteQuery(query, arrayOf<Any>(searchText)))) {
        getActivities().add(ActivityMapper().map(record))
      }
      // Takes the list reference before posting to the UI thread, so a later setActivities does
      // not change what is shown.
      val found = getActivities()
      dashboardActivity.runOnUiThread {
        mTaskView.setLoading(false)
        mTaskView.setTaskList(found)
      }
    }
  }

  /**
   * A new dialog is built on every click. Its OK handler stores the filter values and queries the
   * cache with them together with the current trimmed search text.
   */
  private fun observeFilterButton(): Disposable {
    return mTaskView.clicksOnFilter().subscribe {
      taskFilterDialog = DialogTaskFilter(dashboardActivity)
      taskFilterDialog!!.setOkListener {
        endlessScrollListener?.reset()
        if (taskFilterDialog != null) {
          taskFilterDialog!!.dismiss()
          isFilterActive = true
          // loadFilteredActivities passes these in the order date, done status, sync status.
          filterDate = taskFilterDialog!!.getFilterDate()
          filterSyncStatus = taskFilterDialog!!.getSyncStatusFilter()
          filterDoneStatus = taskFilterDialog!!.getDoneStatusFilter()
          // The trim removes spaces and control characters (codes up to ' ') at both ends.
          val searchText = mTaskView.searchBarText.text.toString().trim { it <= ' ' }
          filterCache(
              searchText,
              taskFilterDialog!!.getFilterDate(),
              taskFilterDialog!!.getDoneStatusFilter(),
              taskFilterDialog!!.getSyncStatusFilter()
          )
          // Clearing the field makes any later OK callback from this dialog skip its null check
          // body.
          taskFilterDialog = null
        }
      }
      taskFilterDialog!!.show()
    }
  }

  private fun loadFromCache() {
    executor.execute {
      // Fifteen rows per page. currentPage 2, for example, gives getPage(15, 15).
      val activityRecords = taskCacheDao.getPage(15, (currentPage - 1) * 15)
      // Page 1 starts a fresh list, and later pages append to a copy of what is already shown.
      setActivities(if (currentPage == 1) ArrayList() else ArrayList(getActivities()))
      for (record in activityRecords) {
        getActivities().add(ActivityMapper().map(record))
      }
      // Sorted by ActivityEntity's natural ordering after the new page is merged in.
      getActivities().sort()
      mTaskView.setTaskList(getActivities())
    }
  }

  /**
   * Builds one SQL query from up to four criteria and binds values through args. The arguments are
   * added in the same order as their placeholders appear: done statuses first, then the search
   * text.
   */
  private fun filterCache(searchText: String?, startDate: String?, doneStatus: String?, syncStatus: String?) {
    executor.execute {
      setActivities(ArrayList())
      val args = ArrayList<Any>()
      // A syncStatus of "1" or "0" (case-insensitive) selects that is_sync value. Null or any other
      // value keeps both.
      var query = "SELECT * from tbl_task" + if (syncStatus.equals("1", true)) {
        " WHERE (is_sync = 1)"
      } else if (syncStatus.equals("0", true)) {
        " WHERE (is_sync = 0)"
      } else {
        " WHERE (is_sync = 1 OR is_sync = 0)"
      }
      // A comma list such as "1, 2,x" becomes the arguments 1L, 2L, "x" and the clause IN (?,?,?).
      // Numeric parts are bound as Long.
      query += if (doneStatus != null && doneStatus.isNotEmpty()) {
        val statuses = doneStatus.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        statuses.forEach { args.add(it.toLongOrNull() ?: it) }
        " AND task_status IN (${statuses.joinToString(",") { "?" }})"
      } else {
        " AND task_status IN (1,0,2)"
      }
      // The search clause is appended after the status placeholders, and its argument is added
      // after theirs.
      if (searchText != null && searchText.isNotEmpty()) {
        query += " AND name LIKE '%' || ? || '%'"
        args.add(searchText)
      }
      var date: Date? = null
      if (startDate != null && startDate.isNotEmpty()) {
        // If parsing returns null, no date clause is added.
        date = DateUtils.parseDateTime(startDate)
      }
      if (date != null)
        // date.time is in milliseconds, and dividing by 1000 in SQL gives the seconds that
        // 'unixepoch' expects. Both sides become local calendar dates, so every task starting on
        // that local day matches.
        query += " AND date(start,'localtime') = date(${date.time}/1000,'unixepoch', 'localtime')"
      query += " ORDER by start DESC"
      val activityRecords = taskCacheDao.queryAll(SimpleSQLiteQuery(query, args.toTypedArray()))
      // Appends to the new list set at the start of this job.
      for (record in activityRecords) {
        activities.add(ActivityMapper().map(record))
      }
      val found = activities
      dashboardActivity.runOnUiThread {
        mTaskView.setLoading(false)
        mTaskView.setTaskList(found)
      }
    }
  }

  /**
   * Each remote entity is turned into a cache record by the db-side mapper, marked active and
   * upserted on the executor. A null list skips the writes but still reloads the cache.
   */
  private fun saveActivities(entity: ListEntity<ActivityEntity>) {
    entity.list?.let {
      for (entity in it) {
        val activityRecord = zalnorel.bkkbn.go.id.db.mapper.ActivityMapper().map(entity)
        activityRecord.active = true
        executor.execute(SaveCacheTask(activityRecord, this))
      }
    }
    // Queued after every SaveCacheTask, so the reload reads the rows just written.
    loadFromCache()
  }

  /**
   * A category equal to "cuti" (case-insensitive) takes the leave path and any other category is
   * saved as an activity. A null category uploads nothing.
   */
  private fun uploadRecord(activityRecord: ActivityRecord) {
    activityRecord.category?.let {
      if (it.equals("cuti", true)) {
        disposables.add(createLeaveAbsence(activityRecord))
      } else {
        disposables.add(createActivity(activityRecord))
      }
    }
  }

  /**
   * Creates the task first and, only on a successful response, files the furlough request. A
   * missing end time is sent as the current time. The !! fields must be non-null, or this throws
   * before any request is made.
   */
  private fun createLeaveAbsence(activityRecord: ActivityRecord): Disposable {
    return mTaskModel.createTask(
        activityRecord.name!!,
        activityRecord.address!!,
        activityRecord.description!!,
        activityRecord.target!!,
        activityRecord.estimateCredit.toString(),
        activityRecord.latitude,
        activityRecord.longitude,
        activityRecord.code!!,
        DateUtils.formatOffsetDateTime(activityRecord.start)!!,
        activityRecord.end?.let {
          DateUtils.formatOffsetDateTime(it)
        } ?: DateUtils.formatOffsetDateTime(DateUtils.getTrueOffsetDateTime())!!
    )
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(SyncDataWrapper)
        .subscribe ({
          endlessScrollListener?.reset()
          mTaskView.setLoading(false)
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          // An unsuccessful response shows its error title and still marks the record synced. In
          // both branches the list is fetched again.
          if (it.isSuccess) {
            disposables.add(createLeaveRequest(activityRecord))
          } else {
            mTaskView.showToast(it.error?.title)
            markSynced(activityRecord)
          }
          disposables.add(fetchActivities())
        }, {
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          loadFromCache()
          Timber.e(it, "Login failed: $it")
          mTaskView.setLoading(false)
        })
  }

  /**
   * Sends the code and date range. On success it refreshes the list and marks the record synced.
   * On error it falls back to the cache and leaves the record as it was.
   */
  private fun createLeaveRequest(activityRecord: ActivityRecord): Disposable {
    return mTaskModel.createFurlough(
        activityRecord.code!!,
        DateUtils.formatOffsetDateTime(activityRecord.start)!!,
        activityRecord.end?.let {
          DateUtils.formatOffsetDateTime(it)
        } ?: DateUtils.formatOffsetDateTime(DateUtils.getTrueOffsetDateTime())!!
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(FurloughWrapper)
        .subscribe({
          endlessScrollListener?.reset()
          mTaskView.setLoading(false)
          disposables.add(fetchActivities())
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          markSynced(activityRecord)
        }, {
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          loadFromCache()
          Timber.e(it, "Login failed: $it")
          mTaskView.setLoading(false)
        })
  }

  /**
   * Nulls become defaults: address "-", status "1", and empty strings elsewhere. A code containing
   * "2" anywhere, such as "A2", sends "2", while "13" or a null code sends "1".
   */
  private fun createActivity(activityRecord: ActivityRecord): Disposable {
    return mTaskModel.saveTask(
        activityRecord.name!!,
        activityRecord.uuid,
        activityRecord.address ?: "-",
        activityRecord.description ?: "",
        activityRecord.target ?: "",
        activityRecord.estimateCredit.toString(),
        activityRecord.latitude,
        activityRecord.longitude,
        (if (activityRecord.code?.contains("2") == true) {
          2
        } else { 1 }).toString(),
        DateUtils.formatOffsetDateTime(activityRecord.start)!!,
        activityRecord.end?.let {
          DateUtils.formatOffsetDateTime(it)
        } ?: "",
        activityRecord.status ?: "1",
        activityRecord.result ?: "",
        activityRecord.nextAction ?: ""
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(DataEntityWrapper)
        .subscribe({
          endlessScrollListener?.reset()
          mTaskView.setLoading(false)
          disposables.add(fetchActivities())
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          // A failed response is shown as a toast, but the record is still marked synced just
          // below.
          if (!it.isSuccess) {
            mTaskView.showToast(it.error?.title ?: "")
          }
          markSynced(activityRecord)
        }, {
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          loadFromCache()
          Timber.e(it, "Login failed: $it")
          mTaskView.setLoading(false)
        })
  }

  /**
   * Runs on the executor, so the update is ordered after any earlier queued cache writes.
   */
  private fun markSynced(activityRecord: ActivityRecord) {
    executor.execute {
      activityRecord.active = true
      taskCacheDao.update(activityRecord)
    }
  }

  // Uploads records not yet sent; for sent ones, pushes pending finish or delete requests.
  private fun syncPendingTasks() {
    // Runs on the executor, so every request subscription below starts from that thread. visible
    // == false means upload. Null or true goes to completeActivity.
    executor.execute {
      val tasks = taskCacheDao.getAllUnsynced()
      for (record in tasks) {
        if (record.visible == false) {
          uploadRecord(record)
        } else {
          completeActivity(record)
        }
      }
      // Called after all requests are started, not after they finish.
      mTaskView.refreshList()
    }
  }

  /**
   * Records whose category is "cuti" are skipped. Status "3" deletes the record remotely, any
   * other non-null status finishes it, and a null status does nothing.
   */
  private fun completeActivity(activityRecord: ActivityRecord) {
    if (activityRecord.category?.let {
          it.equals("cuti", true)
        } != true) {
      if (activityRecord.status != null && activityRecord.status?.equals("3", true) == true) {
        disposables.add(deleteActivity(activityRecord))
      } else {
        if (activityRecord.status != null) {
          disposables.add(finishActivityRequest(activityRecord))
        }
      }
    }
  }

  private fun finishActivityRequest(activityRecord: ActivityRecord): Disposable {
    // result and nextAction are unwrapped with !!, so a null throws on the calling thread before
    // any request is made.
    return mTaskModel.finishTask(activityRecord.uuid, activityRecord.result!!, activityRecord.nextAction!!)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(ActivityWrapper)
        .subscribe({
          endlessScrollListener?.reset()
          mTaskView.setLoading(false)
          disposables.add(fetchActivities())
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          markSynced(activityRecord)
        }, {
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          loadFromCache()
          Timber.e(it, "Login failed: $it")
          mTaskView.setLoading(false)
        })
  }

  private fun deleteActivity(activityRecord: ActivityRecord): Disposable {
    return mTaskModel.deleteTask(activityRecord.uuid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(DeleteActivityWrapper)
        .subscribe({
          endlessScrollListener?.reset()
          mTaskView.setLoading(false)
          disposables.add(fetchActivities())
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          markSynced(activityRecord)
        }, {
          if (mTaskView.swiperefresh.isRefreshing) {
            mTaskView.swiperefresh.isRefreshing = false
          }
          loadFromCache()
          Timber.e(it, "Login failed: $it")
          mTaskView.setLoading(false)
        })
  }

  /**
   * Inserts when no cached record has this uuid and updates otherwise. Because it runs on the
   * single-thread executor, no other cache job runs between the lookup and the write.
   */
  class SaveCacheTask constructor(private val activityRecord: ActivityRecord, private val presenter:TaskPresenter) : Runnable {
    public override fun run() {
      if (presenter.taskCacheDao.findByUuid(activityRecord.uuid) == null) {
        presenter.taskCacheDao.insert(activityRecord)
      } else {
        presenter.taskCacheDao.update(activityRecord)
      }
    }
  }

  /**
   * This and each wrapper below return Observable.just of their input, so the flatMap that uses
   * them passes the value through unchanged.
   */
  internal object ActivityListWrapper : Function<ListEntity<ActivityEntity>, Observable<ListEntity<ActivityEntity>>> {
    override fun apply(feedResponse: ListEntity<ActivityEntity>): Observable<ListEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  internal object SearchListWrapper : Function<ListEntity<ActivityEntity>, Observable<ListEntity<ActivityEntity>>> {
    override fun apply(feedResponse: ListEntity<ActivityEntity>): Observable<ListEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  internal object SyncListWrapper : Function<ListEntity<ActivityEntity>, Observable<ListEntity<ActivityEntity>>> {
    override fun apply(feedResponse: ListEntity<ActivityEntity>): Observable<ListEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  internal object FilterListWrapper : Function<ListEntity<ActivityEntity>, Observable<ListEntity<ActivityEntity>>> {
    override fun apply(feedResponse: ListEntity<ActivityEntity>): Observable<ListEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  internal object ActivityWrapper : Function<ActivityEntity, Observable<ActivityEntity>> {
    override fun apply(feedResponse: ActivityEntity): Observable<ActivityEntity> {
      return Observable.just(feedResponse)
    }
  }

  internal object DeleteActivityWrapper : Function<ActivityEntity, Observable<ActivityEntity>> {
    override fun apply(feedResponse: ActivityEntity): Observable<ActivityEntity> {
      return Observable.just(feedResponse)
    }
  }

  internal object DataEntityWrapper : Function<DataEntity<ActivityEntity>, Observable<DataEntity<ActivityEntity>>> {
    override fun apply(feedResponse: DataEntity<ActivityEntity>): Observable<DataEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  internal object SyncDataWrapper : Function<DataEntity<ActivityEntity>, Observable<DataEntity<ActivityEntity>>> {
    override fun apply(feedResponse: DataEntity<ActivityEntity>): Observable<DataEntity<ActivityEntity>> {
      return Observable.just(feedResponse)
    }
  }

  /**
   * Its run does nothing. The sync button posts it to the UI thread.
   */
  object NoOpRunnable : Runnable {
    override fun run() {
    }
  }

  internal object FurloughWrapper : Function<FurloughEntity, Observable<FurloughEntity>> {
    override fun apply(feedResponse: FurloughEntity): Observable<FurloughEntity> {
      return Observable.just(feedResponse)
    }
  }
}
