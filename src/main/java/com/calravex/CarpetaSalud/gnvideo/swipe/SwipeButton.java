/*
 * Turns raw vertical touch movement into a clamped translation and a three-state position, and
 * reports each change of state to one listener. Touch-down records the start point. Each move sets
 * the offset and works out the state again. Release or cancel moves the button back to offset 0.
 * All limits come from XML attributes, with resource dimensions as defaults.
 */
package com.calravex.CarpetaSalud.gnvideo.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.calravex.CarpetaSalud.R_2;

import app.voip.model.Direction;

/**
 * A button that the user drags vertically. Past the outer offset up (down) its position becomes UP
 * (DOWN), back within the inner offset ORIGIN; released, it returns to its origin.
 */
public class SwipeButton extends Button {

    /**
     * Called on each change of position with the vertical offset (negative upwards).
     */
    public interface b_2 {
        void a(int offset, Direction direction);
    }

    /**
     * These are the travel limits in pixels. If neither they nor mb_movement are set, they default
     * to Integer.MAX_VALUE, which leaves the drag unbounded.
     */
    private final int movementTop;
    private final int movementBottom;
    /**
     * Together these define the zones. At or beyond -offsetOuterUp the state is UP, and at or
     * beyond offsetOuterDown it is DOWN. Within ±offsetInner it is ORIGIN. Offsets in between keep
     * whatever state was already there.
     */
    private final int offsetInner;
    private final int offsetOuterUp;
    private final int offsetOuterDown;
    /**
     * This is the raw screen Y at touch-down. Raw coordinates are needed because the view moves
     * under the finger, and view-relative Y would move with it.
     */
    private float startY;
    private Direction position = Direction.ORIGIN;
    private b_2 listener;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R_2.styleable.SwipeButton);
        int movement = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_movement, Integer.MAX_VALUE);
        movementTop = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_movement_top, movement);
        movementBottom = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_movement_bottom, movement);
        offsetInner = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_offset_inner,
                getResources().getDimensionPixelSize(R_2.dimen.default_offset_inner));
        offsetOuterUp = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_offset_outer_up,
                getResources().getDimensionPixelSize(R_2.dimen.default_offset_outer_up));
        offsetOuterDown = a.getDimensionPixelSize(R_2.styleable.SwipeButton_mb_offset_outer_down,
                getResources().getDimensionPixelSize(R_2.dimen.default_offset_outer_down));
        a.recycle();
    }

    public void setOnPositionChangedListener(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is clamped to [-movementTop, movementBottom]. For example, with a top
                // limit of 90 a drag of -300 becomes -90. The cast to int truncates toward zero.
                moveTo((int) Math.max(-movementTop, Math.min(movementBottom, event.getRawY() - startY)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // With positive outer offsets, 0 falls in the inner zone, so releasing from UP or
                // DOWN reports ORIGIN.
                moveTo(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int offset) {
        setTranslationY(offset);
        Direction next = position;
        // The outer checks run first, so if the zones overlap, UP or DOWN wins over ORIGIN.
        if (offset <= -offsetOuterUp) {
            next = Direction.UP;
        } else if (offset >= offsetOuterDown) {
            next = Direction.DOWN;
        } else if (Math.abs(offset) <= offsetInner) {
            next = Direction.ORIGIN;
        }
        // The listener hears only transitions, along with the offset where each one happened.
        // Several moves beyond the upper limit report UP only once.
        if (next != position) {
            position = next;
            if (listener != null) {
                listener.a(offset, next);
            }
        }
    }
}
