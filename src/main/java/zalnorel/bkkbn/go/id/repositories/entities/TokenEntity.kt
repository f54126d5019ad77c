/*
 * Holds a token string with its type and expiry text, named for Gson through SerializedName, and
 * is both Parcelable and Serializable. The three strings are parcelled in constructor order so
 * that Creator can pass them back positionally.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.gson.annotations.SerializedName

import zalnorel.bkkbn.go.id.base.BaseParcelable

import java.io.Serializable

data class TokenEntity(
        @SerializedName("token") var token: String? = null,

        @SerializedName("type") var type: String? = null,

        @SerializedName("expired") var expired: String? = null) : BaseParcelable, Serializable {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy; writeToParcel never writes it, so a parcelled copy comes back with an empty map.
     */
    @JsonIgnore
    var additionalProperties: Map<String, Any> = HashMap()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.token)
        parcel.writeString(this.type)
        parcel.writeString(this.expired)
    }

    class Creator : Parcelable.Creator<TokenEntity> {
        override fun createFromParcel(parcel: Parcel): TokenEntity {
            return TokenEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int) = Array<TokenEntity?>(size, { i -> null })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenEntity> = Creator()
    }
}
