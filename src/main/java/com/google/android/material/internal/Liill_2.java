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
public abstract class Liill_2 {

  /** Returns whether the view is laid out right-to-left. */
  public static boolean O0〇00O〇(View view) {
    return ViewHelper.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Returns the content {@link ViewGroup} for the given {@code view}, or its root view when that is
   * a {@link ViewGroup} other than the view itself.
   */
  public static ViewGroup az6c342ypz3(View view) {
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
  public static PorterDuff.Mode ll11l1l(int value, PorterDuff.Mode defaultMode) {
    // Only the listed values map to a mode. Every other value returns defaultMode, which may
    // itself be null.
    switch (value) {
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
  public static float o0O888(Context context, int dp) {
    // Scales by display density: at density 2.0, 16 dp gives 32.0 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Returns the accumulated translation Z value of the view's ancestors.
   *
   * @param view The view from which it returns the accumulated value.
   */
  public static float 〇0OooO(View view) {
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
  public static IiILl_2 rfce2up4(View view) {
    return 儯枱筴吹刔阝鬇(az6c342ypz3(view));
  }

  /** Returns an overlay for the given view, or null if the view is null. */
  public static IiILl_2 儯枱筴吹刔阝鬇(View view) {
    if (view == null) {
      return null;
    }
    // A new overlay wraps the view on every call; nothing is cached.
    return new u30078OoOOO8_2(view);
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
  public static void 覫癦檸掄胾氙罬撩(
      View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      final az6c342ypz3_2 onInsetsApplier) {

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
    o80o〇o(
        view,
        new az6c342ypz3_2() {
          @Override
          public WindowInsetsWrapper 覫癦檸掄胾氙罬撩(View v, WindowInsetsWrapper insets, rfce2up4_2 relativePadding) {

            if (applyBottomInset) {
              // relativePadding is a fresh copy of the initial padding, so insets never pile up.
              // An initial bottom of 8 with a 24 inset gives 32 on every dispatch, not 56 on the
              // second.
              relativePadding.az6c342ypz3 += insets.getSystemWindowInsetBottom();
            }

            boolean isRtl = O0〇00O〇(v);

            // The start and end insets are relative already, like the padding, so in RTL as in LTR
            // each goes to its own field.
            if (applyStartInset) {
              if (isRtl) {
                relativePadding.覫癦檸掄胾氙罬撩 += insets.getSystemWindowInsetStart();
              } else {
                relativePadding.覫癦檸掄胾氙罬撩 += insets.getSystemWindowInsetStart();
              }
            }

            if (applyEndInset) {
              if (isRtl) {
                relativePadding.o0O888 += insets.getSystemWindowInsetEnd();
              } else {
                relativePadding.o0O888 += insets.getSystemWindowInsetEnd();
              }
            }

            // Finally apply the modified padding.
            relativePadding.覫癦檸掄胾氙罬撩(v);

            // The extra applier sees the padding already set on the view, and its result is
            // returned instead of insets. Without one, insets are returned as received.
            if (onInsetsApplier != null) {
              return onInsetsApplier.覫癦檸掄胾氙罬撩(v, insets, relativePadding);
            } else {
              return insets;
            }
          }
        });
  }

  public interface az6c342ypz3_2 {
    WindowInsetsWrapper 覫癦檸掄胾氙罬撩(View view, WindowInsetsWrapper insets, rfce2up4_2 initialPadding);
  }

  /** Relative padding of a view. */
  public static class rfce2up4_2 {
    // start, top, end and bottom padding
    public int 覫癦檸掄胾氙罬撩;
    public int o80o〇o;
    public int o0O888;
    public int az6c342ypz3;

    /**
     * Arguments are in start, top, end, bottom order, the same order setPaddingRelative takes.
     */
    public rfce2up4_2(int start, int top, int end, int bottom) {
      this.覫癦檸掄胾氙罬撩 = start;
      this.o80o〇o = top;
      this.o0O888 = end;
      this.az6c342ypz3 = bottom;
    }

    /** Sets this padding on the view as relative padding. */
    public void 覫癦檸掄胾氙罬撩(View view) {
      ViewHelper.setPaddingRelative(view, 覫癦檸掄胾氙罬撩, o80o〇o, o0O888, az6c342ypz3);
    }

    /**
     * Copies all four ints, so changing the copy leaves the source untouched.
     */
    public rfce2up4_2(rfce2up4_2 other) {
      this.覫癦檸掄胾氙罬撩 = other.覫癦檸掄胾氙罬撩;
      this.o80o〇o = other.o80o〇o;
      this.o0O888 = other.o0O888;
      this.az6c342ypz3 = other.az6c342ypz3;
    }
  }

  /** Requests insets for the view now if it is attached, else once it gets attached. */
  public static void sgegjbhaf(final View view) {
    // Insets are dispatched to attached views, so an unattached view waits for attachment before
    // requesting.
    if (ViewHelper.isAttachedToWindow(view)) {
      ViewHelper.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              // Removes itself first, so only the first attach requests insets; later detach and
              // attach cycles do not.
              v.removeOnAttachStateChangeListener(this);
              ViewHelper.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
              // left blank
            }
          });
    }
  }

  /** Passes received window insets together with the view's initial relative padding to the applier. */
  public static void o80o〇o(View view, final az6c342ypz3_2 onInsetsApplier) {

    // First register a listener for when insets are received.
    final rfce2up4_2 initialPadding =
        new rfce2up4_2(
            ViewHelper.getPaddingStart(view),
            view.getPaddingTop(),
            ViewHelper.getPaddingEnd(view),
            view.getPaddingBottom());

    // Replaces any listener already set on the view. initialPadding is captured once before this,
    // so padding set later by other code is overwritten on the next dispatch.
    ViewHelper.setOnApplyWindowInsetsListener(
        view,
        new WindowInsetsListener(){
          @Override
          public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
            return onInsetsApplier.覫癦檸掄胾氙罬撩(
                view,
                insets,
                // Each call gets its own copy of the initial padding.
                new rfce2up4_2(initialPadding));
          }
        });

    // Then request insets for the view.
    sgegjbhaf(view);
  }

}
