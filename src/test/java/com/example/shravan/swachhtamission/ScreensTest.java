/*
 * Opens the map screen and reads the map stub's text to check its camera and marker, then hosts a
 * blank fragment in that activity to check the view it inflates.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTestBase {

    @Test
    public void mapMarksSydneyAndMovesTheCameraThere() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // The map is handed over in a task posted to its view, so pending main-thread work has to
        // run before the text is read.
        idle();
        TextView map = (TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Camera at (-34.0, 151.0)\nMarker Marker in Sydney at (-34.0, 151.0)", map.getText().toString());
    }

    @Test
    public void blankFragmentInflatesItsLayout() {
        MapsActivity host = Robolectric.buildActivity(MapsActivity.class).setup().get();
        BlankFragment blank = new BlankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, blank).commitNow();
        assertTrue(blank.getView() instanceof FrameLayout);
    }
}
