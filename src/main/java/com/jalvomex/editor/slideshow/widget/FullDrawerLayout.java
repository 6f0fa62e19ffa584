/*
 * A drawer layout whose three-argument constructor, which the other two call, sets the private
 * DrawerLayout field named "c" to 0 through reflection and requests a new layout.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

public class FullDrawerLayout extends DrawerLayout {
    public FullDrawerLayout(Context context) {
        this(context, null);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // The lookup is by name, so if no such field exists the exception is printed and the
            // layout keeps its default behaviour.
            Field declaredField = DrawerLayout.class.getDeclaredField("c");
            declaredField.setAccessible(true);
            declaredField.set(this, 0);
            this.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
