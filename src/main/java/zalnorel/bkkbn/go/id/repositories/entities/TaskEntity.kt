/*
 * Carries a task's title, timestamps, optional location, sync flag and two integer codes through
 * an Android Parcel. writeToParcel writes the fields in declaration order, with the location
 * behind a presence int. Creator reads them back in that same order into the constructor's
 * positional arguments, so adding, removing or reordering a field means changing both sides
 * together.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import zalnorel.bkkbn.go.id.base.BaseParcelable

data class TaskEntity(
        var title: String? = null,

        var createdAt: String? = null,

        var startTime: String? = null,

        var endTime: String? = null,

        var location: LocationEntity? = null,

        var isSync: Boolean = false,

        var syncTime: String? = null,

        var updatedAt: String? = null,

        var taskStatus: Int = 0,

        var taskType: Int = 0) : BaseParcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.createdAt)
        parcel.writeString(this.startTime)
        parcel.writeString(this.endTime)
        // presence flag followed by the location's own fields
        val location = this.location
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Written as 1 or 0; the reader takes any non-zero int as true.
        parcel.writeInt(if (this.isSync) 1 else 0)
        parcel.writeString(this.syncTime)
        parcel.writeString(this.updatedAt)
        parcel.writeInt(this.taskStatus)
        parcel.writeInt(this.taskType)
    }

    class Creator : Parcelable.Creator<TaskEntity> {
        override fun createFromParcel(parcel: Parcel): TaskEntity {
            // Arguments are evaluated left to right, so each read matches the write above; a null
            // location costs one int 0, and the next read is isSync.
            return TaskEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (if (parcel.readInt() != 0) LocationEntity.CREATOR.createFromParcel(parcel) else null),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int) = Array<TaskEntity?>(size, { i -> null })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskEntity> = Creator()
    }
}
