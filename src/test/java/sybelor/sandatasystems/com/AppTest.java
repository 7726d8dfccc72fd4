/*
 * Drives the app through Robolectric the way a user would. launch() builds MainActivity from the
 * package's own launch intent, and follow() builds whichever activity the previous screen just
 * started from that same intent, so the extras it carried arrive. The tests then click views and
 * check the text shown, the toasts, the started intents and each screen's MediaPlayer tracks.
 * pauseResumeDestroy checks how one screen's tracks follow the lifecycle, and label() starts
 * Result directly with two names and returns the toast it shows.
 */
package sybelor.sandatasystems.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

/** The app used as a user would, from the launcher activity, and the rule that Result rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Every MediaPlayer created during a test, in creation order, filled by the create listener.
	 * It lets a test reach players that no activity field holds, such as the alert tracks.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// The host's part: the shadow player knows every clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
		// Records each new player so that tests can count them by source and playing state
		// afterwards.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Fails at once unless the package's launch intent names MainActivity. setup() takes the
	 * activity through create, start and resume, so its track is already playing on return.
	 */
	private ActivityController<MainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each started screen is
	 * followed once. If nothing was started, next is null and the test fails here.
	 */
	private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	@Test
	public void start() {
		MainActivity main = launch().get();
		assertTrue(main.boyName.isShown() && main.girlName.isShown() && main.calculate.isShown()
				&& main.info.isShown() && main.exit.isShown());
		// The background track comes from R.raw.bgmusic and is playing right after setup.
		assertEquals(R.raw.bgmusic, shadowOf(main.backgroundMusic).getSourceResId());
		assertTrue(main.backgroundMusic.isPlaying());
	}

	@Test
	public void calculateOpensResultForTheTrimmedNames() {
		MainActivity main = launch().get();
		main.boyName.setText(" Jack ");
		main.girlName.setText("Rose");
		main.calculate.performClick();
		Result result = follow(main, Result.class).get();
		// Jack and Rose share no letter, so 8 remain. Counting 8 round ASKCUPID and going on from
		// the next letter after each removal leaves C, which is the Couples label.
		assertEquals("      You (Jack) and Rose have the relationship of \n\n             Couples (Married)",
				result.tv1.getText().toString());
		assertEquals("Couples (Married)", ShadowToast.getTextOfLatestToast());
		assertEquals(R.raw.marriage, shadowOf(result.mp).getSourceResId());
		assertTrue(result.mp.isPlaying());
		result.back.performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void blankNameGivesOnePromptAndNoResult() {
		MainActivity main = launch().get();
		main.boyName.setText("  ");
		main.calculate.performClick();
		assertEquals("Please Enter Your name", ShadowToast.getTextOfLatestToast());
		main.boyName.setText("Jack");
		main.girlName.setText(" ");
		main.calculate.performClick();
		assertEquals("Please Enter Your Crush's name", ShadowToast.getTextOfLatestToast());
		// The count covers only the two prompts. Two separate alert players are found playing, so
		// each blank click made a player of its own.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(2, players.stream()
				.filter(p -> shadowOf(p).getSourceResId() == R.raw.alert && p.isPlaying()).count());
		// Null means neither click started Result.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void infoShowsDescriptionAndBackStopsItsTrack() {
		MainActivity main = launch().get();
		main.info.performClick();
		Info info = follow(main, Info.class).get();
		assertTrue(info.tv1.getText().toString().endsWith("Discover it Now!"));
		assertTrue(info.mp.isPlaying());
		info.back1.performClick();
		// Back stops Info's track before it finishes.
		assertFalse(info.mp.isPlaying());
		assertTrue(info.isFinishing());
	}

	@Test
	public void exitStopsTheTrackAndCloses() {
		MainActivity main = launch().get();
		main.exit.performClick();
		assertFalse(main.backgroundMusic.isPlaying());
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachScreenStopsItsTracksOnPauseAndStartsThemOnResume() {
		ActivityController<MainActivity> main = launch();
		main.get().info.performClick();
		ActivityController<Info> info = follow(main.get(), Info.class);
		main.get().boyName.setText("Jack");
		main.get().girlName.setText("Rose");
		main.get().calculate.performClick();
		ActivityController<Result> result = follow(main.get(), Result.class);
		pauseResumeDestroy(main, main.get().backgroundMusic);
		pauseResumeDestroy(info, info.get().mp);
		// Result has two tracks, the background one and the clip for its label, and both must
		// follow the lifecycle.
		pauseResumeDestroy(result, result.get().backgroundMusic, result.get().mp);
	}

	private static void pauseResumeDestroy(ActivityController<?> screen, MediaPlayer... tracks) {
		for (MediaPlayer track : tracks) {
			// A device's player refuses a call in the wrong state, such as start() once stopped.
			shadowOf(track).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		}
		screen.pause();
		for (MediaPlayer track : tracks) {
			assertFalse(track.isPlaying());
		}
		// The checks use the same player objects. With EMULATE, they pass only if pause leaves
		// each track in a state that start() accepts, or if resume prepares it again.
		screen.resume();
		for (MediaPlayer track : tracks) {
			assertTrue(track.isPlaying());
		}
		screen.pause().stop().destroy();
		for (MediaPlayer track : tracks) {
			// END is the state after release(), so destroy must release every track.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		}
	}

	/**
	 * Starts Result without MainActivity, so the names reach it exactly as given, untrimmed.
	 */
	private static String label(String boyName, String girlName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
				.putExtra("boyName", boyName).putExtra("girlName", girlName);
		Robolectric.buildActivity(Result.class, intent).setup();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void resultPairsEachLetterOnceAndCountsOffTheRest() {
		// A, I left: count 2 removes every second letter of ASKCUPID and leaves A.
		assertEquals("Admirers (From a Distance)", label("Anna", "Nina"));
		// Nothing left once case is ignored: count 0 is clamped to 1, which leaves D.
		assertEquals("Divorce (After Marriage)", label("Tom", "tOM"));
		// Nine letters with the space and three more: count 12 wraps past the eight letters to U.
		assertEquals("Unfaithful (Cheaters!)", label("Ann Marie", "Bob"));
	}
}
