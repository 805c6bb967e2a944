/*
 * Forwards each update of a rebound spring to a ToggleButton by passing the current spring value
 * to calculateEffect, so the button redraws as the spring moves.
 */
package app.toggle;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

import com.zcw.togglebutton.ToggleButton;

public class ToggleAnimatorListener  extends SimpleSpringListener {
    public final ToggleButton button;

    public ToggleAnimatorListener(ToggleButton button) {
        this.button = button;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        double value = spring.getCurrentValue();
        button.calculateEffect(value);
    }
}
