/*
 * Wraps the news list returned under the JSON key "list" and parcels it by hand. writeToParcel
 * writes a presence flag, a count, then each item's own fields back to back. createFromParcel
 * mirrors that, reading the flag, the count and then that many items through
 * NewsDetailsEntity.CREATOR.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable

data class NewsEntity(
    @SerializedName("list")
    var newsList: List<NewsDetailsEntity>? = null
) : BaseParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The flag keeps null and empty apart: null writes only 0, while an empty list writes
            // 1 then 0 and comes back as an empty list. A list of two writes 1, 2, then both
            // records.
            if (newsList != null) {
                writeInt(1)
                writeInt(newsList!!.size)
                for (data in newsList!!) {
                    data.writeToParcel(dest, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NewsEntity> {
        override fun createFromParcel(parcel: Parcel): NewsEntity {
            return NewsEntity().apply {
                this.newsList = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<NewsDetailsEntity>(size).apply {
                        repeat(size) {
                            add(NewsDetailsEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            }
        }

        override fun newArray(size: Int): Array<NewsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
