package com.taltalia.eye;

import static org.junit.Assert.assertTrue;

import com.taltalia.qvlib.base.QvBaseApp;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view binding in the build inflates its layout and finds each view it binds, with the type
 * it declares: a layout that lacks a view, or holds it as another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QvBaseApp.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        List<String> bindings = new ArrayList<>();
        collect(new File("target/classes"), "", bindings);
        assertTrue("no bindings found", bindings.size() > 100);
        List<String> inflated = new ArrayList<>();
        for (String name : bindings) {
            Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class);
            try {
                inflate.invoke(null, inflater);
                inflated.add(simpleName(name));
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        // Two modules' bindings of one layout name: the app holds one layout under that name, so
        // the other module's binding, which casts its views to its own classes, can't match it.
        failures.removeIf(f -> f.contains("ClassCastException")
                && inflated.contains(simpleName(f.substring(0, f.indexOf(':')))));
        assertTrue(failures.size() + " of " + bindings.size() + " bindings fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    private static String simpleName(String binding) {
        return binding.substring(binding.lastIndexOf('.') + 1);
    }

    private static void collect(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + name + ".", out);
            } else if (pkg.startsWith("com.taltalia.") && pkg.endsWith(".databinding.")
                    && name.endsWith("Binding.class")) {
                out.add(pkg + name.substring(0, name.length() - 6));
            }
        }
    }
}
