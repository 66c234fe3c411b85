/*
 * Shows a textbook's read-along catalogue as an expandable list of groups, each holding page
 * entries, and opens the reading screen for the tapped page. onCreate parses the stored book and
 * calls loadCategories, which either reuses catalogue lists cached on myuser or requests them
 * through AsyncHttpPost with contentHandler as the reply target. contentHandler decodes the
 * positional JSON arrays into CateGroup, CatePage, PageMain and TracksBean objects, stores them
 * back on myuser, and binds CategoryAdapter. A child tap checks VIP status against the group's
 * type, then writes page indexes and the serialized page list into AppConfig before starting
 * DianduMainActivity.
 */
package com.nordetor.dmxgnyyqsb.diandu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nordetor.dmxgnyyqsb.AppConfig;
import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.alipay.PayDemoActivity;
import com.nordetor.dmxgnyyqsb.book.Book;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.R;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import databinding.LayoutBinding;

/**
 * Screen state is split between the view fields filled in injectView and the catalogue lists
 * (categories, pages) that alias the lists held on myuser.
 */
public class DianduCateListActivity extends BaseActivity {
    public LayoutBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so binding must already be inflated by injectView when this runs.
        ImmersionBar.setTitleBar(this, binding.titleBar.titleBarLayout);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The inflated root becomes the content view, and the public view fields below are taken
        // from it so the rest of the class never touches binding directly.
        binding = LayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleText = binding.titleBar.titleText;
        expandableList = binding.listView;
        backView = binding.titleBar.backLayout;
    }

    @Override
    public void setListener() {
        super.setListener();
        // The back area in the title bar only closes this screen; it keeps no state.
        backView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    public TextView titleText;
    public ExpandableListView expandableList;
    public LinearLayout backView;
    public CategoryAdapter adapter;
    public Book book;
    /**
     * Raw list of CateGroup objects, one per catalogue group, in server order.
     */
    public ArrayList categories;
    /**
     * Flat list of PageMain objects for every group, in the order they were parsed; child taps map
     * page numbers to positions in this list.
     */
    public ArrayList pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any view field is used when isActivityValid() reports false.
        if (!isActivityValid()) return;

        // titleText must already have been assigned by injectView at this point; this default
        // title is replaced below when a unit name is supplied.
        titleText.setText("课本点读");

        String unit_name = getIntent().getStringExtra("unit_name");

        // The book is deserialized with fastjson from the JSON string saved in SharedUtils; its id
        // and has_diandu drive the catalogue request.
        book = JSON.parseObject(SharedUtils.getBook(this), Book.class);

        // Expand and collapse state is drawn instead by the icon that getGroupView swaps between
        // ic_expanded and ic_collapsed.
        expandableList.setGroupIndicator(null); // 隐藏默认的指示器
        if (!TextUtils.isEmpty(unit_name)) {
            titleText.setText(unit_name);
        }
        loadCategories();

    }

    public void loadCategories() {

        // A catalogue is loaded only when has_diandu parses to a positive integer; for "0" the
        // list stays empty and no adapter is ever set.
        if (Integer.parseInt(book.has_diandu) > 0) {
            // The network request is made only when neither cached list exists; otherwise the
            // lists kept on myuser are reused so returning to this screen needs no new request.
            if (myuser.cateGroups == null && myuser.pageMains == null) {
                // The wait dialog is dismissed by the handler as soon as any reply message
                // arrives.
                dialog = showWaitDialog("加载中...", true, null);
                // The reply is delivered to contentHandler, which parses it and binds the adapter,
                // so this method returns without touching the list.
                AsyncHttpPost.getInstance(contentHandler).new_dddatas(book.id);
                return;
            } else {
                categories = myuser.cateGroups;
                pages = myuser.pageMains;
                if (adapter == null) {
                    adapter = new CategoryAdapter(DianduCateListActivity.this, categories);
                    expandableList.setAdapter(adapter);
                    // 默认展开第一个 (an empty catalogue has none)
                    if (!categories.isEmpty()) expandableList.expandGroup(0);
                } else {
                    adapter.updateGroups(categories);
                }
            }
        }
    }

    /**
     * Bound to the main looper so parsing and all adapter and view updates run on the UI thread,
     * whatever thread posts the reply.
     */
    public Handler contentHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {

                // Dismissed before the message type is checked, so any reply, successful or not,
                // ends the wait.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only the catalogue reply is parsed; every other message type shows the "content
                // being prepared" toast. A catalogue reply with a null payload only dismisses the
                // dialog.
                if (msg.what == AsyncHttpPost.HTTP_FUNC_DDCATALOGUE) {
                    JSONArray jsonCateList = (JSONArray) msg.obj;
                    if (jsonCateList != null) {
                        // Fresh lists replace any cached ones before filling, so a repeated reply
                        // never appends to an older catalogue.
                        myuser.cateGroups = new ArrayList();
                        myuser.pageMains = new ArrayList();
                        for (int i = 0; i < jsonCateList.length(); i++) {
                            // Each group is a positional array: name, type (default 3), page
                            // entries, page bodies, a print flag (default 0) and an iteration
                            // value (default 1).
                            JSONArray jsonGroup = jsonCateList.optJSONArray(i);

                            String name = jsonGroup.optString(0, "");
                            int type = jsonGroup.optInt(1, 3);
                            JSONArray jsonPages = jsonGroup.optJSONArray(2);
                            JSONArray jsonPageMains = jsonGroup.optJSONArray(3);
                            int canPrint = jsonGroup.optInt(4, 0);
                            int ifIter = jsonGroup.optInt(5, 1);
                            // AppConfig.ifIter is overwritten only by values above 1; a group
                            // sending 0 or 1 leaves the previous setting in place.
                            if (ifIter > 1) {
                                AppConfig.ifIter = ifIter;
                            }
                            CateGroup group = new CateGroup();
                            group.setName(name);
                            // Group type later gates taps: type 2 sends non-VIP users to payment,
                            // and type 3 marks this group's page bodies as free.
                            group.type = type;
                            // This local list shadows the pages field; it holds only this group's
                            // CatePage entries, not the flat PageMain list.
                            List<CateGroup.CatePage> pages = new ArrayList<>();
                            if (null != jsonPages) {
                                for (int j = 0; j < jsonPages.length(); j++) {
                                    JSONArray jsonPage = jsonPages.optJSONArray(j);

                                    // Page entries are [title, page number, note id]; missing
                                    // numbers default to -1, which then appears in the child's
                                    // page label.
                                    String noteName = jsonPage.optString(0, "");
                                    int page = jsonPage.optInt(1, -1);
                                    int noteId = jsonPage.optInt(2, -1);


                                    CateGroup.CatePage catePage = new CateGroup.CatePage();
                                    catePage.setName(noteName);
                                    catePage.page = page;
                                    catePage.noteId = noteId;
                                    pages.add(catePage);
                                }
                            }
                            // Page bodies from every group are appended to the single
                            // myuser.pageMains list. For example, two bodies in group A and three
                            // in group B give one list of five, indexed 0 to 4, with B's starting
                            // at 2.
                            if (jsonPageMains != null) {
                                for (int p = 0; p < jsonPageMains.length(); p++) {
                                    PageMain page = new PageMain();
                                    JSONArray jsonPageMain = jsonPageMains.optJSONArray(p);
                                    // Page bodies are [page id, page index, name, photo, photo
                                    // url, tracks]; pageindex is the value child taps match
                                    // against.
                                    int page_id = jsonPageMain.optInt(0, 0);
                                    int index = jsonPageMain.optInt(1, 0);
                                    String page_name = jsonPageMain.optString(2, "");
                                    String photo = jsonPageMain.optString(3, "");
                                    String photourl = jsonPageMain.optString(4, "");
                                    JSONArray jsonTracks = jsonPageMain.optJSONArray(5);

                                    page.setPage_id(String.valueOf(page_id));
                                    page.setPage_name(page_name);
                                    page.pageindex = index;
                                    page.photo = photo;
                                    page.photourl = photourl;
                                    // Free only when the owning group's type is 3, which includes
                                    // groups whose type field was missing.
                                    page.if_free = (type == 3);
                                    List<PageMain.TracksBean> tracks = new ArrayList<>();

                                    if (jsonTracks != null) {
                                        for (int t = 0; t < jsonTracks.length(); t++) {
                                            PageMain.TracksBean tracksBean = new PageMain.TracksBean();
                                            JSONArray jsonTrack = jsonTracks.optJSONArray(t);
                                            // Tracks hold 14 positional fields, kept as strings
                                            // except if_read. The book id comes from
                                            // myuser.m_CurBookid, not from the parsed book.
                                            String track_id = jsonTrack.optString(0, "0");
                                            String trackAustart = jsonTrack.optString(1, "");
                                            String trackAuend = jsonTrack.optString(2, "");
                                            String track_genre = jsonTrack.optString(3, "");
                                            String track_left = jsonTrack.optString(4, "");
                                            String track_right = jsonTrack.optString(5, "");
                                            String track_top = jsonTrack.optString(6, "");
                                            String track_bottom = jsonTrack.optString(7, "");
                                            String track_txt = jsonTrack.optString(8, "");
                                            String track_sort = jsonTrack.optString(9, "");
                                            String mp3_name = jsonTrack.optString(10, "");
                                            int if_read = jsonTrack.optInt(11, 0);
                                            String read_txt = jsonTrack.optString(12, "");
                                            String trackurl = jsonTrack.optString(13, "");
                                            tracksBean.setBook_id(String.valueOf(myuser.m_CurBookid));
                                            tracksBean.setTrack_id(track_id);
                                            tracksBean.setTrack_austart(trackAustart);
                                            tracksBean.setTrack_auend(trackAuend);
                                            tracksBean.setTrack_genre(track_genre);
                                            tracksBean.setTrack_left(track_left);
                                            tracksBean.setTrack_right(track_right);
                                            tracksBean.setTrack_top(track_top);
                                            tracksBean.setTrack_bottom(track_bottom);
                                            tracksBean.setTrack_txt(track_txt);
                                            tracksBean.setTrack_sort(track_sort);
                                            tracksBean.setMp3name(mp3_name);
                                            tracksBean.if_read = if_read;
                                            tracksBean.read_txt = read_txt;
                                            tracksBean.trackurl = trackurl;
                                            tracks.add(tracksBean);
                                        }
                                    }
                                    page.setTracks(tracks);

                                    myuser.pageMains.add(page);
                                }
                            }
                            group.setPages(pages);
                            myuser.cateGroups.add(group);
                        }


                        // The fields now point at the same list objects as myuser, so a later
                        // loadCategories call reuses exactly these.
                        categories = myuser.cateGroups;
                        pages = myuser.pageMains;

                        // The first reply creates and attaches the adapter; later replies only
                        // swap in the new groups and notify.
                        if (adapter == null) {
                            adapter = new CategoryAdapter(DianduCateListActivity.this, categories);
                            expandableList.setAdapter(adapter);
                            // 默认展开第一个 (an empty catalogue has none)
                            if (!categories.isEmpty()) expandableList.expandGroup(0);
                            return;
                        } else {
                            adapter.updateGroups(categories);
                        }
                    }
                } else {
                    ToastMaker.showShortToast("内容整理中");

                }
            }
        }
    };

    // 处理页面列表消息的 Handler
    public Handler pageListHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (msg.what) {
                    case 50:
                        pages = (ArrayList) msg.obj;
                        // The list is bound only when both the existing categories and the
                        // received pages are non-empty; otherwise the "content being prepared"
                        // toast is shown.
                        if (null != categories && !categories.isEmpty() && null != pages && !pages.isEmpty()) {
                            if (adapter == null) {
                                adapter = new CategoryAdapter(DianduCateListActivity.this, categories);
                                expandableList.setAdapter(adapter);
                                // 默认展开第一个
                                expandableList.expandGroup(0);
                                return;
                            } else {
                                adapter.updateGroups(categories);
                            }
                        } else {
                            ToastMaker.showShortToast("内容整理中");

                        }
                        break;
                    case -50: {
                        ToastMaker.showShortToast("内容整理中");
                    }
                    break;
                    default:
                        break;


                }
            }
        }
    };

    /**
     * Adapts the raw groups list, casting each element to CateGroup on access; its children are
     * the CatePage entries of each group.
     */
    public class CategoryAdapter extends BaseExpandableListAdapter {
        public LayoutInflater inflater;
        public ArrayList groups;

        public CategoryAdapter(Context context, ArrayList groups) {
            inflater = LayoutInflater.from(context);
            this.groups = groups;
        }

        /**
         * Replaces the backing list reference and redraws; the caller passes the same list held on
         * myuser.
         */
        public void updateGroups(ArrayList groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        //二级标题
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the CatePage at childPosition in the group's own page list, not an element
            // of the flat pages list.
            return ((CateGroup) groups.get(groupPosition)).getPages().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child and group ids are just their positions within the current list.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildViewHolder holder;

            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.item_diandu_child, parent, false);
                holder.titleView = convertView.findViewById(R.id.tv_child_title);
                holder.pageLabel = convertView.findViewById(R.id.tv_page);
                holder.icon = convertView.findViewById(R.id.iv_child_icon);
                // The holder is stored as the view tag so recycled rows skip the findViewById
                // lookups.
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            CateGroup cateGroup = ((CateGroup) groups.get(groupPosition));
            CateGroup.CatePage page = cateGroup.getPages().get(childPosition);
            holder.titleView.setText(page.getName());
            // The lock icon reflects only VIP status, from myuser.isVip or a stored flag equal to
            // "1", not the group's type, so free groups still show a lock for non-VIP users.
            if ((myuser.isVip || SharedUtils.getVipFlag(DianduCateListActivity.this).equals("1"))) {
                holder.icon.setImageResource(R.drawable.ic_unlocked);
            } else {
                holder.icon.setImageResource(R.drawable.ic_locked);
            }

            holder.pageLabel.setText("第" + page.page + "页");
            // A new listener is attached on every bind so a recycled row always acts on the group
            // and page it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only type 2 groups are paid; a non-VIP tap there opens the payment screen
                    // and nothing else happens.
                    if ((!myuser.isVip && !SharedUtils.getVipFlag(DianduCateListActivity.this).equals("1")) && cateGroup.type == 2) {
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // Without the flat page list there is nothing to map the tapped page number
                    // to, so the tap is ignored.
                    if (null == pages || pages.isEmpty()) {
                        return;
                    }

                    // AppConfig.lastPageIndex becomes the flat-list position of the group's last
                    // entry. For example, if the last entry is page 12 and the pageindex values
                    // are [10, 11, 12, 13], it becomes 2; with no match the previous value
                    // remains.
                    CateGroup.CatePage lastChild = cateGroup.getPages().get(cateGroup.getPages().size() - 1);
                    for (int j = 0; j < pages.size(); j++) {
                        PageMain page = ((PageMain) pages.get(j));
                        if (page.pageindex == lastChild.page) {
                            AppConfig.lastPageIndex = j;
                            break;
                        }
                    }

                    // The first body whose pageindex equals the tapped page number sets
                    // currentPageIndex, so tapping page 11 in the example above gives 1. The whole
                    // flat list is serialized for DianduMainActivity to read; with no match the
                    // tap does nothing.
                    for (int j = 0; j < pages.size(); j++) {
                        PageMain pageMain = ((PageMain) pages.get(j));
                        if (pageMain.pageindex == page.page) {
                            AppConfig.currentPageIndex = j;
                            AppConfig.pagesJson = JSON.toJSONString(pages);
                            Intent intent = new Intent(DianduCateListActivity.this, DianduMainActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }
                }

            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count is the size of the group's CatePage list, so a group with no page
            // entries shows no children.
            return ((CateGroup) groups.get(groupPosition)).getPages().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.item_diandu_group, parent, false);
                holder.titleView = convertView.findViewById(R.id.tv_group_title);
                holder.pageLabel = convertView.findViewById(R.id.tv_page);
                holder.icon = convertView.findViewById(R.id.iv_group_icon);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // 设置展开/折叠图标
            if (isExpanded) {
                holder.icon.setImageResource(R.drawable.ic_expanded);
            } else {
                holder.icon.setImageResource(R.drawable.ic_collapsed);
            }

            // The "free trial" label appears only on the first group and only for users who are
            // not VIP by either check; all other rows clear it, since recycled views may still
            // carry it.
            if ((!myuser.isVip && !SharedUtils.getVipFlag(DianduCateListActivity.this).equals("1") && groupPosition == 0 && !myuser.isVip)) {
                holder.pageLabel.setText("免费体验");
            } else {
                holder.pageLabel.setText("");
            }

            // Group titles come from the name decoded at position 0 of each group array.
            holder.titleView.setText(((CateGroup) groups.get(groupPosition)).getName());
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        //一级标题
        public class GroupViewHolder {
            public TextView titleView;
            public TextView pageLabel;
            public ImageView icon;
        }

        //二级标题
        public class ChildViewHolder {
            public TextView titleView;
            public TextView pageLabel;
            public ImageView icon;
        }
    }

}
