package com.example.app.feature;

// Animation of the amount dialog, through the app's R.
public final class DialogAnims {
    public static final int image_anim = com.stepandroid.gocts.R.anim.amount_image_pulse;
}
