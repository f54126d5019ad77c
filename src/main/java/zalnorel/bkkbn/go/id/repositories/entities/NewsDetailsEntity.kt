/*
 * Carries one news item parsed from JSON through the annotated names, and passes it between
 * Android components as a Parcel. writeToParcel writes the six constructor fields plus authorName.
 * CREATOR rebuilds a default instance by reading the same seven values in the same order.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable

data class NewsDetailsEntity(
    @SerializedName("postsId")
    var newsId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("createdAt")
    var date: String? = null,
    @SerializedName("image")
    private var image: String? = null,
    @SerializedName("isRead")
    var isAlreadyRead: Boolean = false
) : BaseParcelable {
    /**
     * authorName, relativeTime and timeStamp sit outside the constructor, so equals, hashCode,
     * toString and copy ignore them. Only authorName travels in the parcel (the detail screens
     * show it); after a round trip the other two are back to null and 0.
     */
    @JsonIgnore
    var authorName: String? = null

    @JsonIgnore
    var relativeTime: String? = null

    @JsonIgnore
    var timeStamp: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(newsId)
            writeString(title)
            writeString(content)
            writeString(date)
            writeString(image)
            // The flag goes out as an int, 1 or 0, and is read back as true for any non-zero
            // value.
            writeInt(if (isAlreadyRead) 1 else 0)
            writeString(authorName)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewsDetailsEntity> {
        /**
         * NewsEntity writes each item inline in its list parcel, so this must read exactly the
         * seven values written above, no more and no fewer, or the next item starts at the wrong
         * offset.
         */
        override fun createFromParcel(parcel: Parcel): NewsDetailsEntity {
            val instance = NewsDetailsEntity()
            instance.newsId = parcel.readString()
            instance.title = parcel.readString()
            instance.content = parcel.readString()
            instance.date = parcel.readString()
            // image is private, yet the creator may set it because companion code sees the class's
            // private members.
            instance.image = parcel.readString()
            instance.isAlreadyRead = parcel.readInt() != 0
            instance.authorName = parcel.readString()
            return instance
        }

        override fun newArray(size: Int): Array<NewsDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
