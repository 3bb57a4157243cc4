/*
 * Copies R.anim ids into public static int fields when the class initializes; pass one to
 * AnimationUtils.loadAnimation or FragmentTransaction.setCustomAnimations, both of which expect
 * the resource id.
 */
package com.bridabex.goops;

public abstract class AnimResources {
    public static int anim_enter_from_left = R.anim.anim_enter_from_left;
    public static int anim_enter_from_right =
            R.anim.anim_enter_from_right;
    public static int anim_exit_to_left = R.anim.anim_exit_to_left;
    public static int anim_exit_to_right = R.anim.anim_exit_to_right;
    /**
     * anim_slide_down and slide_down are separate resources, as are anim_slide_up and slide_up.
     */
    public static int anim_slide_down = R.anim.anim_slide_down;
    public static int anim_slide_up = R.anim.anim_slide_up;
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
    public static int slide_down = R.anim.slide_down;
    public static int slide_up = R.anim.slide_up;
    public static int wiggle_image = R.anim.wiggle_image;
}
