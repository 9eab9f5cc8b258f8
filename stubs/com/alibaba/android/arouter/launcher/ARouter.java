package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter (see README). The real router finds its routes in the installed APK's dex
 * files or through its Gradle plugin; here the routes are the classes under com/ on the class
 * path that carry {@link Route}, found once on first use. An activity is started, a provider is
 * made once and given init(Context); a path nothing carries answers null.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context appContext;

    private Map<String, Class<?>> routes;
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static void init(Application application) {
        appContext = application;
        INSTANCE.providers.clear();
    }

    /**
     * Returns the single router even before init has run, unlike ARouter, which throws an
     * InitException until init is called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public synchronized Object navigation(Activity activity, Postcard postcard, int requestCode) {
        Class<?> target = findRoutes().get(postcard.getPath());
        if (target == null) {
            return null;
        }
        try {
            if (Activity.class.isAssignableFrom(target)) {
                Context context = activity != null ? activity : appContext;
                Intent intent = new Intent(context, target).putExtras(postcard.getExtras());
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return null;
            }
            if (IProvider.class.isAssignableFrom(target)) {
                IProvider provider = providers.get(target);
                if (provider == null) {
                    provider = (IProvider) target.getDeclaredConstructor().newInstance();
                    provider.init(appContext);
                    providers.put(target, provider);
                }
                return provider;
            }
            return target.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private Map<String, Class<?>> findRoutes() {
        if (routes == null) {
            routes = new HashMap<>();
            ClassLoader loader = ARouter.class.getClassLoader();
            try {
                Enumeration<URL> roots = loader.getResources("com");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if ("file".equals(root.getProtocol())) {
                        File dir = new File(root.toURI());
                        scan(loader, dir, dir.getParentFile().getPath().length() + 1);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("routes could not be read", e);
            }
        }
        return routes;
    }

    private void scan(ClassLoader loader, File file, int rootLength) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                scan(loader, child, rootLength);
            }
            return;
        }
        String name = file.getPath();
        if (!name.endsWith(".class") || name.contains("$")) {
            return;
        }
        String className = name.substring(rootLength, name.length() - 6).replace(File.separatorChar, '.');
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), type);
            }
        } catch (Throwable ignored) {
            // A class that cannot be loaded here carries no route.
        }
    }
}
