package com.valdevik.umajor.widget.chart

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

object MPChartHelper {

    /**
     * Shows yAxisValues as one line, point i at x = i. xAxisValues (axis labels), titles (the name of
     * each point) and showSetValues are index-aligned with yAxisValues; the LineChart stand-in has
     * no axis labels, point names or value text to give them to.
     */
    fun setLineChart(
        lineChart: LineChart,
        xAxisValues: List<String>,
        yAxisValues: List<Float>,
        titles: List<String>,
        showSetValues: Boolean
    ) {
        val entries = yAxisValues.mapIndexed { i, y -> Entry(i.toFloat(), y) }
        lineChart.data = LineData(LineDataSet(entries, ""))
        lineChart.invalidate()
    }
}
