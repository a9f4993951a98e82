/*
 * Inflates every view binding class found under src/main/java and fails with one list of all that
 * broke. bindingClasses turns the source file paths into class names. The test loads each class by
 * reflection, calls its static inflate and checks that getRoot is not null. Classes missing from
 * the build are skipped.
 */
package com.fenribex.ai.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every binding class of src/main/java inflates its layout through its own static inflate(). */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyBindingInflatesItsLayout() throws IOException {
        // A set-up AppCompatActivity supplies a themed context, which layouts that use theme
        // attributes need.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> bindings = bindingClasses();
        // An empty list would make the loop pass without checking anything, for example if the
        // source path is wrong.
        assertFalse(bindings.isEmpty());
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException outOfBuild) {
                continue; // build/excluded.txt leaves it out
            }
            try {
                Object binding;
                try {
                    // The receiver is null because inflate is static.
                    binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeRoot) {
                    // <merge> layouts inflate into the parent they are given
                    ViewGroup parent = new FrameLayout(activity);
                    // This fallback runs only when the binding has no one-argument inflate.
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                // Any binding that returns a null root is recorded as a failure.
                if (type.getMethod("getRoot").invoke(binding) == null) {
                    failures.add(name + ": no root");
                }
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null) root = root.getCause();
                failures.add(name + ": " + e.getCause() + (root == e.getCause() ? "" : " <- " + root));
            } catch (Throwable e) {
                // This covers other reflection errors, such as a missing two-argument inflate or
                // getRoot.
                failures.add(name + ": " + e);
            }
        }
        // Failures are gathered first, so one run reports every broken binding at once.
        assertTrue(failures.size() + " of " + bindings.size() + " bindings failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    private static List<String> bindingClasses() throws IOException {
        // The path is relative to the working directory of the test run.
        Path java = Paths.get("src", "main", "java");
        try (Stream<Path> files = Files.walk(java)) {
            // For example, src/main/java/a/b/databinding/FooBinding.kt becomes
            // a.b.databinding.FooBinding. The name is sorted so the order is stable.
            return files.filter(p -> p.getParent().getFileName().toString().equals("databinding"))
                    .map(p -> java.relativize(p).toString())
                    .filter(p -> p.matches(".*Binding\\.(java|kt)"))
                    .map(p -> p.substring(0, p.lastIndexOf('.')).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
