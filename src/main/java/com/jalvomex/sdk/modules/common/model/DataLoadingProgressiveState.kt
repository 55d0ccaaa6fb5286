package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.error.AppError

/**
 * A load that tells how far it has got: [Loading.progress] goes from 0 to 1.
 */
sealed class DataLoadingProgressiveState<out T> {

    data class Loading(val progress: Double) : DataLoadingProgressiveState<Nothing>()

    data class Success<out T>(val data: T) : DataLoadingProgressiveState<T>()

    data class Failure(val error: AppError) : DataLoadingProgressiveState<Nothing>()
}
