// Stand-in for MPAndroidChart's Description (the library is not served by Maven Central):
// a text drawn at the bottom right of the chart when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Starts empty in this stub, while MPAndroidChart starts with the text "Description Label";
     * null becomes empty here, where the library just stores what it gets.
     */
    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
    }
}
