/*
 * Holds the international roaming status returned by the backend, deserialized by Gson and passed
 * between Android components as a Parcelable. The status is the only non-null field; the rest may
 * be null. writeToParcel and CREATOR must keep the same field order.
 */
package br.com.bellalio.minhaoi.module.roaming.international.model.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DTOInternationalRoamingStatusResult(
        @SerializedName("title")
        val title: String?,
        @SerializedName("termsUrl")
        val termsUrl: String?,
        @SerializedName("status")
        val status: Status,
        @SerializedName("text")
        val text: String?,
        @SerializedName("roamingCode")
        val roamingCode: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the status by enum name so createFromParcel can restore it with valueOf; reordering
     * these writes breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(termsUrl)
        dest.writeString(status.name)
        dest.writeString(text)
        dest.writeString(roamingCode)
    }

    /**
     * ERROR has no SerializedName, so Gson matches it by its constant name.
     */
    enum class Status {
        ERROR,
        @SerializedName("ACTIVATED")
        ACTIVATED,
        @SerializedName("IN_PROGRESS")
        IN_PROGRESS,
        @SerializedName("DEACTIVATED")
        DEACTIVATED
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DTOInternationalRoamingStatusResult> = object : Parcelable.Creator<DTOInternationalRoamingStatusResult> {

            // Reads in the order written; the !! and valueOf throw if the status string is missing
            // or not a known constant.
            override fun createFromParcel(source: Parcel): DTOInternationalRoamingStatusResult {
                return DTOInternationalRoamingStatusResult(
                        source.readString(),
                        source.readString(),
                        Status.valueOf(source.readString()!!),
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<DTOInternationalRoamingStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
