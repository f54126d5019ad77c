/*
 * Builds and holds the app's shared objects: the Builder collects a required AppModule and an
 * optional NetworkModule, and initialize wires one provider per binding, each wrapped with
 * DoubleCheck so a value is created on its first get() and that instance is returned afterwards.
 * Context feeds cache directory then cache; context, logging interceptor and cache feed the HTTP
 * client; client and converter factory feed Retrofit; context feeds database then DAO. Each getter
 * triggers only the part of that chain it needs.
 */
package zalnorel.bkkbn.go.id.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zalnorel.bkkbn.go.id.db.ZalnorelAppDatabase;
import zalnorel.bkkbn.go.id.db.task.ActivityDao;
import zalnorel.bkkbn.go.id.module.AppModule;
import zalnorel.bkkbn.go.id.module.CacheDirFactory;
import zalnorel.bkkbn.go.id.module.CacheFactory;
import zalnorel.bkkbn.go.id.module.CallAdapterFactory;
import zalnorel.bkkbn.go.id.module.ContextFactory;
import zalnorel.bkkbn.go.id.module.DaoFactory;
import zalnorel.bkkbn.go.id.module.DataManagerFactory;
import zalnorel.bkkbn.go.id.module.DatabaseFactory;
import zalnorel.bkkbn.go.id.module.InterceptorFactory;
import zalnorel.bkkbn.go.id.module.NetworkModule;
import zalnorel.bkkbn.go.id.module.OkHttpClientFactory;
import zalnorel.bkkbn.go.id.module.RetrofitFactory;
import zalnorel.bkkbn.go.id.session.UserPrefs;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned once, in initialize, and handed to later factories so
   * dependents share the one cached instance instead of building their own.
   */
  private Provider<Context> contextProvider;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<File> cacheDirProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<UserPrefs> appPreferencesProvider;

  private Provider<ZalnorelAppDatabase> databaseProvider;

  private Provider<ActivityDao> daoProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider field values current at its create call, so a
   * dependency assigned later would be stored as null and would throw NullPointerException only on
   * the first get() that reaches it.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.loggingInterceptorProvider =
        DoubleCheck.provider(InterceptorFactory.create(builder.networkModule));
    this.cacheDirProvider =
        DoubleCheck.provider(CacheDirFactory.create(builder.networkModule, contextProvider));
    this.cacheProvider =
        DoubleCheck.provider(CacheFactory.create(builder.networkModule, cacheDirProvider));
    // Needs contextProvider, loggingInterceptorProvider and cacheProvider, all assigned above.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.networkModule, contextProvider, loggingInterceptorProvider, cacheProvider));
    this.converterFactoryProvider =
        DoubleCheck.provider(CallAdapterFactory.create(builder.networkModule));
    // Needs okHttpClientProvider and converterFactoryProvider, assigned above.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule, okHttpClientProvider, converterFactoryProvider));
    // Depends only on appModule, so its place in the sequence is free.
    this.appPreferencesProvider =
        DoubleCheck.provider(DataManagerFactory.create(builder.appModule));
    this.databaseProvider =
        DoubleCheck.provider(DatabaseFactory.create(builder.appModule, contextProvider));
    this.daoProvider =
        DoubleCheck.provider(DaoFactory.create(builder.appModule, databaseProvider));
  }

  @Override
  public Retrofit getRetrofit() {
    // The first call builds context, interceptor, cache directory, cache, client and converter
    // factory before Retrofit itself; later calls return the cached instance.
    return retrofitProvider.get();
  }

  @Override
  public UserPrefs getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public ZalnorelAppDatabase getDatabase() {
    return databaseProvider.get();
  }

  @Override
  public ActivityDao getDao() {
    // The first call also opens the database through databaseProvider, so the DAO and getDatabase
    // share one database instance.
    return daoProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * For example builder().appModule(m).build() gets a default NetworkModule, while
     * builder().build() throws IllegalStateException naming AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(
            AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null fails here with NullPointerException, so the null test in build only catches
      // a setter that was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Null is rejected rather than treated as a request for the default module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
