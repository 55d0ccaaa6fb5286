package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.error.AppError

/**
 * Where a load stands. Only Success carries a type, so the other states fit any load.
 */
sealed class DataLoadingState<out T> {

    class Initial : DataLoadingState<Nothing>() {
        override fun equals(other: Any?) = other is Initial
        override fun hashCode() = 1
        override fun toString() = "Initial"
    }

    class Loading : DataLoadingState<Nothing>() {
        override fun equals(other: Any?) = other is Loading
        override fun hashCode() = 2
        override fun toString() = "Loading"
    }

    data class Success<out T>(val data: T) : DataLoadingState<T>()

    data class Failure(val error: AppError) : DataLoadingState<Nothing>()
}
