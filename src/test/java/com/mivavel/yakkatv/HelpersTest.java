/*
 * Robolectric tests of small helpers: preference lookup, toast guards, URL host extraction, CDN
 * host choice, locale check, asset fonts and the media player service. Several of these keep
 * static or JVM-wide state (PrefsHelper's loaded preferences, ServerManager's list, the default
 * Locale), so each test resets or restores that state before asserting.
 */
package com.mivavel.yakkatv;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.mivavel.yakkatv.server.helpers.PrefsHelper;
import com.mivavel.yakkatv.server.helpers.ToastUtils;
import com.mivavel.yakkatv.services.MediaPlayerService;
import com.mivavel.yakkatv.utils.HostResolver;
import com.mivavel.yakkatv.utils.LocaleUtils;
import com.mivavel.yakkatv.utils.ServerManager;
import com.mivavel.yakkatv.utils.TypefaceUtils;
import com.mivavel.yakkatv.volley.toolbox.entity.ServerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prefsHelperSeesSavedKeys() throws Exception {
        // The preferences stay loaded across Robolectric's tests: load them again as a new process would.
        Field prefs = PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // onCreate also resets MyApplication's static context before it calls PrefsHelper.init.
        app.onCreate();

        assertFalse(PrefsHelper.hasKey("mac"));
        // commit writes synchronously, and hasKey then sees the key, so hasKey does not rely on a
        // snapshot taken at init.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mac", "00:11").commit();
        assertTrue(PrefsHelper.hasKey("mac"));
    }

    @Test
    public void toastsNeedAContext() {
        // A null context makes both toast helpers throw a RuntimeException rather than doing
        // nothing.
        assertThrows(RuntimeException.class, () -> ToastUtils.showResourceToast(null, 1));
        assertThrows(RuntimeException.class, () -> ToastUtils.showTextToast(null, "a"));
    }

    @Test
    public void extractHostKeepsHostAndPort() {
        HostResolver resolver = HostResolver.getInstance();
        // extractHost keeps the part between the scheme and the first path slash, port included,
        // for http and https alike.
        assertEquals("media.example:8080", resolver.extractHost("http://media.example:8080/live/user/1.ts"));
        assertEquals("a", resolver.extractHost("http://a/b"));
        assertEquals("media.example", resolver.extractHost("https://media.example/live/1.ts"));
        // With nothing after the scheme, the input comes back unchanged.
        assertEquals("http://", resolver.extractHost("http://"));
    }

    @Test
    public void cdnHostIsTheFirstServer() {
        // With no server list, the CDN host falls back to a fixed default.
        ServerManager.getInstance().setServerList(null);
        assertEquals("cdn.media.example", HostResolver.getInstance().getCdnHost());
        ServerManager.getInstance().setServerList(Collections.singletonList(new ServerEntity("cdn1.example")));
        assertEquals("cdn1.example", HostResolver.getInstance().getCdnHost());
        // Only the first entry counts; later entries are ignored.
        ServerManager.getInstance().setServerList(
                Arrays.asList(new ServerEntity("cdn2.example"), new ServerEntity("cdn3.example")));
        assertEquals("cdn2.example", HostResolver.getInstance().getCdnHost());
    }

    @Test
    public void isEnglishFollowsTheDefaultLocale() {
        Locale before = Locale.getDefault();
        // The default Locale is JVM-wide, so it is restored in finally to keep other tests
        // unaffected; Locale.UK counts as English and Locale.GERMANY does not.
        try {
            Locale.setDefault(Locale.UK);
            assertTrue(LocaleUtils.isEnglish());
            Locale.setDefault(Locale.GERMANY);
            assertFalse(LocaleUtils.isEnglish());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void fontsLoadFromAssets() {
        TextView view = new TextView(app);
        TypefaceUtils.ROBOTO_CONDENSED_BOLD.setTypeface(view);
        // assertSame shows getTypeface returns the very Typeface instance that setTypeface applied
        // to the view.
        assertSame(TypefaceUtils.ROBOTO_CONDENSED_BOLD.getTypeface(app), view.getTypeface());
        // A null view throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TypefaceUtils.ROBOTO_BOLD.setTypeface(null));
    }

    @Test
    public void mediaPlayerServiceStartsAndCannotBeBound() {
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        // The service can be created and started, but onBind returns null, so clients can start it
        // but not bind to it.
        assertNull(service.onBind(null));
    }
}
