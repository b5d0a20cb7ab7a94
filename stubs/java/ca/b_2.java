/* Stand-in for Retrofit's Call: a retrofit2.Call whose callbacks run on an executor. */
package ca;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;

    b_2(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** Sends the request in the background and answers the callback on the executor. */
    public void e(final d_2<T> callback) {
        final b_2<T> self = this;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.b(self, new c0_2<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.a(self, t));
            }
        });
    }
}
