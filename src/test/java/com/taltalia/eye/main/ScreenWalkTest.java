package com.taltalia.eye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.AppStartTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp: from the main screen
 * the menu button opens the side menu, each of its entries opens its page, and the menu's account
 * icon opens the sign-in screen, all by touches at the controls' places. On each screen every control
 * that shows has a size, lies on the screen and is the view that a touch at its middle reaches.
 * Screenshots go to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void theMenuPagesAndTheSignInAreReachedByTouchWithTheirControlsOnScreen() throws Exception {
        AppRun run = AppRun.start();
        MainActivity main = (MainActivity) run.main;
        if (AppVariate.isLoginSuccess()) {
            // Signed in by an earlier test of this run: the menu's account icon opens the sign-in for a guest.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> !AppVariate.isLoginSuccess(), 10_000);
        }
        View guide = main.findViewById(R.id.iv_guide);
        if (guide.isShown()) tap(main, guide);
        List<String> faults = new ArrayList<>();
        check(main, main.getWindow().getDecorView(), "live view", faults);

        ListView menu = main.findViewById(R.id.lv_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String tag = ((MenuItem) menu.getAdapter().getItem(i)).getFragmentTag();
            openMenu(main);
            // (Behind the open menu the page is shaded: a touch there closes the menu.)
            if (i == 0) check(main, main.findViewById(R.id.ll_main_menu), "menu", faults);
            View row = rowOf(menu, i);
            assertNotNull("menu entry " + tag + " has no row on the screen", row);
            tap(main, row);
            // The page shows once the menu has slid shut.
            assertTrue("the menu stays open over " + tag, frames(main, () -> !main.isDrawerOpen()));
            assertTrue("the entry " + tag + " did not open its page",
                    AppRun.waitFor(() -> tag.equals(AppVariate.getCurrentFragmentTag()), 5_000));
            check(main, main.getWindow().getDecorView(), tag, faults);
        }

        openMenu(main);
        tap(main, main.findViewById(R.id.iv_menu_top_logo));
        LoginActivity login = AppRun.open(AppRun.nextStarted(main, LoginActivity.class, 5_000));
        check(login, login.getWindow().getDecorView(), "sign-in", faults);
        assertEquals("", String.join("\n", faults));
    }

    /** The page's menu button: the title bar's left button, which a first start's guide may cover till tapped. */
    private static void openMenu(MainActivity main) throws Exception {
        View menu = main.findViewById(R.id.dl_main_drawer);
        for (int attempt = 0; attempt < 3 && !main.isDrawerOpen(); attempt++) {
            View guide = main.findViewById(R.id.iv_guide);
            if (guide.isShown()) {
                tap(main, guide);
                continue;
            }
            View button = leftButton(main.getSupportFragmentManager().getFragments());
            assertNotNull("the page " + AppVariate.getCurrentFragmentTag() + " shows no menu button", button);
            tap(main, button);
            frames(main, main::isDrawerOpen);
        }
        assertTrue("the menu button did not open the menu on " + AppVariate.getCurrentFragmentTag(), main.isDrawerOpen());
        assertTrue(menu.isShown());
    }

    /** Draws whole frames, as the screen does while the drawer slides, until the condition holds (at most 3 s). */
    private static boolean frames(Activity screen, java.util.function.BooleanSupplier done) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        return AppRun.waitFor(() -> {
            decor.draw(canvas);
            return done.getAsBoolean();
        }, 3_000);
    }

    private static View leftButton(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (f.isVisible() && f.getView() != null && f.getView().isShown()) {
                View bar = f.getView().findViewById(R.id.publico_titlebar);
                if (bar instanceof com.wuhenzhizao.titlebar.widget.CommonTitleBar
                        && ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) bar).getLeftImageButton().isShown()) {
                    return ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) bar).getLeftImageButton();
                }
            }
        }
        return null;
    }

    private static View rowOf(ListView list, int position) {
        int index = position - list.getFirstVisiblePosition();
        return index >= 0 && index < list.getChildCount() ? list.getChildAt(index) : null;
    }

    /** A finger put down and lifted at the middle of the view, through the window as the screen sends it. */
    private static void tap(Activity screen, View view) throws Exception {
        relayout(screen);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(down);
        screen.getWindow().getDecorView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        AppRun.waitFor(() -> false, 300);
    }

    private static void relayout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** Notes each control among {@code controls} that is 0 px, off the screen or under another control. */
    private static void check(Activity screen, View controls, String name, List<String> faults) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Rect window = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        File dir = new File("target/walk");
        dir.mkdirs();
        AppStartTest.screenshot(decor, new File(dir, name + ".png"));
        System.out.println("== " + name + " " + window.width() + "x" + window.height());
        walk(decor, controls, window, name, faults);
    }

    private static void walk(View decor, View view, Rect window, String screen, List<String> faults) {
        if (!view.isShown()) return;
        // (A text that code has left empty, such as a page's unset title, has no word to show.)
        boolean emptyText = view instanceof TextView && !(view instanceof Button)
                && ((TextView) view).getText().length() == 0;
        if (view.isClickable() && view.isEnabled() && !emptyText) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String id = name(view);
            System.out.println("  " + id + " " + place.toShortString());
            Rect seen = scrolledBy(view, window);
            String fault = null;
            if (place.isEmpty()) {
                fault = "0 px";
            } else if (seen == window && !window.contains(place)) {
                fault = "off the screen at " + place.toShortString();
            } else if (seen.contains(place.centerX(), place.centerY())) {
                View hit = hit(decor, place.centerX(), place.centerY());
                if (hit != null && hit != view && !within(hit, view)) {
                    fault = "under " + name(hit);
                }
            }
            if (fault != null) faults.add(screen + ": " + id + " " + fault);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(decor, group.getChildAt(i), window, screen, faults);
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The visible area of the nearest scrolling parent (a control may lie beyond it till scrolled to), or the window. */
    private static Rect scrolledBy(View view, Rect window) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) {
                Rect area = new Rect();
                ((View) p).getGlobalVisibleRect(area);
                return area;
            }
        }
        return window;
    }

    private static boolean within(View inner, View outer) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) return true;
        }
        return false;
    }

    /** The clickable view that a touch at (x, y) reaches: the top child first, as the window hands touches on. */
    private static View hit(View view, int x, int y) {
        if (!view.isShown()) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> order = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) order.add(group.getChildAt(i));
            order.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = order.size() - 1; i >= 0; i--) {
                View found = hit(order.get(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }
}
