/*
 * Stand-in for Retrofit's CompletableFuture call adapter factory. retrofit2.Retrofit adds its own
 * on a Java 8 platform, so this factory only marks its place and adapts nothing itself.
 */
package ca;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class e_2 extends c_2.a_2 {

    public static final e_2 a = new e_2();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
