/*
 * Robolectric tests build the navigation drawer inside a fresh TestHost activity, tap its rows by
 * title resource id and check the intents, dialogs, toasts, skin state and alarms that follow. The
 * sleep timer lives in static fields on DrawerView and the skin in the SkinManager singleton, so
 * both outlive a test; tearDown clears them so one test's alarm or skin cannot leak into the next.
 * Every helper that clicks something then idles the main looper, so work the click posted has run
 * before the assertions read its results.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alpha.stream.TestHost;
import com.red.stream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.ActionSender;
import unnamed.BaseActivity;
import unnamed.HostActivity;
import unnamed.PreferenceStore;
import unnamed.SkinManager;
import unnamed.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class DrawerViewTest {
    private static final String SKIN = TestHost.SKIN;
    /**
     * One minute in milliseconds (60,000), used to turn a timer choice in minutes into an alarm
     * offset.
     */
    private static final long MINUTE = 60 * 1000;

    private TestHost host;
    private LinearLayout panel;
    private DrawerView drawer;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is ready for the
        // drawer's content view.
        host = Robolectric.buildActivity(TestHost.class).setup().get();
        drawer = drawerIn(host);
    }

    /** The drawer as ExploreTabsFragment builds it: the panel in nv_menu, bound with its toolbar. */
    private DrawerView drawerIn(HostActivity activity) {
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        // A DrawerLayout expects a content child ahead of its drawers; this full-size FrameLayout
        // fills that slot.
        drawerLayout.addView(new FrameLayout(activity), new DrawerLayout.LayoutParams(-1, -1));
        panel = new LinearLayout(activity);
        LayoutInflater.from(activity).inflate(R.layout.drawer_panel, panel);
        // Gravity.START makes the panel the sliding drawer, 400 px wide and full height.
        drawerLayout.addView(panel, new DrawerLayout.LayoutParams(400, -1, Gravity.START));
        activity.setContentView(drawerLayout);
        DrawerView drawer = new DrawerView(activity, drawerLayout);
        // The panel is inflated and attached before setupDrawer receives it, along with a toolbar
        // that is in no layout.
        drawer.setupDrawer(panel, new Toolbar(activity));
        return drawer;
    }

    @After
    public void tearDown() {
        // Cancel the static timer before dropping it, so no pause scheduled here fires during a
        // later test; the index goes back to 0 so the next test starts with the timer off.
        if (DrawerView.sleepTimer != null) {
            DrawerView.sleepTimer.cancel();
        }
        DrawerView.sleepTimer = null;
        DrawerView.sleepTimerIndex = 0;
        SkinManager.getInstance().setSkin((String) null);
    }

    /**
     * Rows are found by adapter item id, which equals the title string resource, so tests do not
     * depend on row positions; a missing id fails with the row's text.
     */
    private void tap(int titleRes) {
        ListAdapter adapter = drawer.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == titleRes) {
                // The id argument is the same title resource that getItemId returned for this row.
                drawer.listView.performItemClick(null, i, titleRes);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + host.getString(titleRes));
    }

    /**
     * Robolectric's most recently shown dialog, so it is only meaningful right after the click
     * that opened it.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Position and id are both passed as which, so entry 0 is the first choice in the dialog's
     * list.
     */
    private static void choose(AlertDialog dialog, int which) {
        dialog.getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) host.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The one alarm pauses the playback service at minutes from now. */
    private void assertPauseAlarm(long before, int minutes) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        long at = alarms.get(0).getTriggerAtMs();
        // The trigger time must lie between the clock before the action and the clock now, each
        // plus the offset; for 15 minutes and before = 1,000,000 ms the alarm must be at least
        // 1,900,000 ms, and a count of exactly one shows that each new choice replaced the old
        // alarm.
        assertTrue(at >= before + minutes * MINUTE && at <= System.currentTimeMillis() + minutes * MINUTE);
        assertTrue(shadowOf(alarms.get(0).operation).isService());
        Intent pause = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals("ACTION_PAUSE", pause.getAction());
        // The saved intent must target the component ActionSender reports, with the ACTION_PAUSE
        // action.
        assertEquals(ActionSender.getComponent(host), pause.getComponent());
    }

    private String rowTitle(int position) {
        ViewGroup row = (ViewGroup) drawer.listView.getAdapter().getView(position, null, drawer.listView);
        // Positions 5 and 9 are section headers whose text sits in R.id.title; every other row
        // puts it in R.id.item_title.
        return ((TextView) row.findViewById(position == 5 || position == 9 ? R.id.title : R.id.item_title)).getText().toString();
    }

    @Test
    public void menuListsItsRowsUnderTheAccountHeader() {
        assertEquals(host.getString(R.string.summary), drawer.account.getText().toString());
        ListAdapter adapter = drawer.listView.getAdapter();
        // Fourteen rows in all, counting the two headers.
        assertEquals(14, adapter.getCount());
        assertEquals("Share", rowTitle(0));
        assertEquals("Red Player NEW", rowTitle(4));
        assertEquals("More", rowTitle(5));
        // The header at position 5 is disabled, so it cannot be clicked like an item.
        assertFalse(adapter.isEnabled(5));
        assertEquals("Skins", rowTitle(9));
        assertEquals("Default skin", rowTitle(13));
    }

    @Test
    public void rowsAndFooterDoTheirJobs() {
        tap(R.string.action_share);
        // Share goes through a chooser, and the actual send intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listen to music with Red Stream: " + host.getString(R.string.app_store_url),
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.string.red_new_player);
        // This row first asks for confirmation; only the positive button opens the store page,
        // after which the row's title loses its suffix.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.red.player", shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals("Red Player", rowTitle(4));

        tap(R.string.import_playlist);
        assertEquals("action_import_playlist", host.lastIntent().getAction());

        click(panel.findViewById(R.id.setting));
        // Right after the click only one intent, the earlier import, has reached the host.
        assertEquals(1, host.intents.size());
        // Advancing the looper by 500 ms delivers the settings intent, so it is sent after a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("goto_settings", host.lastIntent().getAction());

        click(panel.findViewById(R.id.quit));
        assertEquals("action_goto_quit", host.lastIntent().getAction());
    }

    @Test
    public void aHostThatTakesNoIntentsLeavesImportAndFeedbackUndone() {
        // BaseActivity stands in for a host other than TestHost, so the drawer is rebuilt on it
        // for this test only.
        drawer = drawerIn(Robolectric.buildActivity(BaseActivity.class).setup().get());
        tap(R.string.import_playlist);
        tap(R.string.feedback);
        assertNull(shadowOf(drawer.activity).getNextStartedActivity());
    }

    @Test
    public void skinRowWearsTheSkinPackAndDefaultSkinTakesItOff() {
        TestHost.installSkinPack(host);
        tap(R.string.skin_cutey_kitty);
        assertEquals(SKIN, SkinManager.getInstance().getPackageName());
        // The tint is read by name from the applied skin's resources.
        assertEquals(0xFFEC407A, SkinManager.getInstance().getCurrentSkin().getColor("draw_menu_item_icon_tint").get().getDefaultColor());
        assertEquals(SKIN, PreferenceStore.getString("skin_pack_name", null));
        assertEquals(host.getString(R.string.load_success), ShadowToast.getTextOfLatestToast());
        // Building a row after the skin is applied must not throw.
        rowTitle(0);

        tap(R.string.default_skin);
        // Default skin also asks for confirmation; after it the stored pack name is an empty
        // string rather than absent.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(SkinManager.getInstance().isSkinActive());
        assertEquals("", PreferenceStore.getString("skin_pack_name", null));
        // The row icons' tint stayed on the rows: the app's own icon is untinted.
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(host.getDrawable(R.mipmap.ic_share_default), "mBitmapState"), "mTint"));
    }

    @Test
    public void removeAdsAnswersUnpaid() {
        tap(R.string.remove_ads);
        assertEquals(host.getString(R.string.remove_ads_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTimerChoiceSetsTheAlarmAtItsMinutesAndReplacesTheLastOneAndOffCancelsIt() {
        tap(R.string.sleep_timer);
        AlertDialog timer = dialog();
        // The same timer dialog stays open across choices; entries 1 to 4 give 15, 30, 45 and 60
        // minutes, that is 15 × which.
        for (int which = 1; which <= 4; which++) {
            long before = System.currentTimeMillis();
            choose(timer, which);
            assertPauseAlarm(before, 15 * which);
        }

        // Entry 5 opens a second dialog asking for the minutes, here 7.
        choose(timer, 5);
        AlertDialog custom = dialog();
        ((EditText) custom.findViewById(R.id.sleep_timer_edit)).setText("7");
        long before = System.currentTimeMillis();
        press(custom, DialogInterface.BUTTON_POSITIVE);
        assertPauseAlarm(before, 7);
        // The index records the custom entry, not the minutes typed.
        assertEquals(5, DrawerView.sleepTimerIndex);
        TextView countdown = timer.findViewById(R.id.time);
        // The countdown in the first dialog shows the full 7 minutes, as the paused clock has not
        // moved on.
        assertEquals("07:00", countdown.getText().toString());

        // Entry 0 turns the timer off: no alarm, no timer object and a blank countdown.
        choose(timer, 0);
        assertTrue(alarms().isEmpty());
        assertNull(DrawerView.sleepTimer);
        assertEquals("", countdown.getText().toString());
    }

    @Test
    public void aMissingSkinPackFailsAndLeavesTheLook() {
        // No pack for this skin is installed, so loading fails with a toast and no skin becomes
        // active.
        tap(R.string.skin_iphone_x);
        assertFalse(SkinManager.getInstance().isSkinActive());
        assertEquals(host.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownShowsMinutesAndSecondsThenHours() {
        // Under an hour the format is two-digit minutes and seconds; from 3600 s an unpadded hour
        // is put in front.
        assertEquals("00:59", TimeFormatter.format(59));
        assertEquals("59:59", TimeFormatter.format(3599));
        assertEquals("1:00:00", TimeFormatter.format(3600));
    }
}
