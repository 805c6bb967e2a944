/*
 * Turns a click on any view into a toggle of the given ToggleButton, animating the change only
 * when the button reports isAnimate().
 */
package app.toggle;

import android.view.View;

import com.zcw.togglebutton.ToggleButton;

public class ToggleClickListener implements View.OnClickListener {
    public final ToggleButton button;

    public ToggleClickListener(final ToggleButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.toggle(button.isAnimate());
    }
}
