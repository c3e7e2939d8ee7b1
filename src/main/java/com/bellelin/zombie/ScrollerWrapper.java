/*
 * Gives TouchImageView a single fling-scroller interface. Below API 9 it uses Scroller, and from
 * API 9 on it uses OverScroller. The constructor creates exactly one of the two and records which
 * in legacy. Every method then checks legacy and forwards to that object, so the other field stays
 * null throughout.
 */
package com.bellelin.zombie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollerWrapper {
    public ScrollerWrapper(TouchImageView view, Context context) {
        this.view = view;
        // Only one scroller is created and the other stays null, so legacy must not change after
        // construction or calls would reach a null field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.legacy = true;
            this.scroller = new Scroller(context);
            return;
        }
        this.legacy = false;
        this.overScroller = new OverScroller(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (this.legacy) {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (this.legacy) {
            this.scroller.forceFinished(finished);
        } else {
            this.overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        if (this.legacy) {
            return this.scroller.isFinished();
        }
        return this.overScroller.isFinished();
    }

    /**
     * Returns true while the fling is still moving and updates the position that getCurrX and
     * getCurrY then report.
     */
    public boolean computeScrollOffset() {
        if (this.legacy) {
            return this.scroller.computeScrollOffset();
        }
        return this.overScroller.computeScrollOffset();
    }

    public int getCurrX() {
        if (this.legacy) {
            return this.scroller.getCurrX();
        }
        return this.overScroller.getCurrX();
    }

    public int getCurrY() {
        if (this.legacy) {
            return this.scroller.getCurrY();
        }
        return this.overScroller.getCurrY();
    }

    Scroller scroller;
    OverScroller overScroller;
    boolean legacy;
    final TouchImageView view;
}
