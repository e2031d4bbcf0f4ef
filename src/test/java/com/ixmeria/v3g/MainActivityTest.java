/*
 * Robolectric tests that drive MainActivity by clicking its views and reading their visibility.
 * Each test starts with no station chosen and nothing playing. Where a test checks audio, it
 * builds the ServicioMusica that the activity asked to start and inspects that service's shadow
 * MediaPlayer. The tests cover switching pages, play and stop, choosing a station, and a stream
 * that cannot be set.
 */
package com.ixmeria.v3g;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.beanie.samples.v3g.ServicioMusica;
import com.ixmeria.v3g.ui.GlobalVariables;
import com.ixmeria.v3g.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The play button starts this stream when no station is chosen.
     */
    private static final DataSource TECHNO = DataSource.toDataSource("http://203.0.113.10:9954");
    private MainActivity activity;

    @Before
    public void startWithNoStationChosenAndNothingPlaying() {
        // This static state in GlobalVariables and HomeFragment outlives each test, so it is reset
        // before a fresh activity is built.
        GlobalVariables.setRadio(null);
        ReflectionHelpers.setStaticField(HomeFragment.class, "isPlaying", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling the main looper commits the fragment transaction before the lookup. The helper
     * returns -1 when the seen view is absent from the current page, as the play button is while
     * the dashboard shows.
     */
    private int clickAndSee(int clicked, int seen) {
        activity.findViewById(clicked).performClick();
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(seen);
        return view == null ? -1 : view.getVisibility();
    }

    private ServicioMusica startedService() {
        // Robolectric's MediaPlayer plays any stream.
        ShadowMediaPlayer.setMediaInfoProvider(stream -> new ShadowMediaPlayer.MediaInfo());
        // The service is built from the activity's next start request. create() runs onCreate, and
        // idling the looper lets the asynchronous prepare finish, so the player reaches STARTED.
        ServicioMusica service = Robolectric.buildService(ServicioMusica.class, shadowOf(activity).getNextStartedService()).create().get();
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static ShadowMediaPlayer player(ServicioMusica service) {
        // The player is a private field, so it is read by reflection.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(service, "reproductor"));
    }

    @Test
    public void opensOnTheRadioAndSwitchesToTheNewsPageAndBack() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonPlay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageButtonStopPlay).getVisibility());
        assertEquals(-1, clickAndSee(R.id.buttonDashboard, R.id.imageButtonPlay));
        WebView web = activity.findViewById(R.id.web1);
        assertEquals("http://station.example/news/contenidos.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        // Returning false means the WebView loads links itself rather than handing them elsewhere.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://station.example/a.html"));
        assertEquals(View.VISIBLE, clickAndSee(R.id.buttonHome, R.id.imageButtonPlay));
    }

    @Test
    public void playStartsTheTechnoStreamAndStopEndsIt() {
        assertEquals(View.VISIBLE, clickAndSee(R.id.imageButtonPlay, R.id.imageButtonStopPlay));
        ServicioMusica service = startedService();
        assertEquals(ShadowMediaPlayer.State.STARTED, player(service).getState());
        assertEquals(TECHNO, player(service).getDataSource());

        assertEquals(View.VISIBLE, clickAndSee(R.id.imageButtonStopPlay, R.id.imageButtonPlay));
        assertNotNull(shadowOf(activity).getNextStoppedService());
        // Robolectric only records the stop request, so onDestroy is called by hand to check that
        // the player ends in END.
        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, player(service).getState());
    }

    @Test
    public void aStationShowsItsImageAndRestartsTheServiceOnItsStream() {
        // Choosing a station hides the play button and stops the running service.
        assertEquals(View.GONE, clickAndSee(R.id.imageButtonDeep, R.id.imageButtonPlay));
        assertNotNull(shadowOf(activity).getNextStoppedService());
        clickAndSee(R.id.buttonDashboard, R.id.web1);
        // After a trip to the dashboard, the rebuilt home page still shows stop and the station's
        // icon.
        assertEquals(View.VISIBLE, clickAndSee(R.id.buttonHome, R.id.imageButtonStopPlay));
        ImageView icono = activity.findViewById(R.id.imageView1);
        assertEquals(R.drawable.icon2, shadowOf(icono.getDrawable()).getCreatedFromResId());
        // The restarted service streams the chosen station's address instead of TECHNO.
        assertEquals(DataSource.toDataSource("http://203.0.113.10:9986"), player(startedService()).getDataSource());
    }

    @Test
    public void aStreamThatCannotBeSetEndsTheService() {
        // setDataSource now throws for TECHNO, which sends onCreate down its catch path to
        // stopSelf.
        ShadowMediaPlayer.addException(TECHNO, new IOException("no stream"));
        clickAndSee(R.id.imageButtonPlay, R.id.imageButtonPlay);
        assertTrue(shadowOf(startedService()).isStoppedBySelf());
    }
}
