/*
 * Application object that sets up process-wide state in onCreate. It records the instance and
 * context, creates the in-memory user, initialises xutils, and picks a device id, using the system
 * id or else a stored random one. The media proxy is created on first use. The activity list is
 * filled by BaseActivity and emptied by finishAllActivity.
 */
package com.nordetor.dmxgnyyqsb.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.x;

/**
 * Holds the process-wide state: the signed-in user, the device id sent at login, the media proxy
 * and the open activities, so that a book change or exit can finish them all.
 */
public class MyApplication extends Application {

    public static NewUserInfo m_User;
    public static Context applicationContext;
    private static MyApplication instance;

    public String m_DeviceID;
    private HttpProxyCacheServer proxy;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getProxy work for everything that runs after onCreate.
        instance = this;
        applicationContext = getApplicationContext();
        m_User = new NewUserInfo();
        // xutils is set up here, before any screen uses its view, image, HTTP or task helpers.
        x.Ext.init(this);
        m_DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (m_DeviceID == null) {
            // No system id: one made here is kept, so the server sees the same device next time.
            SharedPreferences shared = getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
            // A new UUID is used only when none is stored yet; otherwise the stored id wins.
            m_DeviceID = shared.getString("DeviceID", UUID.randomUUID().toString());
            shared.edit().putString("DeviceID", m_DeviceID).apply();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return applicationContext;
    }

    public static HttpProxyCacheServer getProxy() {
        // The proxy is built on first use and then shared; onCreate must have run so that instance
        // is set.
        if (instance.proxy == null) {
            instance.proxy = new HttpProxyCacheServer(instance);
        }
        return instance.proxy;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so a change to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing right away drops every reference; a later removeActivity from onDestroy finds
        // nothing to remove.
        activities.clear();
    }

    public void AppExit() {
        finishAllActivity();
    }
}
