/*
 * Wraps a list of T with the same success flag and optional error as DataEntity, filled from the
 * "data", "success" and "error" keys. writeToParcel and createFromParcel share one layout: a list
 * marker, the size and each item, then the success int, then an error marker and the error's
 * fields.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ListEntity<T : BaseParcelable>(

    @SerializedName("data")
    var list: List<T>? = null,

    @SerializedName("success")
    var isSuccess: Boolean = false,

    @SerializedName("error")
    var error: ErrorResponse? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Copying the property into a local lets the null check smart-cast it. A null list is
        // written as a single 0. An empty list writes 1 then size 0 and comes back as an empty
        // list, not null.
        val tempList = list
        if (tempList != null) {
            writeInt(1)
            writeInt(tempList.size)
            tempList.forEach { writeParcelable(it, flags) }
        } else {
            writeInt(0)
        }
        writeInt(if (isSuccess) 1 else 0)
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

    companion object CREATOR : Parcelable.Creator<ListEntity<BaseParcelable>> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ListEntity<BaseParcelable> {
            return ListEntity(
                if (parcel.readInt() != 0) {
                    val newList = mutableListOf<BaseParcelable?>()
                    val tempListSize = parcel.readInt()
                    for (x in 0 until tempListSize) {
                        // Each item is rebuilt as the class that writeParcelable recorded. For
                        // example, a size of 3 reads three parcelables in the order they were
                        // written.
                        newList.add(parcel.readParcelable<BaseParcelable>(ListEntity::class.java.classLoader))
                    }
                    newList as List<BaseParcelable>
                } else {
                    null
                },
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    ErrorResponse.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ListEntity<BaseParcelable>?> {
            return arrayOfNulls(size)
        }
    }
}
