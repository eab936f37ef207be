/*
 * Drives a SwipeButton with raw touch events and records each position change the listener
 * reports, in the form "offset direction". Drag offsets are measured from a touch-down at raw Y
 * 500.
 */
package com.calravex.CarpetaSalud.gnvideo.swipe;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.calravex.CarpetaSalud.R_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeButtonTest {

    private final List<String> changes = new ArrayList<>();

    /**
     * Sets the travel to 120dp each way, with movementTop replacing the upward limit, and the
     * outer down offset to 40dp. The inner and outer up offsets keep their resource defaults. At
     * Robolectric's default density, dp equals px, as the -90 and 120 translations show.
     */
    private SwipeButton button(String movementTop) {
        SwipeButton button = new SwipeButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R_2.attr.mb_movement, "120dp")
                .addAttribute(R_2.attr.mb_movement_top, movementTop)
                .addAttribute(R_2.attr.mb_offset_outer_down, "40dp")
                .build());
        button.setOnPositionChangedListener((offset, direction) -> changes.add(offset + " " + direction));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        return button;
    }

    private static void drag(SwipeButton button, int action, int offset) {
        button.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, 500 + offset, 0));
    }

    @Test
    public void positionFollowsTheOffsetsWithinTheMovement() {
        SwipeButton button = button("90dp");
        // -79 reports nothing: it is past the inner zone but short of the outer up offset.
        drag(button, MotionEvent.ACTION_MOVE, -79);
        // -300 is clamped to -90 by the 90dp top movement and reports UP.
        drag(button, MotionEvent.ACTION_MOVE, -300);
        assertEquals(-90f, button.getTranslationY(), 0);
        // -17 lies between the zones, so UP stays. 16 is inside the inner zone and reports ORIGIN.
        drag(button, MotionEvent.ACTION_MOVE, -17);
        drag(button, MotionEvent.ACTION_MOVE, 16);
        // 500 is clamped to 120, which is past the 40dp outer down offset, so it reports DOWN.
        drag(button, MotionEvent.ACTION_MOVE, 500);
        assertEquals(120f, button.getTranslationY(), 0);
        // Release snaps back to 0 whatever the event's Y, and reports ORIGIN.
        drag(button, MotionEvent.ACTION_UP, 500);
        assertEquals(0f, button.getTranslationY(), 0);
        assertEquals(List.of("-90 UP", "16 ORIGIN", "120 DOWN", "0 ORIGIN"), changes);
    }
}
