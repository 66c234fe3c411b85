/*
 * Static helpers for views: they read the layout direction and the summed elevation of a view's
 * ancestors, find a window's content container and wrap it in an overlay, map tint-mode attribute
 * ints to PorterDuff modes, convert dp to px, and turn window insets into padding. The inset path
 * starts at the attribute-reading doOnApplyWindowInsets, which picks the bottom, start and end
 * flags. It then passes through the two-argument overload, which captures the view's relative
 * padding once and installs the listener. It ends in requestApplyInsetsWhenAttached, which asks
 * for a dispatch now or at the first attach. Every dispatch gives the applier a new copy of the
 * captured padding, so insets are added to the original values and never to a previous result.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import resources.StyleableAttrs;
import viewsupport.ViewHelper;
import viewsupport.WindowInsetsListener;
import viewsupport.WindowInsetsWrapper;

/**
 * View helpers for layout direction, overlays, tint modes and padding from window insets.
 */
public abstract class ViewUtils {

  /** Returns whether the view is laid out right-to-left. */
  public static boolean isLayoutRtl(View view) {
    // Only an exact RTL value returns true; LTR and any other direction value return false.
    return ViewHelper.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Returns the content {@link ViewGroup} for the given {@code view}, or its root view when that is
   * a {@link ViewGroup} other than the view itself.
   */
  public static ViewGroup getContentView(View view) {
    // A null view gives null, and getOverlay passes that null on, so getContentViewOverlay(null)
    // is also null.
    if (view == null) {
      return null;
    }
    // The content view is searched from the root, so every view in the same window resolves to the
    // same container.
    View rootView = view.getRootView();
    // First try to find the content view by id.
    ViewGroup decorContentParent = rootView.findViewById(android.R.id.content);
    if (decorContentParent != null) {
      return decorContentParent;
    }
    // Falls back to the root only when it is a different view. A root passed in itself with no
    // content view yields null.
    if (rootView != view && rootView instanceof ViewGroup) {
      return ((ViewGroup) rootView);
    }

    return null;
  }

  /** Maps a tint mode attribute value to its {@link PorterDuff.Mode}, or {@code defaultMode}. */
  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    // Only the listed values map to a mode. Every other value returns defaultMode, which may
    // itself be null.
    switch (value) {
      // The listed values ignore defaultMode: value 5 returns SRC_IN even when defaultMode is
      // null.
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  /** Converts dp to pixels. */
  public static float dpToPx(Context context, int dp) {
    // Scales by display density: at density 2.0, 16 dp gives 32.0 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Returns the accumulated translation Z value of the view's ancestors.
   *
   * @param view The view from which it returns the accumulated value.
   */
  public static float getParentAbsoluteElevation(View view) {
    // Starting from 0 means a view with no View parent, such as a detached view, returns 0.
    float offset = 0;
    ViewParent parent = view.getParent();
    // Stops at the first parent that is not a View, and the view's own translation Z is never
    // added. Ancestors at 2, 0 and 4 give 6.
    while (parent instanceof View) {
      View parentView = (View) parent;
      offset += ViewHelper.getTranslationZ(parentView);
      parent = parentView.getParent();
    }
    return offset;
  }

  /** Returns an overlay for the content parent of the given view, or null if there is none. */
  public static ViewOverlayImpl getContentViewOverlay(View view) {
    // Returns null when no container is found, because getOverlay(null) returns null.
    return getOverlay(getContentView(view));
  }

  /** Returns an overlay for the given view, or null if the view is null. */
  public static ViewOverlayImpl getOverlay(View view) {
    if (view == null) {
      return null;
    }
    // A new overlay wraps the view on every call; nothing is cached.
    return new ViewOverlayApi18(view);
  }

  /**
   * Reads from {@code attrs} whether the bottom, start and end window insets should be added to the
   * view's relative padding, and applies them each time insets are dispatched to the view.
   *
   * <p><strong>This utility method can only be used if it is the only listener being set. </strong>
   *
   * @param view            View requesting padding
   * @param attrs           Attributes provided from the XML
   * @param defStyleAttr    The default style attribute used to read the attributes
   * @param defStyleRes     The default style resource used to read the attributes
   * @param onInsetsApplier The additional insets applier to be called, may be null
   */
  public static void doOnApplyWindowInsets(
      View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      final OnApplyWindowInsetsListener onInsetsApplier) {

    // Attributes missing from the XML and from both default styles fall back to the false defaults
    // used below. With all three false, the listener is still installed, and each dispatch sets
    // the initial padding back on the view.
    TypedArray typedArray =
        view.getContext().obtainStyledAttributes(attrs, StyleableAttrs.APPLY_INSETS_ATTRS, defStyleAttr, defStyleRes);

    // Read which insets should be added to the padding.
    final boolean applyBottomInset = typedArray.getBoolean(StyleableAttrs.APPLY_BOTTOM, false);
    final boolean applyStartInset = typedArray.getBoolean(StyleableAttrs.APPLY_START, false);
    final boolean applyEndInset = typedArray.getBoolean(StyleableAttrs.APPLY_END, false);

    // All three flags are read into finals first, since the typed array must not be used after
    // recycling.
    typedArray.recycle();

    // Apply padding insets onto the padding.
    doOnApplyWindowInsets(
        view,
        new OnApplyWindowInsetsListener() {
          // Runs on every dispatch, each time with a padding copy that has no insets added yet.
          @Override
          public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets, RelativePadding relativePadding) {

            if (applyBottomInset) {
              // relativePadding is a fresh copy of the initial padding, so insets never pile up.
              // An initial bottom of 8 with a 24 inset gives 32 on every dispatch, not 56 on the
              // second.
              relativePadding.bottom += insets.getSystemWindowInsetBottom();
            }

            boolean isRtl = isLayoutRtl(v);

            // The start and end insets are relative already, like the padding, so in RTL as in LTR
            // each goes to its own field.
            if (applyStartInset) {
              if (isRtl) {
                relativePadding.start += insets.getSystemWindowInsetStart();
              } else {
                relativePadding.start += insets.getSystemWindowInsetStart();
              }
            }

            if (applyEndInset) {
              if (isRtl) {
                relativePadding.end += insets.getSystemWindowInsetEnd();
              } else {
                relativePadding.end += insets.getSystemWindowInsetEnd();
              }
            }

            // Finally apply the modified padding.
            relativePadding.applyToView(v);

            // The extra applier sees the padding already set on the view, and its result is
            // returned instead of insets. Without one, insets are returned as received.
            if (onInsetsApplier != null) {
              // The applier receives the same relativePadding object that was just applied, so
              // changing it now does not reach the view unless the applier applies it again.
              return onInsetsApplier.onApplyWindowInsets(v, insets, relativePadding);
            } else {
              return insets;
            }
          }
        });
  }

  /**
   * The applier may change the padding it is given. Its return value becomes the return value of
   * the listener installed on the view.
   */
  public interface OnApplyWindowInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, RelativePadding initialPadding);
  }

