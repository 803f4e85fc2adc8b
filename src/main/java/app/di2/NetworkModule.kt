/*
 * Builds the HTTP stack: an OkHttpClient.Builder with a disk cache, error, logging and Datadog
 * interceptors and 30-second timeouts, and a Retrofit.Builder with Gson conversion and a result
 * call adapter. Each API provider takes both builders, appends its own interceptors, sets a base
 * URL made of the tenant authority string plus an endpoint string, and creates the Retrofit
 * service. Advertising, Compliance, Customer and Documents add the auto-login token interceptor;
 * Mariana and Stripe add only the language interceptor.
 */
package app.di2

import net.alsanix.GsonConverterFactory
import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.caldano.gfxfit.R
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import app.api.AdvertisingApi
import app.api.ComplianceApi
import app.api.CustomerApi
import app.api.DocumentsApi
import app.api.MarianaApi
import app.api.ResultAdapterFactory
import app.api.StripeApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.messages.PicassoWrapper
import logging.Logger
import dagger.Module
import dagger.Provides
import com.datadog.android.DatadogEventListener
import com.datadog.android.DatadogInterceptor
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.caldano.gritty.api.AuthInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import okhttp3.Cache
import java.io.File
import java.util.concurrent.TimeUnit

@Module(includes = [])
class NetworkModule {
    init {
        Logger.logCreated()
    }

    @Provides
    fun provideAdvertisingApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): AdvertisingApi {
        Logger.logProvided()

        // The base URL is the plain concatenation authority + endpoint, so the strings must supply
        // any separator themselves; Retrofit's baseUrl throws if the result is not a valid HTTP
        // URL or its path does not end in a slash.
        val endpoint = resources.getString(R.string.advertising_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        // OkHttp and Retrofit builder calls change the builder they are called on and return it,
        // so these interceptors and the base URL are set on the injected builder instances; OkHttp
        // runs application interceptors in the order added, so these run after those already on
        // the builder.
        return retrofit.client(
            clientBuilder
                .addInterceptor(loginTokenInterceptor)
                .addInterceptor(languageInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(AdvertisingApi::class.java)
    }

    @Provides
    fun provideMarianaApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): MarianaApi {

        Logger.logProvided()

        // Mariana uses the same base_endpoint as CustomerApi but omits the auto-login token
        // interceptor, so its requests go out without it.
        val endpoint = resources.getString(R.string.base_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        return retrofit.client(
            clientBuilder
                .addInterceptor(languageInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(MarianaApi::class.java)
    }

    @Provides
    fun provideComplianceApi(
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        retrofit: Retrofit.Builder,
        resources: Resources,
    ): ComplianceApi {

        Logger.logProvided()

        val endpoint = resources.getString(R.string.compliance_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        // Here the language interceptor is added before the login token interceptor, the reverse
        // of the other token-using APIs, so it runs first on each request.
        return retrofit.client(
            clientBuilder
                .addInterceptor(languageInterceptor)
                .addInterceptor(loginTokenInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(ComplianceApi::class.java)
    }

    @Provides
    fun provideCustomerApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): CustomerApi {
        Logger.logProvided()

        val endpoint = resources.getString(R.string.base_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        return retrofit.client(
            clientBuilder
                .addInterceptor(loginTokenInterceptor)
                .addInterceptor(languageInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(CustomerApi::class.java)
    }

    @Provides
    fun provideDocumentsApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): DocumentsApi {
        Logger.logProvided()

        val endpoint = resources.getString(R.string.docs_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        return retrofit.client(
            clientBuilder
                .addInterceptor(loginTokenInterceptor)
                .addInterceptor(languageInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(DocumentsApi::class.java)
    }

    @Provides
    fun provideEnvironment(context: Context): PicassoWrapper {
        Logger.logProvided()
        return PicassoWrapper()
    }

    @Provides
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        Logger.logProvided()

        // Converters and call adapters registered here apply to every service created from this
        // builder: bodies are read and written with the injected Gson and method return types go
        // through ResultAdapterFactory.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ResultAdapterFactory.create())
    }

    @Provides
    fun provideStripeApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources,
    ): StripeApi {
        Logger.logProvided()

        val endpoint = resources.getString(R.string.mariana_stripe_endpoint)
        val authority = resources.getString(R.string.tenant_authority)
        return retrofit.client(
            clientBuilder
                .addInterceptor(languageInterceptor)
                .build()
        )
            .baseUrl(authority + endpoint)
            .build()
            .create(StripeApi::class.java)
    }

    /**
     * Kotlin runs the two init blocks in declaration order, so constructing the module logs its
     * creation first and the warning second.
     */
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
        // Cache files live in an okhttp-cache folder under the app's cache directory, which
        // Android may clear when storage runs low.
        return File(context.cacheDir, "okhttp-cache")
    }

    @Provides
    fun provideGson(): Gson {
        Logger.log()
        // A default GsonBuilder with no adapters or naming policy, so JSON keys map to field names
        // unchanged.
        val gson = GsonBuilder().create()
        return gson
    }

    @Provides
    fun provideCache(cacheFile: File): Cache {
        Logger.log()
        // The limit is decimal: 10 × 1000 × 1000 = 10,000,000 bytes rather than 10,485,760; OkHttp
        // evicts older entries once stored responses exceed it.
        return Cache(cacheFile, 10L * 1000 * 1000) // 10 MB
    }

    @Provides
    fun provideOkHttpClient(
            cache: Cache,
            loggingInterceptor: LoggingInterceptor,
            errorInterceptor: ErrorInterceptor
    ): OkHttpClient.Builder {
        Logger.log()
        // Connect, read and write timeouts are each 30 seconds, and the event listener factory
        // gives every call its own Datadog listener.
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
        // Built with loggable(false), so the level, priority and Request/Response tags only take
        // effect if that flag is switched on.
        return LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(2)
                .request("Request")
                .response("Response")
                .build()
    }
}
