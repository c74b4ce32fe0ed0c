/*
 * Each implementation gives its default and minimum grid spans, its resize mode, its label, int
 * values for preview image, icon and layout, and an aspect ratio.
 */
package com.a13.launcher

/**
 * A widget that the launcher offers on its own, with its size, names and layout.
 */
interface CustomAppWidget {
    val spanX: Int
    val spanY: Int
    val minSpanX: Int
    val minSpanY: Int
    val resizeMode: Int
    val label: String
    val previewImage: Int
    val icon: Int
    val widgetLayout: Int
    val aspectRatio: Float
}
