/* Stand-in for Retrofit's CallAdapter; only its factory type is used. */
package ca;

import retrofit2.CallAdapter;

public final class c_2 {

    private c_2() {
    }

    /** Stand-in for CallAdapter.Factory: a retrofit2 call adapter factory. */
    public abstract static class a_2 extends CallAdapter.Factory {
    }
}
