/* Stand-in for Retrofit's Callback: the answer to a ca.b_2 request. */
package ca;

public interface d_2<T> {

    /** A reply came (any HTTP status). */
    void b(b_2<T> call, c0_2<T> response);

    /** The request failed (no connection, unreadable body, ...). */
    void a(b_2<T> call, Throwable t);
}
