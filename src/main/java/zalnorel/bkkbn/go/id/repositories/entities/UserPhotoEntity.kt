/*
 * Holds a photo's path and icon strings, named for Gson, and round-trips them through a Parcel.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

data class UserPhotoEntity(
        @SerializedName("path")
        var path: String? = null,

        @SerializedName("icon")
        var icon: String? = null) : BaseParcelable {

    override fun describeContents(): Int = 0

    /**
     * Path is written first and icon second, and createFromParcel reads them back positionally in
     * that same order; either may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.path)
        parcel.writeString(this.icon)
    }

    class Creator : Parcelable.Creator<UserPhotoEntity> {
        override fun createFromParcel(parcel: Parcel): UserPhotoEntity {
            return UserPhotoEntity(
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = Array<UserPhotoEntity?>(size, { i -> null })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPhotoEntity> = Creator()
    }
}
