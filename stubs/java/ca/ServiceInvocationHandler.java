/*
 * Stand-in for Retrofit's service proxy handler: hands each call to the service that the real
 * retrofit2.Retrofit of a ca.Retrofit creates.
 */
package ca;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceInvocationHandler implements InvocationHandler {

    private final Retrofit owner;

    public ServiceInvocationHandler(Retrofit retrofit) {
        this.owner = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Object service = owner.retrofit.create(method.getDeclaringClass());
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
