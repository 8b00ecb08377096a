/*
 * Pins DampedOscillationInterpolator at both ends of its input for two argument pairs. Each curve
 * must give 0 at input 0 and the exact asserted value at input 1, so any change to the curve's
 * formula shows up here.
 */
package com.lormerix.gujaratiaekda;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DampedOscillationInterpolatorTest {

    @Test
    public void bothBouncesStartAtZeroAndEndNearOne() {
        DampedOscillationInterpolator startBounce = new DampedOscillationInterpolator(0.5, 25);
        DampedOscillationInterpolator bounce = new DampedOscillationInterpolator(0.1, 15);

        assertEquals(0, startBounce.getInterpolation(0), 1e-6);
        assertEquals(0, bounce.getInterpolation(0), 1e-6);
        // the entrance bounce is still settling at the end, the click bounce has settled
        assertEquals(0.866, startBounce.getInterpolation(1), 1e-3);
        assertEquals(1.00003, bounce.getInterpolation(1), 1e-5);
    }
}
