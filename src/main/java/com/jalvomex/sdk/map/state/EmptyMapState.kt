package com.jalvomex.sdk.map.state

/**
 * The state of layers and sources that no map state drives. Reached as [instance] or
 * [getInstance], both the one object.
 */
object EmptyMapState : MapStateField {
    @get:JvmName("instanceValue")
    val instance: EmptyMapState get() = this

    fun getInstance(): EmptyMapState = this
}
