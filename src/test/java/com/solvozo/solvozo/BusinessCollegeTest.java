/*
 * Drives the business college from the logged-in home screen: the course lists by tab, a course's
 * page and its audio lesson, which plays in MusicPlayService. Before each test, after the base
 * class has reset the backend, one real service instance is created and registered as what binding
 * to its component returns, so the app's bindService reaches it. The media player then takes every
 * source as 185000 ms long. Intents the app starts the service with are queued by Robolectric and
 * reach the service only through deliverStartCommands. The helpers open the college from the home
 * grid, open a course by its row and find the player panel, and the tests then assert on the
 * service's state and on the screen.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.Content;

import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.BusinessCollegeActivity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.BusinessCollegeFragment;
import com.solvozo.solvozo.mvp.home.home.businesscollege.CourseDetailActivity;
import com.solvozo.solvozo.service.MusicPlayService;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The business college: courses by tab, a course's page and its audio lesson played in the background. */
public class BusinessCollegeTest extends BackendTest {
    /**
     * The lesson's address as the backend gives it; the proxy is asked about this exact string, so
     * it must match the audio URL of 净水滤芯的工作原理.
     */
    private static final String LESSON = "http://img.media.example/course/lesson_1.wav";
    /**
     * The same instance the app gets through binding, so isPlaying, isPaused and getPosition read
     * the player the app drives.
     */
    private MusicPlayService service;

