/*
 * Stand-in for Retrofit's CompletableFuture call adapter factory. retrofit2.Retrofit adds its own
 * on a Java 8 platform, so this factory only marks its place and adapts nothing itself.
 */
package ca;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {

    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
