/*
 * Splash screen that previews the first stored wallpaper and then branches on connectivity.
 * Offline, it opens WallpaperMainActivity at once. Online, it builds the shared Retrofit client in
 * ApiClient.retrofit on first use, validates AdsService, and creates a dynamic proxy for it. It
 * then enqueues getAds with the package name and passes the reply to SplashAdCallback, which holds
 * this activity. showUpdateDialog offers a non-cancelable prompt that either opens the Play Store
 * page or closes the splash.
 */
package com.solvatix.biblequoteswallpapers.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import api.AdsService;
import api.ApiClient;

import ca.BuiltInConverters;
import ca.CompletableFutureCallAdapterFactory;
import ca.DefaultCallAdapterFactory;
import ca.OptionalConverterFactory;
import ca.Platform;
import ca.Retrofit;
import ca.ServiceInvocationHandler;

import com.google.gson.Gson;

import wallpaper.ads.SplashAdCallback;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solvatix.biblequoteswallpapers.Constant;
import com.solvatix.biblequoteswallpapers.R;
import com.solvatix.biblequoteswallpapers.models.ImageModel;
import com.startapp.sdk.adsbase.StartAppAd;

import app.wallpaper.WallpaperDatabase;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public WallpaperDatabase imageRepo;
    public SimpleDraweeView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        StartAppAd.disableSplash();
        // The database is opened with this activity as context and read once below.
        imageRepo = new WallpaperDatabase(SplashActivity.this);
        progressBar = findViewById(R.id.my_progressBar);
        imageView = findViewById(R.id.imgDisplay);

        ImageModel image;
        try {
            // Any failure leaves image null and skips the preview, including an empty list where
            // get(0) throws IndexOutOfBoundsException.
            image = imageRepo.getAllImages().get(0);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }

        if (image != null) {

            ImageRequest requestFirst = ImageRequestBuilder
                    .newBuilderWithSource(android.net.Uri.parse("asset:///wall/" + image.getImage()))
                    .build();


            // Each property below is written, and invalidateSelf called, only when the new value
            // differs, so a redraw happens only for a real change.
            ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();

            int intAccentColor = getResources().getColor(R.color.colorAccent);
            if (progressBarDrawable.color != intAccentColor) {
                progressBarDrawable.color = intAccentColor;
                progressBarDrawable.invalidateSelf();
            }

            int intPrimaryColor = getResources().getColor(R.color.colorPrimary);
            if (progressBarDrawable.backgroundColor != intPrimaryColor) {
                progressBarDrawable.backgroundColor = intPrimaryColor;
                progressBarDrawable.invalidateSelf();
            }

            // The bar width is the _12sdp dimension converted to whole pixels.
            int sizeinPx = getResources().getDimensionPixelSize(R.dimen._12sdp);
            if (progressBarDrawable.barWidth != sizeinPx) {
                progressBarDrawable.barWidth = sizeinPx;
                progressBarDrawable.invalidateSelf();
            }

            imageView.getHierarchy().setProgressBarImage(progressBarDrawable);
            // Resets the hierarchy to its initial state before the new controller is attached.
            imageView.getHierarchy().reset();

            // controller builder from Fresco's shared supplier
            PipelineDraweeControllerBuilderSupplier supplier = Fresco.controllerBuilderSupplier;
            // Relies on MyApplication having set Fresco.controllerBuilderSupplier before this
            // activity starts.
            PipelineDraweeControllerBuilder controllerBuilder = new PipelineDraweeControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipelineFactory, null, null);
            controllerBuilder.callerContext = null;
            // Passing the current controller lets the builder reuse it instead of allocating a new
            // one.
            controllerBuilder.oldController = imageView.getController();
            controllerBuilder.imageRequest = requestFirst;
            imageView.setController(controllerBuilder.build());
        }

        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            // Built at most once per process; later launches reuse the stored client.
            if (ApiClient.retrofit == null) {
                // build the shared Retrofit client on first use
                Platform platform = Platform.PLATFORM;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                String baseUrl = Constant.baseAppAdsUrl();
                // A null base URL throws here. The last path segment must be empty, so a base
                // ending in "api/" passes and one ending in "api" throws.
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                HttpUrl url = HttpUrl.get(baseUrl);
                List<String> pathSegments = url.pathSegments();
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + url);
                }
                Gson gson = new Gson();
                converterFactories.add(GsonConverterFactory.create(gson));
                OkHttpClient client = new OkHttpClient();
                Executor callbackExecutor = platform.defaultCallbackExecutor();
                // Adapter order is caller-supplied factories (none here), then the
                // CompletableFuture adapter when Java 8 types exist, then the default adapter that
                // delivers callbacks on callbackExecutor.
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                DefaultCallAdapterFactory defaultAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
                adapterFactories.addAll(platform.hasJava8Types
                        ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultAdapterFactory})
                        : Collections.singletonList(defaultAdapterFactory));
                // Capacity is the added converters + 1 built-in + 1 when platform.hasJava8Types is
                // true, e.g. 1 + 1 + 1 = 3.
                ArrayList allConverters = new ArrayList<>(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
                // Built-in converters come first so they are tried before Gson; the Optional
                // converter goes last.
                allConverters.add(new BuiltInConverters());
                allConverters.addAll(converterFactories);
                allConverters.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
                // The lists are wrapped as unmodifiable so no one can change the client's
                // factories after construction.
                ApiClient.retrofit = new Retrofit(client, url, Collections.unmodifiableList(allConverters),
                        Collections.unmodifiableList(adapterFactories), callbackExecutor);
            }
            Retrofit retrofit = ApiClient.retrofit;
            // Proxy.newProxyInstance accepts only interfaces, so a class fails here with a clearer
            // message.
            if (!AdsService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks AdsService and each of its superinterfaces breadth-first; a generic type
            // anywhere in that tree throws, naming both it and AdsService.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(AdsService.class);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != AdsService.class) {
                        builder.append(" which is an interface of ");
                        builder.append(AdsService.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // When eager validation is on, every method's annotations are parsed now, so a bad
            // declaration fails at startup rather than on its first call.
            if (retrofit.validateEagerly) {
                Platform platform = Platform.PLATFORM;
                for (Method method : AdsService.class.getDeclaredMethods()) {
                    // Default methods are skipped only when platform.hasJava8Types is true; static
                    // methods are always skipped.
                    if (!(platform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.loadServiceMethod(method);
                    }
                }
            }
            // Each call on the proxy is routed through ServiceInvocationHandler to this retrofit
            // instance.
            AdsService service = (AdsService) Proxy.newProxyInstance(AdsService.class.getClassLoader(),
                    new Class[]{AdsService.class}, new ServiceInvocationHandler(retrofit));
            // The request is asynchronous and this method returns without navigating; leaving the
            // splash is up to SplashAdCallback.
            service.getAds(getPackageName()).enqueue(new SplashAdCallback(SplashActivity.this));
        } else {
            progressBar.setVisibility(View.GONE);
            // finish removes the splash, so Back from the main screen does not return to it.
            startActivity(new Intent(SplashActivity.this, WallpaperMainActivity.class));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * setCancelable(false) stops Back and outside taps from closing the dialog. Update opens the
     * store page and leaves the dialog up; Cancel dismisses it and finishes the activity.
     */
    public final void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The store link is built from this app's own package name.
                        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                }
        ).setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                }
        );

        builder.create().show();

    }
}
