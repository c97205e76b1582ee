// Stand-in for androidx.window's WindowLayoutInfo (see WindowInfoTracker): plain, no members.
package androidx.window.layout

class WindowLayoutInfo
