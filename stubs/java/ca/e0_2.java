/* Stand-in for Retrofit: builds a real retrofit2.Retrofit from the given parts. */
package ca;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import r9.q_2;
import r9.u_2;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class e0_2 {

    /** Whether service methods are checked before first use. */
    public boolean g;

    final Retrofit retrofit;

    public e0_2(u_2 client, q_2 baseUrl, List<?> converterFactories, List<?> callAdapterFactories,
                Executor callbackExecutor) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl.httpUrl)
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
    public void b(Method method) {
        CallAdapter<?, ?> adapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        retrofit.responseBodyConverter(adapter.responseType(), method.getAnnotations());
    }
}
