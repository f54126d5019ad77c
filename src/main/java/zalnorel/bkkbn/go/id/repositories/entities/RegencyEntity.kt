/*
 * Holds a regency record from JSON, including its province text and an optional nested user, and
 * is both Parcelable and Java Serializable. Five strings go into the parcel first, then a 1/0
 * marker for users followed by that user's own parcel data. createFromParcel reads the strings in
 * the same order and calls UserEntity.CREATOR only when the marker is non-zero.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalnorel.bkkbn.go.id.base.BaseParcelable
import java.io.Serializable

data class RegencyEntity(
    @SerializedName("regencyId")
    var regencyId: String? = null,
    @SerializedName("provinceId")
    var provinceId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("deletedAt")
    var deletedAt: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("users")
    var users: UserEntity? = null
) : BaseParcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(regencyId)
            writeString(provinceId)
            writeString(name)
            writeString(deletedAt)
            writeString(province)
            // When users is null the parcel gets only 0 and nothing after it. The reader must
            // therefore check the marker before handing the parcel to UserEntity.CREATOR, which
            // has to consume exactly what UserEntity.writeToParcel wrote.
            users?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegencyEntity> {
        override fun createFromParcel(parcel: Parcel): RegencyEntity {
            return RegencyEntity().apply {
                regencyId = parcel.readString()
                provinceId = parcel.readString()
                name = parcel.readString()
                deletedAt = parcel.readString()
                province = parcel.readString()
                users = if (parcel.readInt() != 0) {
                    UserEntity.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            }
        }

        override fun newArray(size: Int): Array<RegencyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
