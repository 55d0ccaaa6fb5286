/*
 * Carries a unit id and name, serialized to JSON under unit_id and unit_name, and written to an
 * Android Parcel by hand.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated(message = "Replaced by UnitType")
@Serializable
data class BaseLayoutGroup(
	@SerialName("unit_id") val id: Int,
	@SerialName("unit_name") val name: String
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BaseLayoutGroup> =
			object : Parcelable.Creator<BaseLayoutGroup> {
				// Reads id then name, the same order writeToParcel writes them; a null name throws
				// instead of building an object.
				override fun createFromParcel(parcel: Parcel): BaseLayoutGroup {
					return BaseLayoutGroup(
						parcel.readInt(),
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<BaseLayoutGroup?> {
					return arrayOfNulls(size)
				}
			}
	}
}
