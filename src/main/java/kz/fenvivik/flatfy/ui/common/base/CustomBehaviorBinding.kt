/*
 * Extends CustomBinding with one view, behaviorContainer, that implementers must supply.
 */
package kz.fenvivik.flatfy.ui.common.base

import android.view.View

interface CustomBehaviorBinding : CustomBinding {

    val behaviorContainer: View

}
