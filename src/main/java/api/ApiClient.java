package api;

/** Holds the Retrofit client that SplashActivity builds once per process. */
public class ApiClient {

    public static ca.Retrofit retrofit;
}
