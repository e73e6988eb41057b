/*
 * Phone number held as country, area and number parts, built through parse or the two-argument
 * constructor that sets the country to "55". Converter lets Gson read and write it as one string.
 * The Parcelable members write and read the three parts in a fixed order. getFormatted, getSimple
 * and getFull render the parts differently, and toString returns getFull, which is also the form
 * Converter serializes.
 */
package br.com.bellalio.minhaoi.model

import android.os.Parcel
import android.os.Parcelable

import br.com.bellalio.minhaoi.model.base.BaseObject

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import kotlinx.parcelize.Parcelize

@Parcelize
class Msisdn private constructor(val country: String, val area: String, val number: String) : BaseObject(),
	Parcelable {

	class Converter : JsonSerializer<Msisdn>, JsonDeserializer<Msisdn> {

		override fun serialize(src: Msisdn?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
			// The output is getFull, so a number with an empty area is written without its
			// country.
			return if (src == null) JsonNull.INSTANCE else JsonPrimitive(src.toString())
		}

		@Throws(JsonParseException::class)
		override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Msisdn? {
			if (json == null) {
				return null
			}

			// Only JSON strings are parsed, and any other element type throws below. parse can
			// still return null for unsupported digit counts.
			if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
				return parse(json.asJsonPrimitive.asString)
			}

			throw JsonParseException("Can not parse msisdn from non string.")
		}
	}

	// What the parcelize compiler plugin would generate; the Maven build has no such plugin.
	override fun describeContents(): Int = 0

	/**
	 * The order must match createFromParcel: country, then area, then number.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(country)
		dest.writeString(area)
		dest.writeString(number)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Msisdn> {
			// The !! reads assume writeToParcel stored three non-null strings in this order.
			override fun createFromParcel(source: Parcel) = Msisdn(source.readString()!!, source.readString()!!, source.readString()!!)

			override fun newArray(size: Int) = arrayOfNulls<Msisdn>(size)
		}

		// Strips non-digits and splits the rest into country, area and number by length
		@JvmStatic
		fun parse(phone: String?): Msisdn? {
			if (phone == null) {
				return null
			}

			// Every non-digit is removed, e.g. "(21) 98765-4321" becomes "21987654321".
			val plain = phone.replace("\\D+".toRegex(), "")

			// Eight or nine digits have no area code, so the area is empty and the country is
			// "55".
			if (plain.length == 8 || plain.length == 9) {
				return Msisdn("", plain)
			}

			return when {
				// For ten or eleven digits, a leading zero is dropped, e.g. "21987654321" gives
				// area "21" and number "987654321".
				plain.length == 10 || plain.length == 11 -> when {
					plain[0] == '0' -> Msisdn(plain.substring(1, 3), plain.substring(3))
					else -> Msisdn(plain.substring(0, 2), plain.substring(2))
				}
				// Twelve digits starting with zero skip the zero, then take two area digits and
				// keep the rest as the number.
				plain.length == 12 && plain[0] == '0' -> return Msisdn(
					plain.substring(1, 3),
					plain.substring(3)
				)
				// For twelve or thirteen digits, "5521987654321" splits into country "55", area
				// "21" and number "987654321".
				plain.length == 12 || plain.length == 13 -> return Msisdn(
					plain.substring(0, 2),
					plain.substring(2, 4),
					plain.substring(4)
				)
				else -> null
			}

		}
	}

	constructor(area: String, number: String) : this("55", area, number)

	fun getFormatted(): String {
		val builder = StringBuilder()

		if (area.isNotEmpty()) {
			builder.append('(')
			builder.append(area)
			builder.append(") ")
		}

		when {
			// Eight-digit numbers split 4-4, and any other length splits after five digits, e.g.
			// "987654321" becomes "98765-4321".
			number.length == 8 -> {
				builder.append(number, 0, 4)
				builder.append('-')
				builder.append(number, 4, 8)
			}
			else -> {
				builder.append(number, 0, 5)
				builder.append('-')
				builder.append(number, 5, number.length)
			}
		}

		return builder.toString()
	}

	fun getSimple(): String {
		return area + number
	}

	fun getFull(): String {
		return if (area.isEmpty()) number else country + area + number
	}

	override fun toString(): String {
		return getFull()
	}
}
