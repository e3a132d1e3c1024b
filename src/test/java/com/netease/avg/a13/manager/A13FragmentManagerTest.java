/*
 * Checks how A13FragmentManager.startActivity picks the host activity for a fragment and hands
 * that same fragment over to it. Before each test, reflection clears the static PreferenceUtil
 * preferences and the default EventBus, and the current fragment is reset, so no state carries
 * over from earlier tests. The main screen is then brought up and its startup Intents are
 * discarded. Each test reads the Intent recorded on a shadow and, where it needs the page on
 * screen, builds that activity from the Intent.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.PlatformFragmentActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.fragment.usercenter.SettingFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Opening a screen: the fragment handed to A13FragmentManager is shown by the activity it picks. */
@RunWith(RobolectricTestRunner.class)
public class A13FragmentManagerTest {

    private MainActivity mMain;

    @Before
    public void mainScreenUp() throws Exception {
        // Nulling the static field drops any preferences an earlier test set up, such as an
        // accepted agreement.
        Field prefs = PreferenceUtil.class.getDeclaredField("sPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // A new default bus is made on next use, so subscribers left by earlier activities no
        // longer get events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        A13FragmentManager.setCurrentFragment(null);
        AppConfig.HAD_SHOW_ERROR = false;
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drops the Intents MainActivity started while setting up, so the next one read is the one
        // the test caused.
        shadowOf(mMain).clearNextStartedActivities();
    }

    @Test
    public void openedScreenShowsItsFragmentInA13FragmentActivity() {
        SettingFragment setting = new SettingFragment();
        A13FragmentManager.getInstance().startActivity(mMain, setting);

        Intent started = shadowOf(mMain).getNextStartedActivity();
        assertEquals(A13FragmentActivity.class.getName(), started.getComponent().getClassName());
        A13FragmentActivity host = Robolectric.buildActivity(A13FragmentActivity.class, started).setup().get();
        idle();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.container1);
        // assertSame shows the host shows the very instance passed to startActivity, not a copy it
        // made.
        assertSame(setting, shown);
        assertTrue(shown.isResumed() && shown.getView() != null);
    }

    /** A screen recreated while the next one is still open shows its own restored page alone. */
    @Test
    public void aRecreatedScreenShowsOnlyItsRestoredFragment() {
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // With the agreement accepted, the agreement page opens in A13FragmentActivity, as the
        // third test shows, so both screens share one host class.
        PreferenceUtil.setHadAgreeAgreement(true);
        A13FragmentManager.getInstance().startActivity(mMain, new SettingFragment());
        ActivityController<A13FragmentActivity> settings = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup();
        A13FragmentManager.getInstance().startActivity(settings.get(), new PlatformAgreeFragment(2));
        Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(settings.get()).getNextStartedActivity()).setup();
        idle();
        // Recreated while the agreement screen above it is still the current fragment, so the
        // restored host must not place that page in its own container.
        settings.recreate();
        idle();

        // Counts every fragment in container1; a count of 1 rules out both a missing and a doubled
        // page.
        int inContainer = 0;
        for (Fragment fragment : settings.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container1) {
                assertTrue(fragment.toString(), fragment instanceof SettingFragment);
                inContainer++;
            }
        }
        assertEquals(1, inContainer);
    }

    @Test
    public void agreementPagesUseTheirOwnActivityOnlyUntilTheAgreementIsAccepted() {
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // Agreement not accepted yet, so the page goes to PlatformFragmentActivity.
        A13FragmentManager.getInstance().startActivity(mMain, new PlatformAgreeFragment(2));
        assertEquals(PlatformFragmentActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtil.setHadAgreeAgreement(true);
        A13FragmentManager.getInstance().startActivity(mMain, new PlatformAgreeFragment(2));
        assertEquals(A13FragmentActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void banNoticeOpensOnceAfter200msAndSignsOut() {
        AppTokenUtil.setHasLogin(true);
        ForbidInfoFragment notice = new ForbidInfoFragment("name", "1");
        A13FragmentManager.getInstance().startActivity(mMain, notice);
        // The sign-out happens at once, while the screen itself opens only after the delay.
        assertFalse(AppTokenUtil.hasLogin());
        // 199 ms is one short of the 200 ms delay, so no Intent may exist yet; the next 1 ms
        // reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(shadowOf(mMain).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(A13FragmentActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertSame(notice, A13FragmentManager.getCurrentFragment());

        // a second ban notice in the same run is dropped
        A13FragmentManager.getInstance().startActivity(mMain, new ForbidInfoFragment("name", "1"));
        // A full second is well past the delay, so a missing Intent means the second notice was
        // dropped, not just late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertSame(notice, A13FragmentManager.getCurrentFragment());
    }

    @Test
    public void playerSideBanNoticeOkOpensTheBanPage() {
        // MainActivity registered on the fresh default bus in setUp, so it receives this event and
        // shows the dialog.
        EventBus.getDefault().post(new com.netease.avg.sdk.event.ForbidDialogEvent(1, 511014, "frozen"));
        idle();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof com.netease.avg.sdk.view.ForbidDialog && notice.isShowing());
        notice.findViewById(com.netease.avg.sdk.R.id.ok).performClick();
        assertFalse(notice.isShowing());
        // The OK click closes the dialog right away, and the ban page follows 200 ms later,
        // started from the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(A13FragmentActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof ForbidInfoFragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
