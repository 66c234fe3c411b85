package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.nordetor.dmxgnyyqsb.IdRes;
import com.nordetor.dmxgnyyqsb.LayoutIds;

/** Binding of the reading catalogue's layout: its title bar and the group list. */
public final class LayoutBinding {
  private final View rootView;

  public final TitleBarBinding titleBar;

  public final ExpandableListView listView;

  private LayoutBinding(View rootView) {
    this.rootView = rootView;
    this.titleBar = new TitleBarBinding(rootView.findViewById(IdRes.title_bar));
    this.listView = rootView.findViewById(IdRes.list_view);
  }

  public View getRoot() {
    return rootView;
  }

  public static LayoutBinding inflate(LayoutInflater inflater) {
    return new LayoutBinding(inflater.inflate(LayoutIds.activity_diandu_cate_list, null, false));
  }
}
