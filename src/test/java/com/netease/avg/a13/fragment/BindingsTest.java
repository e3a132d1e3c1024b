/*
 * Opens each listed screen in turn through A13FragmentManager.startActivity from a new host
 * activity, then checks that the fragment has a view and that the id paired with it by index is
 * shown. Where the screen has a back view and is not the income screen, clicking it must leave the
 * hosting page finishing. The harness h is started before the test and stopped after it, and the
 * loop uses it to turn each started intent into a running page.
 */
package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicCardListFragment;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicListFragment;
import com.netease.avg.a13.fragment.dynamic.CommonDynamicListFragment;
import com.netease.avg.a13.fragment.my.GameGroupFragment;
import com.netease.avg.a13.fragment.my.GameIncomeFragment;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.fragments.NovelEditTextFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Screens whose views Butter Knife binds: each opens as the app opens a page (through
 * A13FragmentManager), shows a bound view, and its back button, bound to click, closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindingsTest {
    final ScreenHarness h = new ScreenHarness();

    @Before
    public void setUp() throws Exception {
        h.start();
    }

    @After
    public void tearDown() throws Exception {
        h.stop();
    }

    @Test
    public void boundScreensOpenAndGoBack() {
        BaseFragment[] screens = {
                new NewMainRankFragment(true, 10002),
                new DiscountHomePageFragment(),
                new CommonDynamicListFragment(1, 1, 3),
                new NovelEditTextFragment(1, 0),
                new GameGroupFragment(1L, 2, "group"),
                new GameIncomeFragment(),
                new MaterialDynamicListFragment(),
                new MaterialDynamicCardListFragment(),
        };
        // Indexed in step with screens: shown[i] is the id that must be visible on screens[i], so
        // both arrays must keep the same length and order. The dynamic list screen is checked
        // through its back view, whose id comes from the other R class.
        int[] shown = {R.id.tag_map_ranks, R.id.swipe_refresh_layout, com.netease.a13.R.id.ic_back, R.id.title_edit,
                R.id.bottom_delete, R.id.swipe_refresh_layout, R.id.swipe_refresh_layout, R.id.swipe_refresh_layout};
        for (int i = 0; i < screens.length; i++) {
            Activity launcher = ScreenHarness.host();
            // Both utilities are set up against this host before the start call, so the token
            // store and toasts are ready while the screen opens.
            AppTokenUtil.init(launcher.getApplicationContext());
            ToastUtil.init(launcher);
            A13FragmentManager.getInstance().startActivity(launcher, screens[i]);
            // startedFrom turns the intent the manager started from launcher into the page hosting
            // the fragment, so getView is read only after the fragment has been laid out.
            Activity page = h.startedFrom(launcher);
            String name = screens[i].getClass().getSimpleName();
            View root = screens[i].getView();
            assertNotNull(name, root);
            assertTrue(name, root.findViewById(shown[i]).isShown());
            View back = root.findViewById(com.netease.a13.R.id.ic_back);
            // Screens with no back view skip the click, and the income screen is left out; for the
            // rest the click must finish the hosting page.
            if (back != null && !(screens[i] instanceof GameIncomeFragment)) {
                back.performClick();
                assertTrue(name + " back", page.isFinishing());
            }
        }
    }
}
