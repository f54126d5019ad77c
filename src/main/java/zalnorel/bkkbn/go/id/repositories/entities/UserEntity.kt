/*
 * Carries a user profile between the API's JSON, Android parcels and Java serialization, with an
 * optional nested regency. The parcel holds eleven strings in constructor order, then a presence
 * flag, then the regency's own parcel data only when the flag is 1. createFromParcel reads the
 * same sequence.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable
import java.io.Serializable

data class UserEntity(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("employeeId")
    var employeeId: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("jobTitle")
    var jobTitle: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("provinceId")
    var provinceId: String? = null,
    @SerializedName("regencyId")
    var regencyId: String? = null,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("regency")
    var regency: RegencyEntity? = null
) : BaseParcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userId)
            writeString(username)
            writeString(displayName)
            writeString(email)
            writeString(employeeId)
            writeString(address)
            writeString(jobTitle)
            writeString(phoneNumber)
            writeString(provinceId)
            writeString(regencyId)
            writeString(path)
            // The flag tells the reader whether regency data follows; without it, a null regency
            // could not be told apart from the bytes after it.
            regency?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            // Kotlin evaluates arguments left to right, so each readString lands in the property
            // written at that position. The flag is read only after all eleven strings.
            return UserEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) RegencyEntity.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<UserEntity?> = arrayOfNulls(size)
    }
}
