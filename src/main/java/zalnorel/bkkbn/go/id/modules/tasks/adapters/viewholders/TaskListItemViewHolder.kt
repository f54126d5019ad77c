/*
 * Fills one task row from an ActivityEntity. ButterKnife binds the child views once in init, and
 * the adapter calls bind for each position. Because holders are reused, every branch below sets
 * the views it controls: icon, sync background and label, type indicator colour and status text.
 * Dates and times come from DateUtils applied to the start and end strings.
 */
package zalnorel.bkkbn.go.id.modules.tasks.adapters.viewholders

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import zalnorel.bkkbn.go.id.utils.DateUtils

class TaskListItemViewHolder(val containerLayout: View): RecyclerView.ViewHolder(containerLayout) {
    @BindView(R.id.infoContainerLayout) lateinit var infoContainerLayout: View
    @BindView(R.id.taskTypeIndicator) lateinit var taskTypeIndicator: View
    @BindView(R.id.iconIndicator) lateinit var iconIndicator: ImageView
    @BindView(R.id.tvTaskDate) lateinit var tvTaskDate: TextView
    @BindView(R.id.tvTaskStatus) lateinit var tvTaskStatus: TextView
    @BindView(R.id.tvTaskSyncStatus) lateinit var tvTaskSyncStatus: TextView
    @BindView(R.id.tvTaskTime) lateinit var tvTaskTime: TextView
    @BindView(R.id.tvTaskTitle) lateinit var tvTaskTitle: TextView
    @BindView(R.id.tvTaskLocation) lateinit var tvTaskLocation: TextView

    init {
        ButterKnife.bind(this, containerLayout)
    }

    fun bind(context: Context, taskEntity: ActivityEntity) {
        tvTaskTitle.text = taskEntity.name
        tvTaskDate.text = taskEntity.start?.let { DateUtils.formatServerDateToDisplay(it) }
        // A null start or end is passed into the placeholder as null, so the formatted text shows
        // it that way.
        tvTaskTime.text = context.resources.getString(R.string.task_time_value_placeholder,
                taskEntity.start?.let { DateUtils.formatServerTime(it) },
                taskEntity.end?.let { DateUtils.formatServerTime(it) }
        )
        tvTaskLocation.text = taskEntity.address
        // Status is compared ignoring case: finished or canceled shows the done icon, and null or
        // any other status shows the undone icon.
        if (taskEntity.status?.equals("finished", true) == true || taskEntity.status?.equals("canceled", true) == true) {
            iconIndicator.setImageResource(R.drawable.ic_btn_done)
        } else {
            iconIndicator.setImageResource(R.drawable.ic_undone)
        }

        // A row counts as synced only with a non-empty taskId and isSync true. A null taskId or
        // isSync false gives the red background and the not-synced label.
        if (taskEntity.taskId?.isNotEmpty() == true && taskEntity.isSync) {
            tvTaskSyncStatus.text = ""
            infoContainerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            infoContainerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_not_synced))
            tvTaskSyncStatus.setText(R.string.blm_sinkron)
        }

        // The type is lowercased and searched for the substring non, so any type containing it in
        // any case gets the blue indicator. The deleted text set in the statusId 3 branch is set
        // again by the chain below.
        if (taskEntity.type?.lowercase()?.contains("non") == true) {
            taskTypeIndicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.blue_task_indicator))
        } else if (taskEntity.statusId?.equals("3", ignoreCase = true) == true) {
            taskTypeIndicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.grey_task_indicator))
            tvTaskStatus.text = context.resources.getString(R.string.task_status_deleted)
        } else {
            taskTypeIndicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.grey_task_indicator))
        }

        // This chain decides the final status text: statusId 2 is finished, 3 is deleted, and
        // anything else, including null, is started.
        if (taskEntity.statusId?.equals("2", ignoreCase = true) == true) {
            tvTaskStatus.text = context.resources.getString(R.string.task_status_finished)
        } else if (taskEntity.statusId?.equals("3", ignoreCase = true) == true) {
            tvTaskStatus.text = context.resources.getString(R.string.task_status_deleted)
        } else {
            tvTaskStatus.text = context.resources.getString(R.string.task_status_started)
        }
    }
}
