// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): holds a day or month-header view.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
