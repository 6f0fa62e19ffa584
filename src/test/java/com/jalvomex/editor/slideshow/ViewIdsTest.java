package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ViewIds;
import unnamed.ViewIds2;

/** The code compares view ids with the numbers in ViewIds/ViewIds2: the app's resources must hold the same ids. */
@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {
    @Test
    public void everyNumberedViewIdNamesTheSameResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> table : new Class<?>[] {ViewIds.class, ViewIds2.class}) {
            for (Field field : table.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    assertEquals(table.getSimpleName() + "." + field.getName(),
                            field.getName(), res.getResourceEntryName(field.getInt(null)));
                }
            }
        }
    }
}
