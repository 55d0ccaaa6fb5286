package kz.fenvivik.flatfy.ui.building.apartments.page

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The layouts of a group two to a row.
 */
class BuildingApartmentsLayoutManager(context: Context) : GridLayoutManager(context, SPAN_COUNT) {
    private companion object {
        const val SPAN_COUNT = 2
    }
}
