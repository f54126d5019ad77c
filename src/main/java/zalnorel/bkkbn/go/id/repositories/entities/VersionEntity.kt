/*
 * Holds version data with its Gson name on the field, getter and setter. It parcels the data as
 * two strings followed by a nullable Boolean, in that order.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

data class VersionEntity(
        @SerializedName("versionId") @get:SerializedName("versionId") @set:SerializedName("versionId") var versionId: String? = null,

        @SerializedName("version") @get:SerializedName("version") @set:SerializedName("version") var version: String? = null,

        @SerializedName("isForceUpdate") @get:SerializedName("isForceUpdate") @set:SerializedName("isForceUpdate") var isForceUpdate: Boolean? = null) : BaseParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.versionId)
        parcel.writeString(this.version)
        // presence flag, then the value only when present
        val isForceUpdate = this.isForceUpdate
        // So null becomes the single int 0, true becomes 1 then 1, and false becomes 1 then 0.
        if (isForceUpdate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isForceUpdate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<VersionEntity> {
        override fun createFromParcel(parcel: Parcel): VersionEntity {
            return VersionEntity(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int) = Array<VersionEntity?>(size, { i -> null })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionEntity> = Creator()
    }
}
