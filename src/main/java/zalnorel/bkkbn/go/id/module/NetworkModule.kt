/*
 * Supplies the Retrofit instance, OkHttp client, logging interceptor and HTTP cache for the Dagger
 * graph. Retrofit gets its base URL from a system property, falling back to a default. The client
 * pairs the platform's default X509 trust manager with TlsSocketFactory, logs full bodies, adds
 * the token interceptor and caches responses in the app's cache directory. None of the providers
 * is scoped, so every injection builds fresh objects.
 */
package zalnorel.bkkbn.go.id.module

import android.content.Context
import dagger.Module
import dagger.Provides
import zalnorel.bkkbn.go.id.repositories.interceptors.TokenInterceptor
import zalnorel.bkkbn.go.id.utils.TlsSocketFactory
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
class NetworkModule {

    companion object {
        /** The system property that points the app, and its session renewal, at another API server (the stub one). */
        const val API_URL_PROPERTY = "zalnorel.api.url"

        /**
         * Read on every access, so setting the property before Retrofit is built redirects all
         * calls to that server.
         */
        @JvmStatic
        val baseUrl: String
            get() = System.getProperty(API_URL_PROPERTY) ?: "https://api.service.example/"
    }


    @Provides
    fun provideRetrofit(client: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
    }

    @Provides
    fun provideConverterFactory(): Converter.Factory {
        return GsonConverterFactory.create()
    }

    @Provides
    fun provideOkHttpClient(
        context: Context,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        cache: Cache
    ): OkHttpClient {
        var trustManagerFactory: TrustManagerFactory? = null

        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        try {
            // Initializing with a null KeyStore makes the factory use the system's default trusted
            // CA store.
            trustManagerFactory!!.init(null as KeyStore?)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        val trustManagers = trustManagerFactory!!.trustManagers
        // OkHttp's sslSocketFactory needs a single X509TrustManager, so any other default setup
        // fails fast here.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
        }
        val trustManager = trustManagers[0] as X509TrustManager
        var sslContext: SSLContext? = null

        try {
            sslContext = SSLContext.getInstance("SSL")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        try {
            sslContext!!.init(null, arrayOf<TrustManager>(trustManager), null)
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }


        val okHttpBuilder = OkHttpClient.Builder()
        try {
            // TlsSocketFactory is paired with the default trust manager. If its constructor throws
            // either exception, the builder keeps OkHttp's own socket factory.
            okHttpBuilder.sslSocketFactory(TlsSocketFactory(), trustManager)
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Application interceptors run in the order added. Logging comes first, so it does not see
        // any request changes TokenInterceptor makes. Connect and read each time out after 30
        // seconds.
        okHttpBuilder
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(TokenInterceptor(context))
            .cache(cache)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        return okHttpBuilder.build()
    }

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Timber.tag("E-Visum").d(message)
        })
        // BODY logs headers and full bodies of every request and response under the "E-Visum" tag.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        return interceptor
    }

    @Provides
    fun provideCache(directory: File): Cache {
        // 10 × 1000 × 1000 = 10,000,000 bytes, a decimal 10 MB.
        return Cache(directory, (10 * 1000 * 1000).toLong())
    }

    @Provides
    fun provideCacheDirectory(context: Context): File {
        val file = File(context.cacheDir, "zalnorel_cache")
        // The result of mkdirs is ignored. It returns false when the directory already exists,
        // which is fine here.
        file.mkdirs()
        return file
    }
}
