// Stand-in for the vendored AAChartCore-Kotlin classes (widget.AAInfographicsLib.AAChartConfiger): the chart view holds
// its model and renders nothing.
package com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Only Pie; the library's AAChartType also has Column, Line and many other chart types.
 */
enum class AAChartType { Pie }

class AASeriesElement {
    var name: String? = null
        private set
    var data: Array<out Any>? = null
        private set

    fun name(name: String) = apply { this.name = name }

    fun data(data: Array<out Any>) = apply { this.data = data }
}

class AAChartModel {
    var chartType: AAChartType? = null
        private set
    var backgroundColor: String? = null
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var colorsTheme: Array<out Any>? = null
        private set
    var dataLabelsEnabled = false
        private set
    var series: Array<AASeriesElement>? = null
        private set

    fun chartType(chartType: AAChartType) = apply { this.chartType = chartType }

    fun backgroundColor(color: String) = apply { backgroundColor = color }

    fun title(title: String) = apply { this.title = title }

    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

    fun colorsTheme(colors: Array<out Any>) = apply { colorsTheme = colors }

    fun dataLabelsEnabled(enabled: Boolean) = apply { dataLabelsEnabled = enabled }

    fun series(series: Array<AASeriesElement>) = apply { this.series = series }
}

class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var chartModel: AAChartModel? = null
        private set

    /**
     * Only stores the model; the library's AAChartView, a WebView, draws the chart through
     * JavaScript.
     */
    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        this.chartModel = chartModel
        invalidate()
    }
}
