package app.toggle;

import app.spring.physics.Spring;
import app.spring.physics.SpringListenerAdapter;

import com.zcw.togglebutton.ToggleButton;

public class ToggleAnimatorListener  extends SpringListenerAdapter {
    public final ToggleButton button;

    public ToggleAnimatorListener(ToggleButton button) {
        this.button = button;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The spring's current position goes to the button unchanged on every update, with no
        // clamping here.
        double value = spring.currentState.position;
        ToggleButton.a(button, value);
    }
}
