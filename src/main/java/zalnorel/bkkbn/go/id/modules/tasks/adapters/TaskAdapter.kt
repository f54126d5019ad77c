/*
 * Feeds a RecyclerView from a list of ActivityEntity rows. setTaskEntities stores a copy and
 * triggers a full rebind, and onCreateViewHolder inflates item_task_list. onBindViewHolder lets
 * the holder fill the row and attaches a click handler that passes the row's entity to the
 * listener registered through setOnItemClickListener.
 */
package zalnorel.bkkbn.go.id.modules.tasks.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.tasks.adapters.viewholders.TaskListItemViewHolder
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity

class TaskAdapter(private val mContext: Context): RecyclerView.Adapter<TaskListItemViewHolder>() {
    private var taskEntities: List<ActivityEntity> = ArrayList()
    private var itemClickListener: ((ActivityEntity) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskListItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_task_list, parent, false)
        return TaskListItemViewHolder(view)
    }

    override fun getItemCount() = this.taskEntities.size

    override fun onBindViewHolder(holder: TaskListItemViewHolder, position: Int) {
        holder.bind(mContext, taskEntities[position])
        holder.containerLayout.setOnClickListener {
            // The click lambda keeps the position from bind time. If the list has since been
            // replaced by a shorter one, for example position 4 against 3 entries, the first
            // entity is reported instead.
            if (position > taskEntities.size - 1) {
                itemClickListener?.invoke(taskEntities[0])
            } else {
                itemClickListener?.invoke(taskEntities[position])
            }
        }
    }

    fun setOnItemClickListener(listener: (ActivityEntity) -> Unit) {
        itemClickListener = listener
    }

    fun setTaskEntities(taskEntityList: List<ActivityEntity>) {
        // Copying means later changes to the caller's list reach the adapter only when this is
        // called again.
        taskEntities = taskEntityList.toMutableList()
        notifyDataSetChanged()
    }
}
