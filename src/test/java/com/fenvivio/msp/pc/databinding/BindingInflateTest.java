/*
 * Finds every view-binding class by listing the folder that holds LayoutMenuBinding's class file.
 * It loads each class by name and calls its static inflate(LayoutInflater) through reflection.
 * Errors are collected instead of thrown, so one run reports every broken layout together.
 */
package com.fenvivio.msp.pc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class of databinding/ inflates its layout through its own
 * {@code inflate(LayoutInflater)} and finds each view it binds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Layouts are inflated under AppTheme so that theme attributes they use can resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // the app's classes folder (this test sits in the same package in another folder)
        URL dir = LayoutMenuBinding.class.getResource("LayoutMenuBinding.class");
        List<String> failures = new ArrayList<>();
        int count = 0;
        // Only names ending in Binding.class are taken, which skips any other class files in the
        // folder.
        for (String name : new File(dir.toURI()).getParentFile().list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName("com.fenvivio.msp.pc.databinding." + name.replace(".class", ""));
            count++;
            try {
                ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (binding.getRoot() == null) {
                    failures.add(cls.getSimpleName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate threw, such as a required view
                // missing from the layout; its cause is recorded.
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        // The count pins how many binding classes were found. Adding or removing a layout, or a
        // listing that finds nothing, fails the test here.
        assertEquals(177, count);
        assertTrue(failures.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
