/*
 * Holds a geographic point with optional place and address text, and flattens it into an Android
 * Parcel so it can move between components. writeToParcel writes the two coordinates first and
 * then the five strings. CREATOR.createFromParcel reads them back in exactly that order into a
 * default instance.
 */
package zalnorel.bkkbn.go.id.repositories.entities

import android.os.Parcel
import android.os.Parcelable
import zalnorel.bkkbn.go.id.base.BaseParcelable

data class LocationEntity(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var locationName: String? = null,
    var address: String? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
) : BaseParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(locationName)
            writeString(address)
            writeString(city)
            writeString(region)
            writeString(country)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationEntity> {
        override fun createFromParcel(parcel: Parcel): LocationEntity {
            // Reads must follow the write order field for field, since the parcel carries no field
            // names; swapping two string reads would silently put, say, the city into region.
            return LocationEntity().apply {
                latitude = parcel.readDouble()
                longitude = parcel.readDouble()
                locationName = parcel.readString()
                address = parcel.readString()
                city = parcel.readString()
                region = parcel.readString()
                country = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<LocationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
