/*
 * Holds one working-day record that Gson fills through the SerializedName keys and that Android
 * can carry between components as a Parcelable. writeToParcel writes the nine fields in one fixed
 * order, and CREATOR reads them back in that same order straight into the constructor's positional
 * parameters. Because nothing but position links the two, adding, removing or reordering a field
 * means changing the constructor, writeToParcel and createFromParcel together, or values land in
 * the wrong properties.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable

data class WorkingDayEntity(

    @SerializedName("workingDayId")
    var workingDayId: String? = null,
    @SerializedName("year")
    var year: String? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("totDay")
    var totDay: Int = 0,
    @SerializedName("days")
    var days: String? = null,
    @SerializedName("provinceId")
    var provinceId: String? = null,
    @SerializedName("createAt")
    var createAt: String? = null,
    @SerializedName("province")
    var province: String? = null

) : BaseParcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
    {
        writeString(workingDayId)
        writeString(year)
        writeString(month)
        writeString(notes)
        // totDay is the only non-String slot, so it must stay fifth here and be read with readInt
        // at the fifth position in createFromParcel.
        writeInt(totDay)
        writeString(days)
        writeString(provinceId)
        writeString(createAt)
        writeString(province)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkingDayEntity> = object : Parcelable.Creator<WorkingDayEntity> {
            // Reads each value positionally: the fifth read is readInt for totDay, and every other
            // read is readString.
            override fun createFromParcel(source: Parcel): WorkingDayEntity = WorkingDayEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<WorkingDayEntity?> = arrayOfNulls(size)
        }
    }
}
