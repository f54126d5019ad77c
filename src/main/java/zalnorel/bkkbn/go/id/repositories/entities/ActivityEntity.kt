/*
 * Carries one activity between the API's JSON, through Gson field names, and Android parcels, and
 * orders activities by start. Parcelling writes and reads fields in one fixed order. writeToParcel
 * and createFromParcel must stay in step whenever a property is added or moved.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable

/**
 * An activity as the API sends it; status is "unfinished", "finished" or "canceled", statusId its code.
 */
data class ActivityEntity(
    @SerializedName("taskId")
    var taskId: String? = null,
    @SerializedName("offlineId")
    var offlineId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("target")
    var target: String? = null,
    @SerializedName("start")
    var start: String? = null,
    @SerializedName("end")
    var end: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("typeId")
    var typeId: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("statusId")
    var statusId: String? = null,
    @SerializedName("taskStatusId")
    var taskStatusId: String? = null,
    @SerializedName("estimateCredit")
    var estimateCredit: Double? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("nextAction")
    var nextAction: String? = null,
    @SerializedName("isSync")
    var isSync: Boolean = false
) : BaseParcelable, Comparable<ActivityEntity> {
    /** Newest start first, as the cache queries order them. */
    override fun compareTo(other: ActivityEntity): Int = (other.start ?: "").compareTo(start ?: "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The fifteen String properties go first, in constructor order. estimateCredit is left
            // out here and written after them.
            listOf(taskId, offlineId, name, description, address, target, start, end, type, typeId,
                status, statusId, taskStatusId, result, nextAction).forEach { writeString(it) }
            // writeValue tags the value with its type, so a null estimate comes back as null
            // rather than as zero.
            writeValue(estimateCredit)
            writeInt(if (isSync) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityEntity> {
        override fun createFromParcel(parcel: Parcel): ActivityEntity {
            // Strings come back in write order, so strings[13] and strings[14] are result and
            // nextAction.
            val strings = List(15) { parcel.readString() }
            // The constructor takes estimateCredit between taskStatusId and result. Reading the
            // double here, after all fifteen strings, matches the write order even though its
            // argument position differs.
            return ActivityEntity(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6],
                strings[7], strings[8], strings[9], strings[10], strings[11], strings[12],
                parcel.readValue(Double::class.java.classLoader) as Double?, strings[13], strings[14], parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ActivityEntity?> = arrayOfNulls(size)
    }
}
