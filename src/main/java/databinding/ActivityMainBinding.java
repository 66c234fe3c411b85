/*
 * Inflates the layout without a parent, then looks up the ViewPager once by id so callers reach it
 * as a field; getRoot() returns the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyyqsb.R;

/** Binding of the paged reader's layout. */
public final class ActivityMainBinding {
  private final View rootView;

  public final ViewPager viewPager;

  private ActivityMainBinding(View rootView) {
    this.rootView = rootView;
    // Null if the layout has no view with this id.
    this.viewPager = rootView.findViewById(R.id.viewPager);
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_diandu_main, null, false));
  }
}
