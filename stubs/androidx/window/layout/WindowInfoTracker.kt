// Stand-in for androidx.window's WindowInfoTracker (the served androidx.window needs the real
// androidx.core, which can't stand beside the stand-ins of its minified members).
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface WindowInfoTracker {
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>
}
