package kz.fenvivik.flatfy.ui.building.attrs

import android.os.Parcelable
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import kotlinx.parcelize.Parcelize

/**
 * One line of a building's attributes, as its screens show it.
 */
@Parcelize
data class BuildingAttr(val name: String, val value: String) : Parcelable {
    companion object {
        fun convertAttr(attr: ApartmentAttribute) = BuildingAttr(attr.name, attr.value)
    }
}
