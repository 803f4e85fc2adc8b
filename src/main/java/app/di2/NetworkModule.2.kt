package app.di2

import android.content.Context
import com.datadog.android.DatadogEventListener
import com.datadog.android.DatadogInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.caldano.gritty.api.AuthInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import logging.Logger
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

@Module
class NetworkModule {
    init {
        Logger.warn()
    }

    @Provides
    fun addAuthInterceptor(defaultClientBuilder: OkHttpClient.Builder, authInterceptor: AuthInterceptor): OkHttpClient.Builder {
        Logger.log()
        return defaultClientBuilder.addInterceptor(authInterceptor)
    }

    @Provides
    fun provideHttpCacheDirectory(context: Context): File {
        Logger.log()
        // Kept under the app cache directory, which the system may clear when storage is low.
        return File(context.cacheDir, "okhttp-cache")
    }

    @Provides
    fun provideGson(): Gson {
        Logger.log()
        val gson = GsonBuilder().create()
        return gson
    }

    @Provides
    fun provideCache(cacheFile: File): Cache {
        Logger.log()
        // 10L * 1000 * 1000 is 10,000,000 bytes (decimal megabytes), not 10,485,760. OkHttp evicts
        // entries once the directory grows past this.
        return Cache(cacheFile, 10L * 1000 * 1000) // 10 MB
    }

    @Provides
    fun provideOkHttpClient(
            cache: Cache,
            loggingInterceptor: LoggingInterceptor,
            errorInterceptor: ErrorInterceptor
    ): OkHttpClient.Builder {
        Logger.log()
        // Application interceptors run in the order added. errorInterceptor sees each request
        // first and each response last, after the logging and Datadog interceptors have handled
        // it.
        return OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(errorInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(DatadogInterceptor())
                .eventListenerFactory(DatadogEventListener.Factory())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
    }

    @Provides
    fun provideLoggingInterceptor(): LoggingInterceptor {
        Logger.log()
        return LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(2)
                .request("Request")
                .response("Response")
                .build()
    }
}
