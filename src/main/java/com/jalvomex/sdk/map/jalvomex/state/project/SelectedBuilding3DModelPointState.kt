/*
 * Map state field giving the selected building's 3D model, or null.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.state.MapStateField

interface SelectedBuilding3DModelPointState : MapStateField {
    val selected3DModel: SelectedBuilding3DModel?
}
