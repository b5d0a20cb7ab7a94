/*
 * Checks small library pieces in isolation: the equality, hash and text of Event and Encoding, the
 * printed names of ContentType and ScriptMode, the shared AppContext holder, DrawableTintHelper's
 * tinting and clearing, and IObjectWrapper.Stub.asInterface. AppContextProvider keeps its holder
 * in a static instance, so dropHolder clears it after each test and the result does not depend on
 * test order.
 */
package app;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import app.context.AppContext;
import app.context.AppContextProvider;
import app.core.Encoding;
import app.core.Event;
import app.script.ContentType;
import app.script.ScriptMode;

import drawable.DrawableTintHelper;
import dynamic.IObjectWrapper;
import dynamic.ObjectWrapperProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payload.Payload;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @After
    public void dropHolder() {
        // Without this, a holder made with one test's application would be returned in the next
        // test.
        AppContextProvider.instance.holder = null;
    }

    @Test
    public void valueTypesCompareHashAndPrintAsTheirCodeGives() {
        Payload payload = new Payload();
        Event<Payload> event = new Event<>(payload);
        // Events on the same payload instance must be equal and hash alike; Payload keeps Object's
        // identity equality, so a new Payload makes the events differ.
        assertEquals(event, new Event<Payload>(payload));
        assertEquals(event.hashCode(), new Event<Payload>(payload).hashCode());
        assertNotEquals(event, new Event<Payload>(new Payload()));
        // An event built from a payload alone prints a null code and the VERY_LOW priority.
        assertEquals("Event{code=null, payload=" + payload + ", priority=VERY_LOW}", event.toString());

        assertEquals(new Encoding("proto"), new Encoding("proto"));
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
        // The hash must be the name's hash XOR 1000003, so equal names give equal hashes.
        assertEquals("proto".hashCode() ^ 1000003, new Encoding("proto").hashCode());
        assertEquals("Encoding{name=\"proto\"}", new Encoding("proto").toString());

        // Each constant prints as its lower-case name.
        assertEquals("html native javascript", ContentType.HTML + " " + ContentType.NATIVE + " " + ContentType.JAVASCRIPT);
        assertEquals("native javascript none", ScriptMode.NATIVE + " " + ScriptMode.JAVASCRIPT + " " + ScriptMode.NONE);
    }

    @Test
    public void holderIsSharedAndKeepsTheApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        // A wrapper goes in, but the holder keeps the application itself, and a later call with a
        // different context returns the same holder.
        AppContext holder = AppContextProvider.getHolder(new ContextWrapper(app));
        assertSame(app, holder.context);
        assertSame(holder, AppContextProvider.getHolder(app));
    }

    /**
     * Draws the drawable into a single-pixel bitmap and reads that pixel back.
     */
    private static int pixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 1, 1);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void tintHelperTintsAMutatedDrawableAndZeroClears() {
        // A null drawable gives null back rather than throwing.
        assertNull(DrawableTintHelper.tintDrawable(null, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.MULTIPLY));
        Drawable gray = new ColorDrawable(Color.GRAY);
        // The constant state is taken before tinting, so the check below can show the tint did not
        // reach drawables that share it.
        Drawable.ConstantState shared = gray.getConstantState();
        Drawable tinted = DrawableTintHelper.tintDrawable(gray, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.MULTIPLY);
        // MULTIPLY multiplies channel by channel: gray's 0x88 against red's 0xFF, 0x00 and 0x00
        // gives 0x88, 0x00 and 0x00, hence 0xFF880000.
        assertEquals(0xFF880000, pixel(tinted));
        assertEquals(Color.GRAY, pixel(shared.newDrawable()));

        Drawable drawable = new ColorDrawable(Color.GRAY);
        DrawableTintHelper.applyColorFilter(drawable, Color.RED);
        assertEquals(Color.RED, pixel(drawable));
        // A colour of 0 removes the filter, so the original gray shows again.
        DrawableTintHelper.applyColorFilter(drawable, 0);
        assertEquals(Color.GRAY, pixel(drawable));
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        // asInterface turns null into null, returns a Stub as itself, and wraps any other binder
        // in an ObjectWrapperProxy whose asBinder hands that binder back.
        assertNull(IObjectWrapper.Stub.asInterface(null));
        IObjectWrapper.Stub local = new IObjectWrapper.Stub() {
        };
        assertSame(local, IObjectWrapper.Stub.asInterface(local));
        Binder remote = new Binder();
        assertSame(remote, ((ObjectWrapperProxy) IObjectWrapper.Stub.asInterface(remote)).asBinder());
    }
}
