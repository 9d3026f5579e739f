package com.app.main.tabs;

import android.widget.TextView;

/**
 * Keeps whether the mode is on or off, and enables or disables the text view bound to it.
 */
public final class ModeManager {
    private static final ModeManager manager = new ModeManager();

    private int state = Mode.On.VALUE;
    private TextView boundView;

    private ModeManager() {
    }

    public static ModeManager getManager() {
        return manager;
    }

    public int currentState() {
        return state;
    }

    /** Switches the mode and returns the new state. */
    public int toggle() {
        state = state == Mode.On.VALUE ? Mode.Off.VALUE : Mode.On.VALUE;
        return state;
    }

    public ModeManager bind(TextView view) {
        boundView = view;
        return this;
    }

    public void enable() {
        if (boundView != null) {
            boundView.setEnabled(true);
        }
    }

    public void disable() {
        if (boundView != null) {
            boundView.setEnabled(false);
        }
    }

    /** Lets go of the bound view. */
    public void release() {
        boundView = null;
    }

    public static final class Mode {
        private Mode() {
        }

        public static final class On {
            public static final int VALUE = 1;

            private On() {
            }
        }

        public static final class Off {
            public static final int VALUE = 0;

            private Off() {
            }
        }
    }
}
