// Stand-in for MPAndroidChart's line data classes (com.github.mikephil.charting.data): plain holders of the points.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String)

class LineData(val dataSets: List<LineDataSet>) {
    constructor(vararg dataSets: LineDataSet) : this(dataSets.toList())
}
