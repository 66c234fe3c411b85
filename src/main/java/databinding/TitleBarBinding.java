/*
 * Looks up the title bar's children within the bar's own view; the constructor is package-private,
 * so only bindings in this package, such as LayoutBinding, create it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.R;

/** Binding of the included title bar: the bar itself, its title and its back button. */
public final class TitleBarBinding {
  public final View titleBarLayout;

  public final TextView titleText;

  public final LinearLayout backLayout;

  TitleBarBinding(View rootView) {
    this.titleBarLayout = rootView;
    this.titleText = rootView.findViewById(R.id.title_text);
    this.backLayout = rootView.findViewById(R.id.back_layout);
  }
}
