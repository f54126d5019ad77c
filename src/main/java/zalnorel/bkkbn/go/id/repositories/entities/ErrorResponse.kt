/*
 * Carries the requestId, title and code strings of an error reply. DataEntity and ListEntity write
 * it inline in their own Parcels after a presence marker.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("requestId")
    var requestId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("code")
    var code: String? = null
) : Parcelable {

    /**
     * Each string may be null, and writeString and readString keep that null. The three reads in
     * createFromParcel must follow this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(requestId)
        writeString(title)
        writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            return ErrorResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
