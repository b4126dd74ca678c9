/*
 * Wraps another Drawable and forwards drawing, bounds, state, level, alpha, filters, tint and size
 * queries to it. It also registers itself as that drawable's callback, so the inner drawable's
 * redraw and scheduling requests are raised again as the wrapper's own. setDrawable swaps the
 * wrapped drawable at any time, and the forwarding methods assume the field is non-null.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Public and directly assignable, but assigning it here skips the callback wiring that
     * setDrawable performs.
     */
    public Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        setDrawable(drawable);
    }

    /**
     * Unhooks the old drawable's callback first, so it can no longer invalidate or schedule
     * through this wrapper, then hooks the new one. A null argument leaves nothing attached, and
     * the forwarding methods then throw NullPointerException.
     */
    public void setDrawable(Drawable drawable) {
        if (this.drawable != null) {
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The wrapped drawable always fills the wrapper's whole bounds, with no inset.
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        drawable.setFilterBitmap(filterBitmap);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
    }

    @Override
    public boolean onLevelChange(int level) {
        // Drawable.setLevel calls this only when the level changes. The result reports whether the
        // wrapped drawable's look changed, which decides whether the wrapper is redrawn.
        return drawable.setLevel(level);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    /**
     * State lives only in the wrapped drawable. setState below does not call super, so the
     * wrapper's own state set is never updated and is not read here.
     */
    @Override
    public int[] getState() {
        return drawable.getState();
    }

    @Override
    public Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    /**
     * Requests from the wrapped drawable reach whatever callback holds the wrapper. The who
     * argument is ignored because only one drawable is attached at a time.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        // These calls go through DrawableCompat instead of calling the wrapped drawable directly.
        DrawableCompat.setAutoMirrored(drawable, mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(drawable);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    /**
     * DrawableCompat picks the tint call that the running platform version supports for the
     * wrapped drawable.
     */
    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(drawable, tintColor);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    @Override
    public int getOpacity() {
        // Returns the wrapped drawable's PixelFormat constant unchanged, so the wrapper's opacity
        // follows its content.
        return drawable.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public int getChangingConfigurations() {
        // Reports only the wrapped drawable's mask. The wrapper's own value is never merged in,
        // because setChangingConfigurations forwards the value instead of storing it.
        return drawable.getChangingConfigurations();
    }

    @Override
    public void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }
}
