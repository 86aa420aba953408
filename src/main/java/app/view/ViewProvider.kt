/*
 * Lets implementers expose an Android View, which may be null when none exists.
 */
package app.view

import android.view.View

interface ViewProvider {
    val view: View?
}
