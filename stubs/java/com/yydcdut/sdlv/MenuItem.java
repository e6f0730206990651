// Stand-in for the SlideAndDragListView library (com.yydcdut.sdlv, not served): one button of a
// row's slide menu; DIRECTION_RIGHT buttons sit at the row's right (shown by swiping left),
// DIRECTION_LEFT ones at its left.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;
    final int width, direction, textColor, textSize;
    final Drawable background;
    final String text;

    private MenuItem(Builder b) {
        width = b.width;
        direction = b.direction;
        textColor = b.textColor;
        textSize = b.textSize;
        background = b.background;
        text = b.text;
    }

    /**
     * This builder has no icon setter, unlike the library's, so buttons show only text.
     */
    public static class Builder {
        private int width, direction = DIRECTION_LEFT, textColor, textSize = 14;
        private Drawable background;
        private String text;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
