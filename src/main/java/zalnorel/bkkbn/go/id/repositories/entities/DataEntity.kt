/*
 * Wraps one response object of type T with a success flag and an optional ErrorResponse, filled
 * from the "data", "success" and "error" keys; Jackson skips unknown keys. It is parcelled as the
 * data, an int for success, then a presence int and the error's fields, and createFromParcel reads
 * them back in that order.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

@JsonIgnoreProperties(ignoreUnknown = true)
data class DataEntity<T : BaseParcelable>(

    @SerializedName("data")
    var data: T? = null,

    @SerializedName("success")
    var isSuccess: Boolean = false,

    @SerializedName("error")
    var error: ErrorResponse? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(data, flags)
        writeInt(if (isSuccess) 1 else 0)
        // The 1 or 0 marker tells the reader whether error fields follow. The error writes no
        // class name, so createFromParcel calls ErrorResponse.CREATOR directly.
        if (error != null) {
            writeInt(1)
            error!!.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataEntity<BaseParcelable>> {
        override fun createFromParcel(parcel: Parcel): DataEntity<BaseParcelable> {
            return DataEntity(
                parcel.readParcelable<BaseParcelable>(DataEntity::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    ErrorResponse.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DataEntity<BaseParcelable>?> {
            return arrayOfNulls(size)
        }
    }
}
