package com.u8.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Does the engine's part: calls the activity's Unity-facing methods by name, idles the main
 * looper while the SDK's worker threads answer, and reads what was logged.
 */
public final class UnityCalls {

    private UnityCalls() {
    }

    public static Object call(Object activity, String method, String... args) {
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = ClassParameter.from(String.class, args[i]);
        }
        Object result = ReflectionHelpers.callInstanceMethod(activity, method, params);
        shadowOf(getMainLooper()).idle();
        return result;
    }

    /**
     * Calls a method that ends in System.exit, and returns the exit that a SecurityManager caught
     * ("System.exit(0)"); the old SecurityManager is put back after it.
     */
    public static String callUntilExit(Object activity, String method) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            call(activity, method);
            throw new AssertionError(method + " did not exit");
        } catch (SecurityException caught) {
            return caught.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
    }

    /** Idles the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What Unity received, as "object.method(parameter)". */
    public static List<String> unity() {
        return messages("Unity");
    }
}
