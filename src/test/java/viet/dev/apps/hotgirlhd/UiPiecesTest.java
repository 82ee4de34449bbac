/*
 * Tests four small UI and system helpers: the action bar background drawable, a Rect evaluator, a
 * smooth-scrolling LinearLayoutManager and an EACCES check. CountingDrawable stands in for the
 * real backgrounds so a test can see which of them was drawn without painting anything. The layout
 * manager test reads RecyclerView internals by reflection to reach the running smooth scroller and
 * its speed.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiPiecesTest {
    /**
     * Counts draw calls instead of painting anything.
     */
    static class CountingDrawable extends ColorDrawable {
        int draws;

        @Override
        public void draw(Canvas canvas) {
            draws++;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void actionBarBackgroundDrawableDrawsThePrimaryOrOnlyTheSplitBackground() {
        ActionBarContainer container = new ActionBarContainer(context, null);
        CountingDrawable primary = new CountingDrawable();
        CountingDrawable stacked = new CountingDrawable();
        container.setPrimaryBackground(primary);
        container.setStackedBackground(stacked);
        // In a container that is not split, only the primary background is drawn; the stacked one
        // stays untouched.
        new ActionBarBackgroundDrawable(container).draw(new Canvas());
        assertEquals(1, primary.draws);
        assertEquals(0, stacked.draws);

        ActionBarContainer split = new ActionBarContainer(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/split_action_bar").build());
        CountingDrawable splitBackground = new CountingDrawable();
        split.setPrimaryBackground(null);
        split.setSplitBackground(splitBackground);
        splitBackground.setBounds(0, 0, 10, 20);
        ActionBarBackgroundDrawable drawable = new ActionBarBackgroundDrawable(split);
        drawable.draw(new Canvas());
        // In the split case the split background is drawn even though the primary background is
        // null.
        assertEquals(1, splitBackground.draws);
        Outline outline = new Outline();
        drawable.getOutline(outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        // The outline takes the split background's bounds, 0,0,10,20.
        assertEquals(new Rect(0, 0, 10, 20), rect);
    }

    @Test
    public void rectEvaluatorInterpolatesAndReusesItsRect() {
        RectEvaluator evaluator = new RectEvaluator();
        Rect start = new Rect(0, 0, 10, 10);
        Rect end = new Rect(10, 20, 30, 40);
        // At fraction 0.25: left 0+0.25*10=2.5 becomes 2, top 0+0.25*20=5, right 10+0.25*20=15,
        // and bottom 10+0.25*30=17.5 becomes 17.
        assertEquals(new Rect(2, 5, 15, 17), evaluator.evaluate(0.25f, start, end));
        evaluator.reusableRect = new Rect();
        // Once reusableRect is set, evaluate fills and returns that object. At fraction 1 it
        // equals end.
        assertSame(evaluator.reusableRect, evaluator.evaluate(1f, start, end));
        assertEquals(end, evaluator.reusableRect);
    }

    @Test
    public void smoothLinearLayoutManagerScrollsAtAFixedSpeedPerInch() throws Exception {
        RecyclerView recyclerView = new RecyclerView(context);
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.smoothScrollToPosition(recyclerView, null, 5);
        assertTrue(layoutManager.isSmoothScrolling());
        // Reflection reads the layout manager's private running scroller.
        Field field = RecyclerView.LayoutManager.class.getDeclaredField("mSmoothScroller");
        field.setAccessible(true);
        RecyclerView.SmoothScroller scroller = (RecyclerView.SmoothScroller) field.get(layoutManager);
        assertEquals(5, scroller.getTargetPosition());
        Method speed = scroller.getClass().getMethod("calculateSpeedPerPixel", DisplayMetrics.class);
        speed.setAccessible(true);
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = 400;
        // 0.25 ms per pixel at 400 dpi works out to 0.25*400 = 100 ms per inch.
        assertEquals(0.25f, (Float) speed.invoke(scroller, metrics), 0f);
    }

    @Test
    public void permissionErrorCheckerKnowsOnlyAnEaccesErrno() {
        assertTrue(PermissionErrorChecker.isAccessDenied(new ErrnoException("open", OsConstants.EACCES)));
        assertFalse(PermissionErrorChecker.isAccessDenied(new ErrnoException("open", OsConstants.ENOENT)));
        // Only a direct ErrnoException with EACCES counts. The same errno wrapped as an
        // IOException's cause is not recognised.
        assertFalse(PermissionErrorChecker.isAccessDenied(new IOException(new ErrnoException("open", OsConstants.EACCES))));
    }
}
