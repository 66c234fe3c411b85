/*
 * Inflates the catalogue layout without a parent and resolves its views once: the title bar,
 * wrapped in its own binding, and the expandable list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.nordetor.dmxgnyyqsb.R;

/** Binding of the reading catalogue's layout: its title bar and the group list. */
public final class LayoutBinding {
  private final View rootView;

  public final TitleBarBinding titleBar;

  public final ExpandableListView listView;

  private LayoutBinding(View rootView) {
    this.rootView = rootView;
    // The included bar's root is passed on, so TitleBarBinding looks up its children inside the
    // bar rather than in the whole layout.
    this.titleBar = new TitleBarBinding(rootView.findViewById(R.id.title_bar));
    this.listView = rootView.findViewById(R.id.list_view);
  }

  public View getRoot() {
    return rootView;
  }

  public static LayoutBinding inflate(LayoutInflater inflater) {
    return new LayoutBinding(inflater.inflate(R.layout.activity_diandu_cate_list, null, false));
  }
}
