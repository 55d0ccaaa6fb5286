package com.jalvomex.sdk.modules.common.model

/**
 * What a form field shows: nothing, a value the user gave, a value filled in for them (read-only),
 * or a value with an [Invalid.error] (a form's error id or an app error) to show beside it.
 */
sealed class InputFieldState<T> {

    abstract val input: T?

    /**
     * A value the form can use: present and not flagged.
     */
    fun isValid(): Boolean = this !is Invalid && input != null

    /**
     * The same kind of state holding [input]; an empty field given a value becomes filled.
     */
    abstract fun copy(input: T?): InputFieldState<T>

    class Empty<T> : InputFieldState<T>() {
        override val input: T? get() = null
        override fun copy(input: T?): InputFieldState<T> = if (input == null) this else Filled(input)
        override fun equals(other: Any?) = other is Empty<*>
        override fun hashCode() = 0
        override fun toString() = "Empty"
    }

    /**
     * [areHousesLoading] marks an address whose houses are being looked up again.
     */
    data class Filled<T>(override val input: T?, val areHousesLoading: Boolean = false) : InputFieldState<T>() {
        override fun copy(input: T?): InputFieldState<T> = Filled(input, areHousesLoading)
    }

    class Autofilled<T>(override val input: T?) : InputFieldState<T>() {
        override fun copy(input: T?): InputFieldState<T> = Autofilled(input)
        override fun equals(other: Any?) = other is Autofilled<*> && other.input == input
        override fun hashCode() = input.hashCode()
        override fun toString() = "Autofilled($input)"
    }

    data class Invalid<T>(override val input: T?, val error: Any) : InputFieldState<T>() {
        override fun copy(input: T?): InputFieldState<T> = Invalid(input, error)
    }
}
