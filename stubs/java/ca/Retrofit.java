/* Stand-in for Retrofit: builds a real retrofit2.Retrofit from the given parts. */
package ca;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

public class Retrofit {

    /** Whether service methods are checked before first use. */
    public boolean validateEagerly;

    final retrofit2.Retrofit retrofit;

    public Retrofit(OkHttpClient client, HttpUrl baseUrl, List<?> converterFactories, List<?> callAdapterFactories,
                    Executor callbackExecutor) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor);
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : callAdapterFactories) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        retrofit = builder.build();
    }

    /** Checks that a call adapter and a response converter exist for a service method. */
    public void loadServiceMethod(Method method) {
        CallAdapter<?, ?> adapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        retrofit.responseBodyConverter(adapter.responseType(), method.getAnnotations());
    }
}
