/*
 * Re-exports one generated layout id for the marketing code.
 */
package app.marketing.lib;

import com.alvaza.collage.editor.beauty.R;

/**
 * Layout ids of the marketing screens.
 */
public final class LayoutRes {
    public static final int activity_appads = R.layout.activity_appads;
}
