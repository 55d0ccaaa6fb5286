package com.jalvomex.sdk.map.jalvomex.state.project

import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The 3D model shown for the selected building: the style model [modelId] placed at [coordinate].
 */
data class SelectedBuilding3DModel(val buildingId: Int, val modelId: String, val coordinate: LngLatDefinable)