    /**
     * Android's part for the player service: it creates the service, binds it to whoever binds
     * it, and the player takes any source as a 185 s lesson (Robolectric decodes no audio).
     */
    @Before
    public void hostPlayService() {
        // create() runs onCreate only; onStartCommand runs only when deliverStartCommands calls
        // it.
        service = Robolectric.buildService(MusicPlayService.class).create().get();
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppDriver.app(), MusicPlayService.class), service.onBind(null));
        // 185000 ms is 3 min 5 s, which is where the "03:05" end time and a fully cached secondary
        // progress of 185000 come from; the second argument, 0, makes preparation finish at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
    }

    /** Hands the service the intents the app started it with, as Android does. */
    private void deliverStartCommands() {
        // getNextStartedService removes each intent it returns, so the loop hands over every
        // queued start in order, each with flags 0 and start id 1, and a later call finds the
        // queue empty.
        for (Intent intent; (intent = shadowOf(AppDriver.app()).getNextStartedService()) != null; ) {
            service.onStartCommand(intent, 0, 1);
        }
        // Runs what the start commands posted before the caller checks the service.
        AppDriver.run(0);
    }

    /** Taps the view showing the given text, or the clickable view around it. */
    private static void tap(Activity activity, String text) {
        // Lists fill only after the backend answers, so the text is waited for up to 10 s and then
        // looked up again for use.
        AppDriver.until(text, 10000, () -> AppDriver.findText(activity.getWindow().getDecorView(), text) != null);
        View view = AppDriver.findText(activity.getWindow().getDecorView(), text);
        // A title's TextView is often not clickable itself; the row or cell around it is, so the
        // loop climbs to the first clickable ancestor, which must exist.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.run(0);
    }

    /** The list row that shows the given course title. */
    private static View row(Activity activity, String title) {
        AppDriver.until(title, 10000, () -> AppDriver.findText(activity.getWindow().getDecorView(), title) != null);
        // The title's direct parent is taken as the row: tests compare rows' Y to check order and
        // find the audio icon inside it.
        return (View) AppDriver.findText(activity.getWindow().getDecorView(), title).getParent();
    }

    /**
     * Set by openCollege and kept, so the background-playback test can pause and resume the same
     * home activity after leaving the course.
     */
    private HKHomeActivity home;

    private BusinessCollegeActivity openCollege() {
        home = logIn(MOBILE);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // The 商学院 cell sits in the grid's last row, which may be off screen and unbound; each poll
        // scrolls to the end again, since the grid may grow while the home data loads.
        AppDriver.until("the home grid's last row", 10000, () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return AppDriver.findText(grid, "商学院") != null;
        });
        tap(home, "商学院");
        return AppDriver.expect(BusinessCollegeActivity.class, 5000);
    }

    private CourseDetailActivity openCourse(String title) {
        BusinessCollegeActivity college = openCollege();
        row(college, title).performClick();
        CourseDetailActivity course = AppDriver.expect(CourseDetailActivity.class, 5000);
        // Gives the detail page 300 ms for its first requests and layout before callers look for
        // the player.
        AppDriver.run(300);
        return course;
    }

    private static View player(Activity course) {
        // The parent of the play button is the whole player panel: GONE for a course with no
        // audio, VISIBLE once a lesson is set.
        return (View) course.findViewById(R.id.layout_music_play).getParent();
    }

    @Test
    public void browsesCoursesByTabNewestFirst() {
        BusinessCollegeActivity college = openCollege();
        View first = row(college, "净水滤芯的工作原理");
        View second = row(college, "滤芯多久换一次");
        row(college, "第一次拜访客户");
        // Both rows sit in the same list, so a smaller Y means the first course is listed above
        // the second.
        assertTrue(first.getY() < second.getY());
        // The first course has audio, so its row shows the audio icon; the second has none.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_business_college_audio).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_business_college_audio).getVisibility());
        // the tabs not in view got new courses: they show a dot until looked at
        View salesDot = ((View) AppDriver.findText(college.getWindow().getDecorView(), "销售技巧").getParent())
                .findViewById(R.id.layout_tab_red);
        // The dot may appear only after the tabs' data has loaded, so it is waited for rather than
        // read at once.
        AppDriver.until("the dot of a tab not seen", 5000, () -> salesDot.getVisibility() == View.VISIBLE);
        tap(college, "销售技巧");
        assertEquals(View.GONE, salesDot.getVisibility());
        // The dot's state is kept per tab under the prefix plus 2; false after the tap means the
        // tab counts as seen.
        assertFalse(SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(BusinessCollegeFragment.PREF_SHOW_RED_PREFIX + 2));
    }

    @Test
    public void pagesThroughATabOf25Courses() {
        // These 24 courses plus the one of the same type in the data files make 25; issue times
        // fall by 1 s each, so 团队课 0 is the newest and 团队课 23 the oldest.
        for (int i = 0; i < 24; i++) {
            Content.Course course = new Content.Course();
            course.id = 100 + i;
            course.type = 3;
            course.title = "团队课 " + i;
            course.gmtIssuedTime = 1710000000000L - i * 1000L;
            backend.content.courses.add(course);
        }
        BusinessCollegeActivity college = openCollege();
        tap(college, "团队管理");
        // Each tab has its own RecyclerView, so the list is taken from the row's own parent rather
        // than looked up on the activity, which could return another tab's.
        RecyclerView list = ((View) row(college, "团队课 0").getParent()).findViewById(R.id.recyclerView);
        AppDriver.until("the first page", 5000, () -> list.getAdapter().getItemCount() >= 20);
        // Scrolling to the last row is what asks for the next page: the first wait stops at 20
        // rows, the second at all 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.until("the second page", 10000, () -> list.getAdapter().getItemCount() >= 25);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(college, "团队课 23");
        AppDriver.run(500);
        // After another scroll and 500 ms, exactly 25 rows show that no page was loaded twice and
        // nothing past the end was added.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aCourseWithoutAudioIsItsPageOnly() throws Exception {
        CourseDetailActivity course = openCourse("滤芯多久换一次");
        WebView page = course.findViewById(R.id.web_view_adv);
        // The page address carries the course id, 2 for 滤芯多久换一次.
        assertEquals("https://course.example:8445/agent/course/detail?id=2", shadowOf(page).getLastLoadedUrl());
        // The page is fetched for real, and the "\A" delimiter makes the whole body one token, so
        // next() returns all of it.
        try (Scanner html = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(html.next().contains("<h3>滤芯多久换一次</h3>"));
        }
        assertEquals(View.GONE, player(course).getVisibility());
    }

    @Test
    public void playsPausesAndSeeksTheLessonWhileCachingIt() throws Exception {
        CourseDetailActivity course = openCourse("净水滤芯的工作原理");
        AppDriver.until("the player", 5000, () -> player(course).getVisibility() == View.VISIBLE);
        assertEquals("滤芯原理讲解", ((TextView) course.findViewById(R.id.layout_music_title)).getText().toString());
        // The end time is the provider's 185000 ms shown as minutes and seconds.
        assertEquals("03:05", ((TextView) course.findViewById(R.id.layout_music_end_time)).getText().toString());

        View play = course.findViewById(R.id.layout_music_play);
        play.performClick();
        AppDriver.until("playing", 5000, () -> service.isPlaying());
        // The play button's selected state mirrors playback: selected while playing, not selected
        // when paused.
        assertTrue(play.isSelected());
        // the player streams the lesson through the app's caching proxy
        try (InputStream in = new URL(HKApplication.getProxy(course).getProxyUrl(LESSON)).openStream()) {
            while (in.read() >= 0) {
            }
        }
        SeekBar bar = course.findViewById(R.id.layout_music_progress);
        // A secondary progress equal to the whole 185000 ms duration means the lesson is fully
        // cached.
        AppDriver.until("the lesson cached", 5000, () -> bar.getSecondaryProgress() == 185000);
        assertTrue(HKApplication.getProxy(course).isCached(LESSON));

        play.performClick();
        assertTrue(service.isPaused());
        assertFalse(play.isSelected());
        // Half the track is about 92500 ms of 185000; only more than 60000 is asserted, and then
        // that the bar and the service agree, so the seek reached the player while paused.
        drag(bar, 0.5f);
        assertTrue(bar.getProgress() > 60000);
        assertEquals(bar.getProgress(), service.getPosition());
    }

    /** Drags the seek bar's thumb to the given fraction of its width. */
    private static void drag(SeekBar bar, float fraction) {
        // The track runs between the paddings: with a width of 400, paddings of 20 and a fraction
        // of 0.5, x = 20 + 0.5 × 360 = 200.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart and at half height, with no moves between,
        // put the thumb where the tap lands.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        AppDriver.run(0);
    }

    @Test
    public void theLessonPlaysOnAtHomeAndUnpluggingHeadphonesPausesIt() {
        CourseDetailActivity course = openCourse("净水滤芯的工作原理");
        AppDriver.until("the player", 5000, () -> player(course).getVisibility() == View.VISIBLE);
        course.findViewById(R.id.layout_music_play).performClick();
        AppDriver.until("playing", 5000, () -> service.isPlaying());

        // back at home, the title bar shows the playing course
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        AppDriver.run(100);
        View playIcon = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment).getView()
                .findViewById(R.id.top_title_right_img);
        assertEquals(View.VISIBLE, playIcon.getVisibility());

        // Android sends this broadcast when headphones are unplugged; the app answers by starting
        // the service with an intent, which must be handed over before the pause can be seen.
        AppDriver.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppDriver.run(0);
        deliverStartCommands();
        assertTrue(service.isPaused());

        playIcon.performClick();
        CourseDetailActivity again = AppDriver.expect(CourseDetailActivity.class, 5000);
        assertEquals(View.VISIBLE, player(again).getVisibility());
        // The course reopens with its lesson paused, so the play button is not selected.
        assertFalse(again.findViewById(R.id.layout_music_play).isSelected());
        again.findViewById(R.id.layout_music_play).performClick();
        // Tapping play again resumes the lesson at once, with no wait.
        assertTrue(service.isPlaying());
    }

    @Test
    public void aLessonTheServerNoLongerHasShowsItsMessage() {
        BusinessCollegeActivity college = openCollege();
        View row = row(college, "净水滤芯的工作原理");
        // The audio is removed after the list loaded but before the tap, so the row still shows
        // audio while the detail request finds none.
        backend.content.courses.get(0).audio = null;
        row.performClick();
        CourseDetailActivity course = AppDriver.expect(CourseDetailActivity.class, 5000);
        AppDriver.expectToast("该课程没有音频", 5000);
        assertEquals(View.GONE, player(course).getVisibility());
    }
}
