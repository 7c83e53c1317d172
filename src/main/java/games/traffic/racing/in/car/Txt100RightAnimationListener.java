package games.traffic.racing.in.car;

import android.view.View;
import android.view.animation.Animation;

// Hides the right-hand "+100" label once its animation has finished.
class Txt100RightAnimationListener implements Animation.AnimationListener
{
    public void onAnimationStart(Animation animation)
    {
        BHEngine.iPunktidLeftUpdateda = 0;
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        // INVISIBLE keeps the label in the layout, so the surrounding views do not shift.
        activity.txt100Right.setVisibility(View.INVISIBLE);
        activity.txt100Right.invalidate();
        // The right-hand counter is cleared only after the label has been hidden.
        BHEngine.iPunkteRightUpdateda = 0;
    }

    private final TrafficRacer3DActivity activity;

    Txt100RightAnimationListener(TrafficRacer3DActivity activity)
    {
        this.activity = activity;
    }
}
