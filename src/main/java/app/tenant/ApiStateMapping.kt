package app.tenant

import com.caldano.gritty.api.models.ApiState

/**
 * The same state with its model, where it has one, turned into another type.
 */
internal fun <T, R> ApiState<T>.mapModel(transform: (T) -> R): ApiState<R> = when (this) {
    is ApiState.Loading -> ApiState.Loading(model?.let(transform))
    is ApiState.Success -> ApiState.Success(transform(model))
    is ApiState.Error -> ApiState.Error(model?.let(transform), throwable)
}
