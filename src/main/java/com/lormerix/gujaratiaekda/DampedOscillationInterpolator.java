/*
 * Eases an animation with a damped cosine: input 0 gives -e^0·cos 0 + 1 = 0, a smaller decay
 * shrinks the swings sooner, and frequency sets how often they cross 1.
 */
package com.lormerix.gujaratiaekda;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

    double decay = 1, frequency = 10;

    DampedOscillationInterpolator(double decay, double frequency){
        this.decay = decay;
        this.frequency = frequency;
    }

    // Exponentially damped cosine that swings around and settles at 1
    @Override
    public float getInterpolation(float input) {
        return (float)(-1 * Math.pow(Math.E, -input/decay) * Math.cos(frequency * input) + 1);
    }
}
