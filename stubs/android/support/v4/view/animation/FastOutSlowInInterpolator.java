/*
 * Stands in for the support library's interpolator, which refresh-header-material 2.1.0 (built
 * against the support library, unlike the kernel 3.0.0-alpha) still names: the androidx one.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
