/*
 * Holds one furlough record: its id, user id, start and end strings, and status id, as named by
 * the SerializedName keys. As a BaseParcelable it can sit inside DataEntity or ListEntity, which
 * write it with writeParcelable and rebuild it through this CREATOR.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

data class FurloughEntity(

    @SerializedName("furloughId")
    var furloughId: String? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("start")
    var start: String? = null,

    @SerializedName("end")
    var end: String? = null,

    @SerializedName("furloughStatusId")
    var furloughStatusId: String? = null

) : BaseParcelable {

    /**
     * This order matches the constructor arguments in createFromParcel. Start and end stay plain
     * strings, with no date parsing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(furloughId)
        writeString(userId)
        writeString(start)
        writeString(end)
        writeString(furloughStatusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FurloughEntity> {
        override fun createFromParcel(parcel: Parcel): FurloughEntity {
            return FurloughEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FurloughEntity?> {
            return arrayOfNulls(size)
        }
    }
}
