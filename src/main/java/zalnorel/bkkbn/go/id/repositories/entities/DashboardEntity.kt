/*
 * Holds dashboard counts and a user percentage that Gson fills from the keys in the SerializedName
 * annotations, and passes between Android components by Parcel or Java serialization.
 * writeToParcel and CREATOR.createFromParcel share one layout: five ints, then one double, in the
 * constructor's order.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

import java.io.Serializable

data class DashboardEntity(

    @SerializedName("totalAcitivity")
    var totalAcitivity: Int = 0,

    @SerializedName("finishActivity")
    var finishActivity: Int = 0,

    @SerializedName("startAcitivity")
    var startAcitivity: Int = 0,

    @SerializedName("penyuluh")
    var penyuluh: Int = 0,

    @SerializedName("nonPenyuluh")
    var nonPenyuluh: Int = 0,

    @SerializedName("persentaseUser")
    var persentaseUser : Double = 0.0

) : BaseParcelable, Serializable {

    /**
     * A Parcel stores no field names, so this write order must match the constructor argument
     * order used in createFromParcel. Reordering or adding a field on only one side shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(totalAcitivity)
        writeInt(finishActivity)
        writeInt(startAcitivity)
        writeInt(penyuluh)
        writeInt(nonPenyuluh)
        writeDouble(persentaseUser)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardEntity> {
        override fun createFromParcel(parcel: Parcel): DashboardEntity {
            return DashboardEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DashboardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
