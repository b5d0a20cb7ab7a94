/*
 * Stand-in for Retrofit's default call adapter factory. retrofit2.Retrofit adds its own, which
 * answers a retrofit2.Call's callbacks on the callback executor that ca.Retrofit hands it, so this
 * factory only marks its place and adapts nothing itself.
 */
package ca;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class DefaultCallAdapterFactory extends CallAdapter.Factory {

    public DefaultCallAdapterFactory(Executor callbackExecutor) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
