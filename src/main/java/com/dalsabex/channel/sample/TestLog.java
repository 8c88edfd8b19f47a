/*
 * Logs SDK interface calls by call name in a static, insertion-ordered map and turns them into a
 * one-line Chinese status report. Callers add entries with put as each interface fires. checkLog
 * first checks that the launcher activity is, or extends, com.dalsabex.SplashActivity. Only if it
 * is does it report that nothing was logged, or which names from a fixed required list never
 * appeared. Nothing here clears the map.
 */
package com.dalsabex.channel.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查接口调用记录
 */
class TestLog {
    private TestLog() {
    }

    /**
     * Keyed by TestRecord.name. LinkedHashMap keeps names in the order they were first logged, so
     * getAll iterates them that way.
     */
    private static Map<String, List<TestRecord>> records = new LinkedHashMap<>();

    /**
     * A repeated name is appended to its existing list, so duplicates are kept. A new name gets a
     * one-element list.
     */
    public static void put(TestRecord record) {
        if (records.containsKey(record.name)) {
            records.get(record.name).add(record);
        } else {
            List<TestRecord> list = new ArrayList<>();
            list.add(record);
            records.put(record.name, list);
        }
    }

    /**
     * Returns null for a name that was never put.
     */
    public static List<TestRecord> get(String name) {
        return records.get(name);
    }

    /**
     * Returns the live map itself, so later puts show through and edits by the caller change the
     * log.
     */
    public static Map<String, List<TestRecord>> getAll() {
        return records;
    }

    /**
     * Returns the launcher message if either class fails to load or the launcher is not assignable
     * to SplashActivity. An empty launcher name skips this check.
     */
    public static String checkLog(Activity activity) {
        try {
            Class splashClass = Class.forName("com.dalsabex.SplashActivity");
            String activityName = getLaunchActivityName(activity);
            if (!TextUtils.isEmpty(activityName)) {
                Class launchClass = Class.forName(activityName);
                if (!splashClass.isAssignableFrom(launchClass)) {
                    return "启动页Launcher Activity没有指定为com.dalsabex.SplashActivity";
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return "启动页Launcher Activity没有指定为com.dalsabex.SplashActivity";
        }

        if (records.isEmpty()) {
            return "没有任何接口的调用记录";
        }
        // These must match put names exactly, so a record named "login" does not satisfy
        // "登录login".
        String[] interfaces = {"初始化init", "登录login", "进入游戏enterGame", "创建角色createNewRole", "角色升级roleLevelUp", "支付pay",
                "游戏内注销logout", "悬浮窗注销logout", "退出游戏exit",
                "生命周期onCreate", "生命周期onStart", "生命周期onResume",
                "生命周期onPause", "生命周期onStop", "生命周期onRestart", "生命周期onRequestPermissionsResult"
        };
        List<String> lackList = new ArrayList<>();
        for (int i = 0; i < interfaces.length; i++) {
            if (!records.containsKey(interfaces[i])) {
                lackList.add(interfaces[i]);
            }
        }
        if (lackList.isEmpty()) {
            return "必接的接口都已调用";
        } else {
            return "以下接口没有被调用:" + lackList.toString();
        }
    }

    /**
     * Gives "" when the package has no launch intent, which checkLog treats as nothing to check.
     */
    private static String getLaunchActivityName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launchIntent != null ? launchIntent.getComponent().getClassName() : "";
    }


    /**
     * TestLog groups by name and stores params without reading it.
     */
    public static class TestRecord {
        public TestRecord(String aName, String aParams) {
            this.name = aName;
            this.params = aParams;
        }

        public String name;
        public String params;
    }
}
