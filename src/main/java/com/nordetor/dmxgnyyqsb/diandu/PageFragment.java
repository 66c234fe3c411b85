/*
 * A fragment that shows one page's picture and plays audio for tapped areas. setup must run before
 * the view is created, because onCreateView uses the stored context and page. A tap is turned into
 * fractions of the view's size and matched against each track's edges. The picture and the audio
 * both go through the application's caching proxy, and only one player is alive at a time.
 */
package com.nordetor.dmxgnyyqsb.diandu;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyyqsb.application.MyApplication;

import java.io.IOException;
import java.util.List;

import org.xutils.x;

/**
 * One page of the reader: the page picture, and a tap inside a track's rectangle plays that
 * track's audio. Track edges are fractions of the page's width and height.
 */
public class PageFragment extends Fragment {
    private Context context;
    private PageMain page;
    private MediaPlayer player;

    public void setup(Context context, List pages, int index, ViewPager viewPager) {
        this.context = context;
        // Entries of pages are cast to PageMain; index must be inside the list.
        this.page = (PageMain) pages.get(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The picture URL is built from photourl plus the file name and routed through the proxy,
        // so a page seen before can load from cache.
        x.image().bind(imageView, MyApplication.getProxy().getProxyUrl(page.photourl + "&filename=" + page.photo));
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && page.getTracks() != null) {
                    // Converts the tap to fractions: x 270 on a 540-wide view gives 0.5.
                    float fx = event.getX() / v.getWidth();
                    float fy = event.getY() / v.getHeight();
                    for (PageMain.TracksBean track : page.getTracks()) {
                        // Edges are parsed from text on every tap and the bounds are inclusive;
                        // the break makes the first matching track in list order win when
                        // rectangles overlap.
                        if (fx >= Float.parseFloat(track.getTrack_left()) && fx <= Float.parseFloat(track.getTrack_right())
                                && fy >= Float.parseFloat(track.getTrack_top()) && fy <= Float.parseFloat(track.getTrack_bottom())) {
                            play(track.trackurl);
                            break;
                        }
                    }
                }
                // Every touch is consumed, including taps that hit no track.
                return true;
            }
        });
        return imageView;
    }

    private void play(String url) {
        // The previous player is released first, so a new tap stops any audio still playing.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(MyApplication.getProxy().getProxyUrl(url));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparing is asynchronous; playback starts only in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player when the view goes away, so audio does not go on for a page that is
        // off screen.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
