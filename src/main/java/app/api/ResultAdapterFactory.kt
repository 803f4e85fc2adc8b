package app.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrors
import com.caldano.gritty.api.models.FormException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

/**
 * The type a 400 answer's body is read as for one API method; without it the body is read as
 * plain FormErrors.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FormErrorsType(val value: KClass<out FormErrors>)

/**
 * Lets API methods return Flow<ApiState<T>>. Each collection runs the request anew: the flow emits
 * Loading, then Success with the body, or Error. A 400 answer becomes a FormException holding the
 * body's form errors; any other failed answer an HttpException, and a failed connection its
 * IOException.
 */
class ResultAdapterFactory private constructor() : CallAdapter.Factory() {
    init {
        Logger.trace()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        val stateType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(stateType) != ApiState::class.java) return null
        val bodyType = getParameterUpperBound(0, stateType as ParameterizedType)
        val errorsType = annotations.filterIsInstance<FormErrorsType>().firstOrNull()?.value?.java ?: FormErrors::class.java
        Logger.trace { "bodyType=$bodyType, errorsType=$errorsType" }
        return ResultCallAdapter<Any>(bodyType, retrofit.responseBodyConverter(errorsType, emptyArray()))
    }

    companion object {
        fun create(): ResultAdapterFactory = ResultAdapterFactory()
    }
}

private class ResultCallAdapter<T : Any>(
    private val bodyType: Type,
    private val errorsConverter: Converter<ResponseBody, FormErrors>
) : CallAdapter<T, Flow<ApiState<T>>> {

    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<T>): Flow<ApiState<T>> = flow {
        emit(ApiState.Loading())
        emit(
            try {
                val response = call.clone().awaitResponse()
                Logger.verbose { "${call.request().url} -> ${response.code()}" }
                when {
                    response.isSuccessful -> ApiState.Success(response.body() as T)
                    response.code() == 400 -> ApiState.Error(null, FormException(errorsConverter.convert(response.errorBody()!!)!!))
                    else -> ApiState.Error(null, HttpException(response))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn { "${call.request().url} failed: $e" }
                ApiState.Error(null, e)
            }
        )
    }
}