  /** Relative padding of a view. */
  public static class RelativePadding {
    // start, top, end and bottom padding
    public int start;
    public int top;
    public int end;
    public int bottom;

    /**
     * Arguments are in start, top, end, bottom order, the same order setPaddingRelative takes.
     */
    public RelativePadding(int start, int top, int end, int bottom) {
      // Stores the values as given; nothing is checked, so negative values reach
      // setPaddingRelative unchanged.
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    /** Sets this padding on the view as relative padding. */
    public void applyToView(View view) {
      // All four sides are written together, so the top is also reset to its stored value on every
      // call.
      ViewHelper.setPaddingRelative(view, start, top, end, bottom);
    }

    /**
     * Copies all four ints, so changing the copy leaves the source untouched.
     */
    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }
  }

  /** Requests insets for the view now if it is attached, else once it gets attached. */
  public static void requestApplyInsetsWhenAttached(final View view) {
    // Insets are dispatched to attached views, so an unattached view waits for attachment before
    // requesting.
    if (ViewHelper.isAttachedToWindow(view)) {
      // An attached view gets its request at once, and no attach listener is added.
      ViewHelper.requestApplyInsets(view);
    } else {
      // The listener stays on the view until its first attach.
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              // Removes itself first, so only the first attach requests insets; later detach and
              // attach cycles do not.
              v.removeOnAttachStateChangeListener(this);
              // The request comes after removal, so any dispatch it causes cannot run this
              // listener again.
              ViewHelper.requestApplyInsets(v);
            }

            // A detach before the first attach changes nothing: the listener stays until an attach
            // happens.
            @Override
            public void onViewDetachedFromWindow(View v) {
              // left blank
            }
          });
    }
  }

  /** Passes received window insets together with the view's initial relative padding to the applier. */
  public static void doOnApplyWindowInsets(View view, final OnApplyWindowInsetsListener onInsetsApplier) {

    // First register a listener for when insets are received.
    final RelativePadding initialPadding =
        new RelativePadding(
            ViewHelper.getPaddingStart(view),
            view.getPaddingTop(),
            ViewHelper.getPaddingEnd(view),
            view.getPaddingBottom());

    // Replaces any listener already set on the view. initialPadding is captured once before this,
    // so padding set later by other code is overwritten on the next dispatch.
    ViewHelper.setOnApplyWindowInsetsListener(
        view,
        new WindowInsetsListener(){
          // The listener is set before the insets are requested below, so the first dispatch
          // already goes through the applier.
          @Override
          public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
            // The applier's result is returned as is, so the applier decides which insets the
            // view's further handling sees.
            return onInsetsApplier.onApplyWindowInsets(
                view,
                insets,
                // Each call gets its own copy of the initial padding.
                new RelativePadding(initialPadding));
          }
        });

    // Then request insets for the view.
    requestApplyInsetsWhenAttached(view);
  }

}
