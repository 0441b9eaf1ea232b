package anim

import android.view.animation.AccelerateDecelerateInterpolator

/**
 * An ease-in-out curve: starts and ends slowly, fastest in the middle.
 */
class EaseInterpolator : AccelerateDecelerateInterpolator()
